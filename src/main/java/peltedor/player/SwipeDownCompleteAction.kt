/*
 * On a finished swipe down, signals onPullDown(true), then runs a 200 ms scale animation shrinking
 * the view to nothing, watched by PullDownAnimationListener.
 */
package peltedor.player

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

internal class SwipeDownCompleteAction(private val storyView: StoryView) : Function0<Unit> {
    override fun invoke() {
        storyView.onPullDown(true)

        // Shrink the view towards its bottom center.
        val closeAnimation = ScaleAnimation(
            1f,
            0f,
            1f,
            0f,
            Animation.ABSOLUTE,
            (storyView.width / 2).toFloat(),
            Animation.ABSOLUTE,
            storyView.height.toFloat()
        )
        closeAnimation.setAnimationListener(PullDownAnimationListener(storyView))
        closeAnimation.duration = 200
        // Example: a 1080 by 1920 view shrinks toward pivot (540, 1920); an odd width like 1081
        // also gives x 540 after integer division.
        storyView.startAnimation(closeAnimation)
    }
}
