/*
 * Lets an animator's resume call be posted as a Runnable.
 */
package app.quiz.view

import android.animation.ObjectAnimator

/** Resumes the given animator. */
internal class ObjectAnimatorResumer(val arg: ObjectAnimator) : Runnable {
    override fun run() {
        arg.resume()
    }
}
