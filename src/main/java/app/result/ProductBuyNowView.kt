/*
 * Builds the sheet's buy-now row on a white LinearLayout: a price row holding the current and the
 * struck-through original price, then a quantity label. The state property turns the view's
 * enabled flag on or off. The quantity property exposes the private count, which
 * BuyNowClickHandler reads when a purchase starts. All lazy children are forced in init, so the
 * order of the addView calls fixes the layout.
 */
package app.result

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.a0_2
import kotlin.properties.Delegates.observable

internal class ProductBuyNowView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val config: StoryGroupUI,
    private val layer: PeltedorLayer
) : LinearLayout(context, attrs, defStyleAttr)  {

    /**
     * ProductSheet assigns a BuyNowClickHandler here; until then it does nothing.
     */
    internal var onBuyNowClick: () -> Unit = {}
    /**
     * Every assignment calls updateState, even one that repeats the current value. The starting
     * Default value does not go through the observer.
     */
    internal var state: ViewState by observable(ViewState.Default) { _, _, newValue ->
        updateState(newValue)
    }
    /**
     * Read-only, so outside code cannot change the quantity directly.
     */
    internal val quantity: Int
        get() = count
    /**
     * Starts at 1, matching the "1" that init puts in quantityText. Each change rewrites the label
     * and calls applyQuantity with animation on.
     */
    private var count: Int by observable(1) { _, _, newValue ->
        quantityText.text = newValue.toString()
        applyQuantity(newValue, true)
    }
    /**
     * Assigned in init, because count's observer writes to it.
     */
    private val quantityText: a0_2

    // Struck-through original price
    private val originalCostText: a0_2 by lazy {
        a0_2(context).apply {
            id = View.generateViewId()
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            gravity = 15
            setLineSpacing(0F, 0F)
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            setHorizontallyScrolling(false)
        }
    }

    /**
     * Holds costText followed by originalCostText.
     */
    private val priceRow: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = HORIZONTAL
        }
    }

    private val costText: a0_2 by lazy {
        a0_2(context).apply {
            id = View.generateViewId()
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            gravity = 15
            includeFontPadding = false
            setHorizontallyScrolling(false)
        }
    }

    /**
     * The price row is added before quantityText, so it comes first in this LinearLayout.
     */
    init {
        id = View.generateViewId()
        setBackgroundColor(Color.WHITE)

        quantityText = a0_2(context).apply {
            text = "1"
        }

        priceRow.addView(costText)
        priceRow.addView(originalCostText)
        addView(priceRow)
        addView(quantityText)
    }

    /**
     * Both cart handlers set Default again when a reply arrives, which re-enables the view after
     * Loading.
     */
    private fun updateState(newValue: ViewState) {
        when (newValue) {
            ViewState.Default -> {
                isEnabled = true
            }
            ViewState.Loading -> {
                isEnabled = false
            }
        }
    }

    fun applyQuantity(quantity: Int, animated: Boolean) {
    }
}
