/*
 * Caps the title text's width at the container width minus the widths and margins of the pager,
 * options button, time label and close button, and the title layout's own margins. It reads
 * measured widths, so the values only mean something after layout.
 */
package app.peltedor.ui

import android.view.View
import androidx.core.view.marginEnd
import androidx.core.view.marginStart

class TitleMaxWidthUpdater(
    view: View,
    private val holder: MomentsHeaderHolder,
) : Runnable {

    override fun run() {
        val pagerWidth = holder.binding.stmPagerContainer.width + holder
            .binding.stmHeaderPagerView.marginStart
        val buttonsWidth = holder.binding.stmOptionsButton.width + holder
            .binding.stmOptionsButton.marginEnd
        val passedTimeWidth = holder.binding.stmPassedTimeView.width + holder
            .binding.stmPassedTimeView.marginStart
        val closeIconWidth = holder.binding.stmCloseButton.width + holder
            .binding.stmCloseButton.marginEnd
        // The title layout's margins are grouped with the options button. Example: container 400,
        // pager 60, title margins 16 plus button 40, time 50 and close 40 give 400-60-56-50-40 =
        // 194.
        val titleWidth = holder.binding.stmTitleLinearLayout.marginEnd + holder
            .binding.stmTitleLinearLayout.marginStart + buttonsWidth
        // The title gets whatever width the other header parts leave free
        holder.binding.stmTitleTextView.maxWidth =
            (holder.binding.stmTitleContainer.width - pagerWidth - titleWidth - passedTimeWidth -
                    closeIconWidth)
    }

}
