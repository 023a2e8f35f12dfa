/*
 * Formats a nullable Date as a local-time string with no zone part, passing null through
 * unchanged.
 */
@file:JvmName("IsoDateFormatter")

package bi

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(date: Date?): String? {
    return date?.let {
        val dateFormatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMANY)

        dateFormatter.format(date)
    }
}
