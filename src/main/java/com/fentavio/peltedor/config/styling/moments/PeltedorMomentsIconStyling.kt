package com.fentavio.peltedor.config.styling.moments

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

/**
 * Moments Icon Styling configuration
 * Set icons for Story like, unlike, like animation, view count and options action buttons of a story.
 * @property storyLikeIcon icon for like button
 * @property storyUnlikeIcon icon for unlike button
 * @property storyLikeAnimationIcon icon for like animation
 * @property storyViewCountIcon icon for view count
 * @property storyOptionsIcon icon for user options
 */
@Keep
data class PeltedorMomentsIconStyling(
    internal var storyLikeIcon: Drawable?,
    internal var storyUnlikeIcon: Drawable?,
    internal var storyLikeAnimationIcon: Drawable?,
    internal var storyViewCountIcon: Drawable?,
    internal var storyOptionsIcon: Drawable?
) {

    /**
     * Peltedor Moments Icon Styling Configuration Builder
     *
     * @constructor Create empty Moments icon styling builder
     */
    @Keep
    class Builder {
        private var storyLikeIcon: Drawable? = null
        private var storyUnlikeIcon: Drawable? = null
        private var storyLikeAnimationIcon: Drawable? = null
        private var storyViewCountIcon: Drawable? = null
        private var storyOptionsIcon: Drawable? = null

        /**
         * Setter for like animation icon
         *
         * @param storyLikeAnimationIcon the drawable object to set as like animation
         * @return Updated PeltedorMomentsIconStyling.Builder object
         */
        fun setStoryLikeAnimationIcon(
            storyLikeAnimationIcon: Drawable?
        ): Builder {
            this.storyLikeAnimationIcon = storyLikeAnimationIcon
            return this
        }

        /**
         * Setter for Icons pair of like story and unlike story
         *
         * @param storyLikeIcon the like icon
         * @param storyUnlikeIcon the unlike icon
         * @return Updated PeltedorMomentsIconStyling.Builder object
         */
        fun setStoryLikeIcon(
            storyLikeIcon: Drawable?,
            storyUnlikeIcon: Drawable?
        ): Builder {
            this.storyLikeIcon = storyLikeIcon
            this.storyUnlikeIcon = storyUnlikeIcon
            return this
        }

        /**
         * Setter for Story Options Icon
         *
         * @param storyOptionsIcon the drawable object to set as options icon
         * @return Updated PeltedorMomentsIconStyling.Builder object
         */
        fun setStoryOptionsIcon(
            storyOptionsIcon: Drawable?
        ): Builder {
            this.storyOptionsIcon = storyOptionsIcon
            return this
        }

        /**
         * Setter for Story View Count Icon
         *
         * @param storyViewCountIcon the drawable object to set as story view icon
         * @return Updated PeltedorMomentsIconStyling.Builder object
         */
        fun setStoryViewCountIcon(
            storyViewCountIcon: Drawable?
        ): Builder {
            this.storyViewCountIcon = storyViewCountIcon
            return this
        }

        /**
         * Build method for [PeltedorMomentsIconStyling] objects
         *
         * @return a [PeltedorMomentsIconStyling]
         */
        fun build(): PeltedorMomentsIconStyling {
            return PeltedorMomentsIconStyling(
                storyLikeIcon = storyLikeIcon,
                storyUnlikeIcon = storyUnlikeIcon,
                storyLikeAnimationIcon = storyLikeAnimationIcon,
                storyViewCountIcon = storyViewCountIcon,
                storyOptionsIcon = storyOptionsIcon
            )
        }
    }
}
