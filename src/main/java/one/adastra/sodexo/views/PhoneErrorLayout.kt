/*
 * A frame layout that, while its error flag is set, draws itself and its children through an
 * offscreen layer tinted red. Both draw passes check the flag before and after drawing, so each
 * saveLayer is matched by one restore.
 */
package one.adastra.sodexo.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sodexo.mobile.R

class PhoneErrorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val errorPaint = Paint()

    private var hasError = false

    init {
        // SRC_ATOP keeps the alpha of what is drawn but replaces its colour with red, so shapes
        // and text keep their outlines and turn red.
        errorPaint.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.red),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun setError(error: Boolean) {
        hasError = error
        requestLayout()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (hasError) {
            canvas.saveLayer(null, errorPaint)
        }
        super.dispatchDraw(canvas)
        if (hasError) {
            canvas.restore()
        }
    }

    override fun draw(canvas: Canvas) {
        if (hasError) {
            canvas.saveLayer(null, errorPaint)
        }
        super.draw(canvas)
        if (hasError) {
            canvas.restore()
        }
    }
}
