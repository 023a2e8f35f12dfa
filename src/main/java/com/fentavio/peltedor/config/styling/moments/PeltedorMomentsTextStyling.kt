package com.fentavio.peltedor.config.styling.moments

import android.graphics.Typeface
import androidx.annotation.Keep

/**
 * Text Styling
 * Set custom font configurations.
 * @property customFontMap custom fonts by identifier
 */
@Keep
data class PeltedorMomentsTextStyling(
    internal val customFontMap: Map<String, Typeface>
) {

    internal fun getMomentsCustomFont(fontName: String): Typeface? {
        return customFontMap[fontName]
    }

    /**
     * Text Styling Configuration Builder
     *
     * @constructor Create empty Builder
     */
    @Keep
    class Builder {

        private var customFontMap: MutableMap<String, Typeface> = mutableMapOf()


        /**
         * Setter for custom fonts of moments, stored by their identifiers.
         *
         * @return Updated PeltedorMomentsTextStyling.Builder object
         */
        fun setCustomFonts(
            fonts: List<MomentsCustomFont>
        ): Builder {
            for (momentsCustomFont in fonts) {
                customFontMap[momentsCustomFont.identifier] = momentsCustomFont.font
            }
            return this
        }

        /**
         * Build method
         *
         * @return a [PeltedorMomentsTextStyling]
         */
        fun build(): PeltedorMomentsTextStyling {
            return PeltedorMomentsTextStyling(
                customFontMap = customFontMap
            )
        }
    }
}
