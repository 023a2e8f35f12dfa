/*
 * Uses the typed getParcelable on API 33 and up, and the deprecated untyped one on older versions.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import android.os.Build

fun <T : Parcelable> Bundle.getParcelableExtra(key: String, clazz: Class<T>): T? {
  @Suppress("DEPRECATION")
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz) else getParcelable(key)
}
