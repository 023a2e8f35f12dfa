/*
 * Contract for a canvas effect: set radius, alpha and flags, prepare, then draw.
 */
package app.blur

import android.graphics.Canvas

internal interface CanvasEffect {
    fun setRadius(radius: Float)
    fun setDirty(isDirty: Boolean)
    fun setActive(isActive: Boolean)
    fun setAlpha(alpha: Int)
    fun prepare()
    fun draw(canvas: Canvas): Boolean
    fun clear()
}
