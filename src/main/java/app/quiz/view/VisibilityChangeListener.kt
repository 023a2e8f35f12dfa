/*
 * Calls adjustLayout on the content view only when it turns visible while its input container is
 * VISIBLE. Hide events do nothing.
 */
package app.quiz.view

import android.view.View

class VisibilityChangeListener(private val contentView: StoryContentView) : (Boolean) -> Unit {
    
    override fun invoke(isVisible: Boolean) {
        if (isVisible && contentView.inputContainer.visibility == View.VISIBLE) {
            contentView.adjustLayout()
        }
    }
}
