/*
 * Sets a TextView's left compound drawable from a resource ID, clearing it on null and always
 * clearing the other three sides.
 */
package app.util

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setLeftDrawable(integer: Int?) {
    setCompoundDrawablesWithIntrinsicBounds(
        integer?.let { ContextCompat.getDrawable(context, it) },
        null,
        null,
        null,
    )
}
