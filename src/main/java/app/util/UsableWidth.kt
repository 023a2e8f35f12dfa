package app.util

import android.app.Activity
import android.util.DisplayMetrics

/** The width in pixels of the display area the activity's window can use. */
fun Activity.getUsableWidth(): Int {
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}
