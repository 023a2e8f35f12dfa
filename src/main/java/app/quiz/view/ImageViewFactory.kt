/*
 * Builds an ImageView with a generated id whose image is scaled to fit inside it, aspect ratio
 * kept, and centred.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.ImageView

class ImageViewFactory(private val context: Context) : () -> ImageView {
    
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
}
