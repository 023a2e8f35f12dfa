package app.quiz.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView

/**
 * Each call returns a disabled, unpadded image that is scaled to fit inside its bounds, keeping
 * its aspect ratio.
 */
internal class ImageViewFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = ImageView(context).also {
        it.id = View.generateViewId()
        it.setBackgroundColor(Color.TRANSPARENT)
        it.isEnabled = false
        it.setPadding(0, 0, 0, 0)
        it.scaleType = ImageView.ScaleType.FIT_CENTER
    }
}
