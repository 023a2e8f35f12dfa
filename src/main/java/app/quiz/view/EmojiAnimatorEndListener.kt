/*
 * Animator listener that turns the choice view's submit button back on in onAnimationEnd; its
 * other callbacks do nothing.
 */
package app.quiz.view

import android.animation.Animator

/** Re-enables the submit button when the animation ends. */
internal class EmojiAnimatorEndListener(val choiceView: QuizChoiceView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        QuizChoiceView.submitButton(choiceView).isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
