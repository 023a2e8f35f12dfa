/*
 * Builds rounded GradientDrawables, optionally with a stroke, from a shared drawable resource. The
 * drawable is mutated first so edits stay private. The uniform variant uses one radius for all
 * corners.
 */
package app.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.Px
import g.a_2
import res.Drawables

fun View.createGradientDrawable(
    color: Int = Color.TRANSPARENT,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float,
    strokeColor: Int?,
    @Px strokeWidth: Int = 0
) = (a_2.b(context, Drawables.gradientBackground) as GradientDrawable).mutate().let { drawable ->
    (drawable as GradientDrawable).apply {
        setColor(color)
        // With a null strokeColor no stroke is set, and strokeWidth is ignored.
        strokeColor?.let { setStroke(strokeWidth, it) }
        // Each corner takes an x and a y radius, clockwise from top-left.
        cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }
}

fun View.createUniformGradientDrawable(
    color: Int = Color.TRANSPARENT,
    radius: Float,
    strokeColor: Int? = null,
    @Px strokeWidth: Int = 0,
) = createGradientDrawable(color, radius, radius, radius, radius, strokeColor, strokeWidth)
