/*
 * Draws a filled circular bullet in a paragraph's leading margin. getLeadingMargin reserves room
 * for it, and drawLeadingMargin paints it on the span's first line. While drawing, the paint is
 * switched to fill and, if set, to this color, then restored.
 */
package app.home

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan(private val radius: Int = 4, private val gap: Int = 2, private val color: Int = 0) : LeadingMarginSpan {

    companion object

    // Circle path reused when drawing on a hardware accelerated canvas
    private var sBulletPath: Path? = null

    /**
     * The margin is the diameter plus the gap: with the defaults, 4 * 2 + 2 = 10 pixels.
     */
    override fun getLeadingMargin(first: Boolean) = radius * 2 + gap

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {

        // Draws only when this line begins where the span begins, so wrapped lines of the same
        // paragraph get no bullet.
        if ((text as Spanned).getSpanStart(this) == start) {

            val style: Paint.Style = paint.style
            val oldcolor: Int = paint.color
            paint.style = Paint.Style.FILL
            // A color of 0 keeps the paint's current color.
            if (color != 0) {
                paint.color = color
            }

            // With a layout, the centre sits one diameter above the line's baseline. Without one,
            // it sits midway between top and bottom.
            val yposition = if (layout != null) {
                val line = layout.getLineForOffset(start)
                layout.getLineBaseline(line) - radius * 2.0f
            } else {
                (top + bottom) / 2.0f
            }

            // dir is +1 or -1 by text direction, so the centre lands one radius inward from x.
            val xposition = (x + dir * radius).toFloat()

            if (canvas.isHardwareAccelerated) {

                // The circle is built once at the origin and reused on later draws. The translate
                // below moves it into place.
                if (sBulletPath == null) {
                    sBulletPath = Path()
                    sBulletPath!!.addCircle(0.0f, 0.0f, radius.toFloat(), Path.Direction.CW)
                }

                canvas.save()
                canvas.translate(xposition, yposition)
                canvas.drawPath(sBulletPath!!, paint)
                canvas.restore()

            } else
                canvas.drawCircle(
                    xposition,
                    yposition,
                    radius.toFloat(),
                    paint
                )
            // Restores the caller's style and color, so later drawing with the same paint is
            // unaffected.
            paint.style = style
            paint.color = oldcolor
        }
    }
}
