package com.fentavio.peltedor.config.styling.moments

import androidx.annotation.Keep
import palette.Color

/**
 * Link C T A Styling
 * Set link CTA text color configuration.
 * @property linkTextColor text color of LinkCTA text
 */
@Keep
data class PeltedorMomentsLinkCTAStyling(
    internal val linkTextColor: Int
) {

    /**
     * Link C T A Styling Builder
     *
     * @constructor Create empty Builder
     */
    @Keep
    class Builder {

        private var linkTextColor: Int = Color.COLOR_AD27FF.color

        /**
         * Setter for Text color of link CTA
         *
         * @param linkTextColor is set as text color of link CTA text
         * @return Updated PeltedorMomentsLinkCTAStyling.Builder object
         */
        fun setLinkTextColor(
            linkTextColor: Int
        ): Builder {
            this.linkTextColor = linkTextColor
            return this
        }

        /**
         * Build method
         *
         * @return an immutable [PeltedorMomentsLinkCTAStyling]
         */
        fun build(): PeltedorMomentsLinkCTAStyling {
            return PeltedorMomentsLinkCTAStyling(
                linkTextColor = linkTextColor
            )
        }
    }
}
