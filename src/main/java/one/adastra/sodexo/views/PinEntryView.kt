/*
 * A text watcher calls refresh after every change, which tells the listener whether pin has
 * exactly PIN_LENGTH characters; setup limits input to digits and that length, and the error flag
 * and red text colour are kept apart from the text itself.
 */
package one.adastra.sodexo.views

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry of a numeric code of [PIN_LENGTH] digits; tells its listener whether the code is complete.
 */
class PinEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var onPinChanged: ((PinEntryView, Boolean) -> Unit)? = null
    /**
     * Read at construction, before any setTextColor here, so highlightError(false) returns to the
     * colour from the theme or attributes.
     */
    private val defaultColor = currentTextColor

    var showError: Boolean = false
        private set

    val pin: String get() = text?.toString().orEmpty()

    fun setOnPinChangedListener(listener: (PinEntryView, Boolean) -> Unit) {
        onPinChanged = listener
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refresh()
        })
    }

    /** Makes the view a numeric entry of [PIN_LENGTH] digits (changes are reported from the start). */
    fun setup() {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
    }

    fun refresh() {
        // Text 12345 reports false and 123456 true; nothing is reported until a listener is set.
        onPinChanged?.invoke(this, pin.length == PIN_LENGTH)
    }

    fun clear() {
        // Goes through the watcher, so the listener hears false.
        setText("")
    }

    fun setError(show: Boolean) {
        showError = show
        highlightError(show)
    }

    fun clearError() = setError(false)

    /**
     * Changes only the colour; showError keeps its value.
     */
    fun highlightError(highlight: Boolean) {
        setTextColor(if (highlight) Color.RED else defaultColor)
    }

    companion object {
        const val PIN_LENGTH = 6
    }
}
