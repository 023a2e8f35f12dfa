package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

fun <T : Parcelable> Bundle.getParcelableExtra(key: String, clazz: Class<T>): T? {
  return BundleCompat.getParcelable(this, key, clazz)
}
