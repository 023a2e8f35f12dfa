/*
 * Reformats a card-number field as the user types: non-digits are stripped, and up to 16 digits go
 * to the callback and are shown in groups of four.
 */
package app.login3

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class PanFormatWatcher(private val callback: (String) -> Unit) : TextWatcher {
    private var formatted = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return

        // Skips the change caused by its own replace below, which would otherwise re-enter this
        // method.
        if (editable.toString() == formatted) return

        val digitsString = NON_DIGITS.replace(editable.toString(), "")

        // Input longer than 16 digits falls back to the last formatted value
        if (digitsString.length <= 16) {
            callback(digitsString)
            // For example, "1234567890" becomes "1234 5678 90".
            formatted = digitsString.chunked(4).joinToString(" ")
            editable.filters = emptyArray<InputFilter>()
        }

        editable.replace(0, editable.length, formatted, 0, formatted.length)
    }

    companion object {
        private val NON_DIGITS = "\\D".toRegex()
    }
}
