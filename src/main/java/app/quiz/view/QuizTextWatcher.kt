/*
 * After each edit to the quiz text field, removes input that pushes the text past the content
 * view's line limit, then tells the content view whether the text is empty.
 */
package app.quiz.view

import android.text.Editable
import android.text.TextWatcher
import app.view.StoryEditText

class QuizTextWatcher(
    private val editText: StoryEditText,
    private val contentView: StoryContentView
) : TextWatcher {
    
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    
    override fun afterTextChanged(editable: Editable?) {
        // Deletes from one before selectionEnd up to selectionStart. With the cursor at 10 and no
        // selection this is delete(9, 10), which removes the character just typed.
        if (editText.lineCount > contentView.maxLineCount && editable != null) {
            editable.delete(editText.selectionEnd - 1, editText.selectionStart)
        }
        
        // This runs after every edit, so the content view hears about each change between empty
        // and non-empty text.
        if (editText.text == null || editText.text!!.isEmpty()) {
            contentView.onTextCleared()
        } else {
            contentView.onTextEntered()
        }
    }
}
