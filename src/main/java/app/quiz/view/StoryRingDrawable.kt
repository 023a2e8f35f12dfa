/*
 * Draws a rounded outline with a small tail at the bottom-right corner. The shape is rebuilt into
 * one reused Path on every draw, then stroked and filled with two paints that are made on first
 * use. The body's bottom edge sits offset pixels above the bottom of the bounds, and that space
 * holds the tail.
 */
package app.quiz.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class StoryRingDrawable(
    val radius: Float,
    val offset: Int,
    val strokeWidth: Int,
    val strokeColor: Int,
    val fillColor: Int
) : Drawable() {
    
    /**
     * The stroke paint is made on first access from strokeColor and strokeWidth, and is reused
     * after that.
     */
    val strokePaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
        paint.isDither = true
        paint
    }
    
    val fillPaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        paint.isDither = true
        paint
    }
    
    /**
     * Reused across draws; draw() resets it before building the outline again.
     */
    val path = Path()
    
    override fun draw(canvas: Canvas) {
        // The path is laid out from the canvas origin, using only the size of the bounds.
        val left = 0.0F
        val top = 0.0F
        
        val width = bounds.width()
        val height = bounds.height()
        
        // Moving every edge in by half the stroke width keeps the stroke inside the bounds. For
        // example, strokeWidth 4 gives inset 2, so with width 200 the right edge r is 198.
        val inset = strokeWidth / 2f
        
        val l = left + inset
        val t = top + inset
        
        val r = (left + width) - inset
        val b = (top + height) - inset
        
        // Rounded outline with a tail at the bottom-right corner
        canvas.save()
        path.reset()
        // Starts the top edge just after the top-left corner, then draws along it to the top-right
        // corner arc.
        path.moveTo(left + radius + inset, t)
        path.lineTo(r - radius, t)
        path.arcTo(RectF(r - radius * 2, t, r, top + radius * 2), 270f, 90f)
        // Runs down the right edge to the body's bottom at height minus offset. With height 100
        // and offset 20 that is y 80.
        path.lineTo(r, (height - offset).toFloat())
        // offset / 11 is integer division here (offset 20 gives 1). The next line uses float
        // division instead (20 / 11f is about 1.82).
        path.lineTo(r, b - offset / 11)
        path.arcTo(RectF(r - offset / 2f, height - offset / 11f, r, b), 0f, 45f)
        // Draws back diagonally to offset pixels left of the right edge on the body's bottom line,
        // closing the tail.
        path.lineTo(r - offset, (height - offset).toFloat())
        // Draws the bottom edge leftwards, then the bottom-left corner arc, the left edge up and
        // the top-left arc back to the start.
        path.lineTo(left + radius * 2 + inset, (height - offset).toFloat())
        path.arcTo(RectF(l, height - radius * 2 - offset, left + radius * 2 + inset, (height - offset).toFloat()), 90f, 90f)
        path.lineTo(l, top + radius + inset)
        path.arcTo(RectF(l, t, left + radius * 2 + inset, top + radius * 2 + inset), 180f, 90f)
        // The stroke is drawn first and the fill second, so the fill covers the inner half of the
        // stroke.
        canvas.drawPath(path, strokePaint)
        canvas.drawPath(path, fillPaint)
        canvas.restore()
    }
    
    override fun setAlpha(alpha: Int) {
        
    }
    
    override fun setColorFilter(colorFilter: ColorFilter?) {
        
    }
    
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
