/*
 * Result of a location settings check, with an optional resolving intent.
 */
package app.location

import android.app.PendingIntent

data class LocationSettingsResult(
  val isResolved: Boolean,
  val intentToResolve: PendingIntent? = null,
)
