/*
 * A header view that switches between a title row (title text, search button, filter button) and a
 * single-line search field inside the same FrameLayout. Tapping search hides the row, shows and
 * focuses the field, and asks for the soft keyboard. Losing focus, or pressing back while the
 * field handles keys, reverses this and hides the keyboard. Submit actions from the field go to a
 * caller-supplied listener, and filter taps go to filterClickedListener.
 */
package one.adastra.sodexo.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import sodexo.mobile.R

class SearchGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This must be assigned before the filter button is tapped, because reading an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var filterClickedListener: () -> Unit

    private val titleRow = LinearLayout(getContext())

    private val searchInput = MyEditText(getContext(), null)

    init {
        titleRow.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        titleRow.orientation = LinearLayout.HORIZONTAL
        titleRow.setGravity(Gravity.CENTER)
        searchInput.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Any loss of focus, such as focus moving to another view, collapses the search back to
        // the title row.
        searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideSearch()
            }
        }
        searchInput.isFocusableInTouchMode = true
        searchInput.hint = resources.getString(R.string.workshops_edit_text_hint)
        searchInput.imeOptions = EditorInfo.IME_ACTION_DONE
        searchInput.setSingleLine()
        // It is assigned here, at construction, so MyEditText's back handling never reads an unset
        // lateinit.
        searchInput.backPressedListener = {
            hideSearch()
        }

        val title = TextView(context)
        // A width of 0 with a weight of 1 lets the title take all the horizontal space left after
        // the two fixed-size buttons.
        val titleLayoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f)
        title.layoutParams = titleLayoutParams
        title.text = resources.getString(R.string.workshops_list)
        title.gravity = Gravity.CENTER_VERTICAL
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without scaling
        // it a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_large))
        title.typeface = Typeface.DEFAULT_BOLD
        titleRow.addView(title)

        val searchButton = ImageButton(context)
        val buttonWidth = resources.getDimension(R.dimen.space_40dp).toInt()
        searchButton.minimumWidth = buttonWidth
        searchButton.setImageDrawable(resources.getDrawable(R.drawable.icon_search_filter))
        searchButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent))
        searchButton.setOnClickListener {
            showSearch()
        }
        val buttonParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        searchButton.layoutParams = buttonParams
        titleRow.addView(searchButton)

        val filterButton = ImageButton(context)
        filterButton.minimumWidth = buttonWidth
        filterButton.setImageDrawable(resources.getDrawable(R.drawable.ic_filter))
        filterButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent))
        filterButton.setOnClickListener {
            filterClickedListener.invoke()
        }
        titleRow.addView(filterButton)

        // Both children overlap in the frame. The field is added first and hidden, so only the
        // title row shows at start.
        addView(searchInput)
        searchInput.visibility = View.GONE
        addView(titleRow)
    }

    /**
     * If the field still has focus, clearFocus fires the focus listener, which runs this method
     * once more. That repeat only reapplies the same state.
     */
    private fun hideSearch() {
        searchInput.visibility = View.GONE
        searchInput.clearFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(searchInput.windowToken, 0)
        titleRow.visibility = View.VISIBLE
    }

    private fun showSearch() {
        titleRow.visibility = View.GONE
        searchInput.visibility = View.VISIBLE
        // Focus is requested before showSoftInput, because the keyboard is only shown for a view
        // that has focus.
        searchInput.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Gives the caller's button the same minimum height and width, so it is at least a square of
     * workshops_button_size.
     */
    fun setButtonDimensions(button: ImageButton) {
        val size = resources.getDimension(R.dimen.workshops_button_size).toInt()
        button.run { minimumHeight = size }
        button.run { minimumWidth = size }
    }

    fun setOnSubmitListener(listener: (TextView, Int, KeyEvent?) -> Boolean) {
        // The listener's Boolean is returned as the handled flag. With IME_ACTION_DONE set,
        // pressing the keyboard's action key arrives here.
        searchInput.setOnEditorActionListener { v, actionId, event -> listener(v, actionId, event) }
    }

    class MyEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
        lateinit var backPressedListener: () -> Unit

        override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
            // Only the key-up of back is consumed, before the keyboard sees it. The key-down still
            // goes to super.
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                backPressedListener.invoke()
                return true
            }
            return super.onKeyPreIme(keyCode, event)
        }

        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
        }
    }
}
