package app.quiz.view

import android.animation.Animator

/** On cancel, detaches the pending animator's listeners, marks the view cancelled and re-enables both buttons. */
internal class AnimatorCancelListener(val choiceView: QuizChoiceView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
        // Detaches the pending animator's listeners before the cancel flag is set and the buttons
        // are re-enabled.
        choiceView.pendingAnimator?.removeAllListeners()
        choiceView.cancelled = true
        // Both buttons come back on so the user can act again after a cancel.
        QuizChoiceView.submitButton(choiceView).isEnabled = true
        QuizChoiceView.skipButton(choiceView).isEnabled = true
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
