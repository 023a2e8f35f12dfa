/*
 * Czech and Slovak device languages map to cs, all others to en.
 */
package app.util

import java.util.Locale

val appLanguage: String
    get() = when (Locale.getDefault().language) {
        "cs", "sk" -> "cs"
        else -> "en"
    }
