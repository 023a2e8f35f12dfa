/*
 * Builds the editable multi-line text field for the content view: a StoryEditText with a generated
 * id, text anchored top-start, a visible cursor and focus available by touch. Its line limit is
 * read from the content view when built.
 */
package app.quiz.view

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import app.util.AutoSizeHelper
import app.view.StoryEditText

class QuizEditTextFactory(
    private val context: Context,
    private val contentView: StoryContentView
) : () -> StoryEditText {
    
    override fun invoke(): StoryEditText {
        return StoryEditText(context).apply {
            id = View.generateViewId()
            minLines = 2
            // maxLineCount is read once here. QuizTextWatcher checks the same value after each
            // edit and trims input that goes past it.
            maxLines = contentView.maxLineCount
            gravity = Gravity.START or Gravity.TOP
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            // Turning off horizontal scrolling makes text wrap instead of staying on one scrolling
            // line.
            setHorizontallyScrolling(false)
            AutoSizeHelper.configure(this)
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
            // With no enter action, the keyboard's enter key inserts a newline rather than acting
            // as a done or next button.
            imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
    }
}
