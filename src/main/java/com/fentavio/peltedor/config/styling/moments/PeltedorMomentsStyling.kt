package com.fentavio.peltedor.config.styling.moments

import androidx.annotation.Keep

/**
 * Moments
 * Set icon, link CTA and text styling configurations and the user analytics option.
 * @property iconStyling icon styling configuration of Moments.
 * @property linkCTAStyling link cta styling configuration of Moments.
 * @property textStyling text styling configuration of Moments.
 * @property showMomentsUserAnalytics Setter for analytics option menu of Moments. Default value is true
 */
@Keep
data class PeltedorMomentsStyling(
    internal val iconStyling: PeltedorMomentsIconStyling,
    internal var linkCTAStyling: PeltedorMomentsLinkCTAStyling,
    internal var textStyling: PeltedorMomentsTextStyling,
    internal var showMomentsUserAnalytics: Boolean
) {

    /**
     * Moments Styling Builder
     *
     * @constructor Create empty Builder
     */
    @Keep
    class Builder {

        private var iconStyling: PeltedorMomentsIconStyling = PeltedorMomentsIconStyling.Builder().build()
        private var linkCTAStyling: PeltedorMomentsLinkCTAStyling = PeltedorMomentsLinkCTAStyling.Builder().build()
        private var textStyling: PeltedorMomentsTextStyling = PeltedorMomentsTextStyling.Builder().build()
        private var showMomentsUserAnalytics: Boolean = true

        /**
         * Setter for Styling of icons
         *
         * @param iconStyling Styling object to set
         * @return Updated PeltedorMomentsStyling.Builder object
         */
        fun setIconStyling(iconStyling: PeltedorMomentsIconStyling): Builder {
            this.iconStyling = iconStyling
            return this
        }

        /**
         * Setter for text styling
         *
         * @param styling Styling object to set
         * @return Updated PeltedorMomentsStyling.Builder object
         */
        fun setTextStylingStyling(styling: PeltedorMomentsTextStyling): Builder {
            this.textStyling = styling
            return this
        }

        /**
         * Setter for analytics option menu of Moments. Default value is true
         *
         * @param visibility if true, analytics of user is shown, otherwise it is hidden
         * @return Updated PeltedorMomentsStyling.Builder object
         */
        fun setMomentsUserAnalyticsVisibility(visibility: Boolean): Builder {
            this.showMomentsUserAnalytics = visibility
            return this
        }

        /**
         * Setter for Link CTA Styling
         *
         * @param linkCTAStyling is set as text color of link cta of user
         * @return Updated PeltedorMomentsStyling.Builder object
         */
        fun setLinkCtaStyling(
            linkCTAStyling: PeltedorMomentsLinkCTAStyling
        ): Builder {
            this.linkCTAStyling = linkCTAStyling
            return this
        }

        /**
         * Build method
         *
         * @return a [PeltedorMomentsStyling]
         */
        fun build(): PeltedorMomentsStyling {
            return PeltedorMomentsStyling(
                iconStyling = iconStyling,
                linkCTAStyling = linkCTAStyling,
                textStyling = textStyling,
                showMomentsUserAnalytics = showMomentsUserAnalytics
            )
        }
    }
}
