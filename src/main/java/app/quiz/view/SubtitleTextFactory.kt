/*
 * Builds an a0_2 text view with a generated id for subtitle text: centred, one or two lines,
 * ellipsized at the end.
 */
package app.quiz.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.util.AutoSizeHelper
import androidx.appcompat.widget.a0_2

class SubtitleTextFactory(private val context: Context) : () -> a0_2 {
    
    override fun invoke(): a0_2 {
        return a0_2(context).apply {
            id = View.generateViewId()
            // The height can grow from one line to two; longer text is cut with an ellipsis.
            minLines = 1
            maxLines = 2
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            setHorizontallyScrolling(false)
            AutoSizeHelper.configure(this)
        }
    }
}
