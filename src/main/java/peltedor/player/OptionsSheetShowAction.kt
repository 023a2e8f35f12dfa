/*
 * Pauses playback first, then opens the options sheet dialog, signals it is presented and makes
 * its view visible on a transparent background.
 */
package peltedor.player

import android.graphics.Color
import android.view.View

internal class OptionsSheetShowAction(private val storyView: StoryView) : () -> Unit {
    override fun invoke() {
        storyView.pause()
        with(storyView.optionsSheet) {
            dialog.show()
            onOptionsSheetPresent()
            view.setBackgroundColor(Color.TRANSPARENT)
            view.visibility = View.VISIBLE
        }
    }
}
