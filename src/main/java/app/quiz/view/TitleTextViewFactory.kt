/*
 * Builds an AppCompatTextView with a generated id for a title. It is held to exactly one line,
 * centred, and ellipsized at the end. Unlike the subtitle and description factories, it does not
 * run AutoSizeHelper.
 */
package app.quiz.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class TitleTextViewFactory(private val context: Context) : () -> AppCompatTextView {
    
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            maxLines = 1
            minLines = 1
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            setHorizontallyScrolling(false)
        }
    }
}
