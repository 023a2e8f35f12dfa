/*
 * Each call builds a new start-aligned TextView that shows one or two lines and ellipsizes at the
 * end, with width limits from percentageToPx and auto-sizing set up by AutoSizeHelper.
 */
package app.quiz.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.util.AutoSizeHelper
import app.util.percentageToPx

internal class DescriptionTextViewFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = TextView(context).also {
        it.id = View.generateViewId()
        it.ellipsize = TextUtils.TruncateAt.END
        it.maxLines = 2
        it.minLines = 1
        it.minHeight = 20
        // Width is clamped between the pixel values percentageToPx returns for 30 and 145, while
        // minHeight 20 is in raw pixels.
        it.minWidth = percentageToPx(30).toInt()
        it.maxWidth = percentageToPx(145).toInt()
        it.setHorizontallyScrolling(false)
        it.gravity = Gravity.START
        it.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        AutoSizeHelper.setUp(it)
    }
}
