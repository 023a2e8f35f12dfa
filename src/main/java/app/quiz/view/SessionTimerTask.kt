package app.quiz.view

// Adds the 200 ms tick to the session time while the player is playing, then reschedules itself
internal class SessionTimerTask(private val storyPlayer: StoryPlayer) : Runnable {
    /**
     * It reschedules even while paused, so the task keeps polling until removed from timerHandler.
     */
    override fun run() {
        if (storyPlayer.player?.isPlaying() == true) {
            // Only ticks seen while playing count, so the time advances in 200 ms steps.
            storyPlayer.sessionTime += 200L
            storyPlayer.onSessionTimeUpdated(storyPlayer.sessionTime)
        }
        storyPlayer.timerHandler.postDelayed(this, 200L)
    }
}
