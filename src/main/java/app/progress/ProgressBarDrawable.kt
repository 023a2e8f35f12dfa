/*
 * Draws a horizontal progress bar as two rounded rectangles centered vertically in the bounds: a
 * full-width track painted with backgroundPaint, then a filled part whose width is progress times
 * the bounds width. The filled part uses a left-to-right gradient from the start color to the end
 * color. That gradient is rebuilt when either color or the bounds change, so it always spans the
 * current width. Alpha and the color filter apply to both paints alike.
 */
package app.progress

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class ProgressBarDrawable : Drawable(), Drawable.Callback {

    private var startColor = 0
    private var endColor = 0

    private var cornerRadius = 0f

    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val barRect = RectF()

    fun setIntrinsicHeight(height: Float) {
        intrinsicHeight = height
    }

    fun setEndColor(color: Int) {
        if (endColor == color) {
            return
        }
        endColor = color
        updateShader(bounds)
    }

    fun setBarHeight(height: Float) {
        // Half the bar height as the corner radius gives fully rounded ends; a height of 8 gives a
        // radius of 4.
        cornerRadius = height / 2
        barHeight = height
        invalidateSelf()
    }
    fun setStartColor(color:Int) {
        if (startColor == color) return

            startColor = color
            updateShader(bounds)
    }

    private var intrinsicHeight = 0f

    /**
     * Fraction of the width to fill. Assigning it does not call invalidateSelf, so a redraw must
     * be triggered separately.
     */
    var progress = .9f

    fun updateShader(rect: Rect) {
        // The gradient spans x from 0 to the bounds width in local coordinates, which matches
        // draw's translation to the bounds' top-left. CLAMP keeps the end colors past either end.
        progressPaint.shader = LinearGradient(
            0f, rect.exactCenterY(), rect.width().toFloat(), rect.exactCenterY(), startColor, endColor, Shader.TileMode.CLAMP
        )
    }

    private var barHeight = 0f

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        // With a bounds height of 40 and a barHeight of 8, the bar runs from y 16 to y 24.
        barRect.set(0f, bounds.height() / 2f - barHeight / 2, bounds.width().toFloat(), bounds.height() / 2f + barHeight / 2)

        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, backgroundPaint)

        barRect.set(0f, bounds.height() / 2f - barHeight / 2, bounds.width() * progress, bounds.height() / 2f + barHeight / 2)

        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, progressPaint)

        canvas.restore()
    }

    override fun setAlpha(i: Int) {
        progressPaint.alpha = i
        backgroundPaint.alpha = i
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        progressPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight.toInt()
    }

    /**
     * A child drawable's invalidation is forwarded as a redraw of this drawable.
     */
    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
    }

    public override fun onBoundsChange(bounds: Rect) {
        updateShader(bounds)
    }
}
