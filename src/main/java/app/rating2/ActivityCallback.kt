/*
 * Single-method callback that hands a ready Activity to its listener.
 */
package app.rating2

import android.app.Activity

interface ActivityCallback {
    fun onActivityReady(activity: Activity)
}
