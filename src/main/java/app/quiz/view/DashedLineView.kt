/*
 * Draws one dashed stroke down x = 0 from the top to the measured height, using a paint built once
 * from strokeWidth and strokeColor.
 */
package app.quiz.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/** Draws a vertical dashed line along the view's left edge; gaps are 0.8 of the dash length. */
class DashedLineView(context: Context) : View(context) {
    val path: Path = Path()
    /**
     * The paint is built on the first draw, so strokeWidth and strokeColor must be set before
     * then; later changes do not reach it.
     */
    val paint: Lazy<Paint> = lazy {
        val paint2 = Paint()
        paint2.setStyle(Paint.Style.STROKE)
        paint2.setStrokeWidth(strokeWidth)
        paint2.setColor(strokeColor)
        paint2.setPathEffect(DashPathEffect(floatArrayOf(dashLength.value, dashLength.value * 0.8f), 0.0f))
        paint2
    }

    /**
     * Example: a strokeWidth of 2 gives dashes of 8 and gaps of 6.4.
     */
    val dashLength: Lazy<Float> = lazy {
        strokeWidth * 4.0f
    }

    var strokeWidth = 0.0f
    var strokeColor: Int = -16777216

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(0.0f, 0.0f)
        path.lineTo(0.0f, getMeasuredHeight().toFloat())
        canvas.drawPath(path, paint.value)
    }
}
