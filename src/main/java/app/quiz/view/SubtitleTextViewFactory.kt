/*
 * Each call builds a new single-line TextView that ellipsizes at the end and is capped at the
 * width percentageToPx gives for 75.
 */
package app.quiz.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.util.percentageToPx

internal class SubtitleTextViewFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = TextView(context).also { view ->
        view.id = View.generateViewId()
        view.maxLines = 1
        view.minLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxWidth = percentageToPx(75).toInt()
        view.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        view.includeFontPadding = false
        view.setLineSpacing(0f, 0f)
        // Turning horizontal scrolling off lets maxWidth, maxLines 1 and the end ellipsis truncate
        // long text instead of scrolling it.
        view.setHorizontallyScrolling(false)
    }
}
