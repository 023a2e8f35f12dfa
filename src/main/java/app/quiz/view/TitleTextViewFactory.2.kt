package app.quiz.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.util.percentageToPx

/**
 * Single-line title, ellipsized at the end, with its width capped by percentageToPx(60).
 */
internal class TitleTextViewFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = TextView(context).also { view ->
        view.id = View.generateViewId()
        view.maxLines = 1
        view.minLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxWidth = percentageToPx(60).toInt()
        view.includeFontPadding = false
        view.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        view.setLineSpacing(0f, 0f)
        // Strike-through is added to the existing paint flags, so every title is drawn struck
        // through.
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        view.setHorizontallyScrolling(false)
    }
}
