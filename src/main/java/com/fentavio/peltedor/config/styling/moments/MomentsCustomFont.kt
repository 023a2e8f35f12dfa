package com.fentavio.peltedor.config.styling.moments

import android.graphics.Typeface
import androidx.annotation.Keep

/**
 * Holds information about Peltedor Moments custom font
 * @property identifier Font identifier.
 * @property font Typeface.
 */
@Keep
data class MomentsCustomFont(
    internal var identifier: String,
    internal var font: Typeface
)
