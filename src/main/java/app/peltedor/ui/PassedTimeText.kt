/*
 * Frame observer for the moments header. It stores the current frame as selectedFrame and shows
 * how long ago that frame's timestamp was, in the largest whole unit.
 */
package app.peltedor.ui

import app.model.StoryFrame
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import res.StringIds

class PassedTimeText(private val holder: MomentsHeaderHolder) :
    ObservableProperty<StoryFrame?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: StoryFrame?, newValue: StoryFrame?) {
        holder.selectedFrame = holder.frame()
        // Clearing first means a frame without a timestamp shows no text instead of the previous
        // frame's age.
        holder.binding.stmPassedTimeView.text = null
        val timeStamp = holder.frame()?.timestamp?.toLong() ?: return
        holder.binding.stmPassedTimeView.text = holder.outer.resources.run {
            // The timestamp is treated as epoch milliseconds, the same base as currentTimeMillis.
            val passedTime = System.currentTimeMillis() - timeStamp
            val weeks = TimeUnit.MILLISECONDS.toDays(passedTime) / 7
            val daysInt = TimeUnit.MILLISECONDS.toDays(passedTime)
            val hours = TimeUnit.MILLISECONDS.toHours(passedTime)
            val mins = TimeUnit.MILLISECONDS.toMinutes(passedTime)
            val sec = TimeUnit.MILLISECONDS.toSeconds(passedTime)
            // Each unit is truncated and the first non-zero one is used. For example, 90 minutes
            // gives 0 weeks and 0 days but 1 hour, and 10 days gives 1 week. Anything under a
            // minute, including a timestamp in the future, fails every test and falls to seconds.
            when {
                weeks > 0 -> getString2(
                    StringIds.passedTimeWeeks,
                    weeks
                )
                daysInt > 0 -> getString2(
                    StringIds.passedTimeDays,
                    daysInt
                )
                hours > 0 -> getString2(
                    StringIds.passedTimeHours,
                    hours
                )
                mins > 0 -> getString2(
                    StringIds.passedTimeMinutes,
                    mins
                )
                else -> getString2(StringIds.passedTimeSeconds, sec)
            }
        }
    }

}
