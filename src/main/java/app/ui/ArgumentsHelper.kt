/*
 * Wraps a typed Parcelable lookup in a Bundle inside an object that Java callers reach through
 * INSTANCE.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable

/** Java-style access to [getParcelableExtra]. */
object ArgumentsHelper {
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? = bundle.getParcelableExtra(key, clazz)
}
