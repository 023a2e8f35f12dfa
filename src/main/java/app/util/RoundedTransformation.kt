/*
 * Draws the source through a clamped bitmap shader as an anti-aliased rounded rectangle onto a new
 * ARGB_8888 bitmap of the same size. The margin band outside the rectangle is left undrawn. The
 * source is then recycled, so callers must not use it afterwards.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the image's corners by [radius] pixels, inset by [margin].
 */
class RoundedTransformation(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val rect = RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat())
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        if (source != output) {
            source.recycle()
        }
        return output
    }

    /**
     * Picasso caches results by this key, so it has to include every parameter that changes the
     * output.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
