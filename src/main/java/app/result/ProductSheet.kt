/*
 * Builds a bottom sheet for buying a product: a backdrop and a content container sit in a
 * CoordinatorLayout, and a BottomSheetBehavior drives the container. The content stacks a title
 * and subtitle, a close button, a hidden message row, a scrollable product list, the buy-now view
 * and a progress view. Outer code sets product and the callbacks, while BuyNowClickHandler and the
 * cart handlers read and change the sheet's views. Closing always goes through close, which
 * records a ResultMode and hides the sheet. SheetStateCallback then removes the sheet and calls
 * onBuyNowSuccess or resume, depending on that mode.
 */
package app.result

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.a0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.ids.DrawableIds
import app.ids.StringIds
import app.resources.ResourceStrings
import app.peltedor.product.ProductListView
import app.peltedor.tray.StoryTrayView
import app.ui.AutoSizeHelper
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ProductSheet(
    context: Context,
    val config: StoryGroupUI,
    val layer: PeltedorLayer,
    val localizationManager: LocalizationManager
)  : FrameLayout(context) {

    /**
     * Closing here records Default, so the state callback calls resume rather than
     * onBuyNowSuccess.
     */
    private val closeButton: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(DrawableIds.closeIcon)
            setOnClickListener { close(ResultMode.Default) }
        }
    }
    /**
     * CartResultHandler sets its mode whenever a cart result arrives.
     */
    internal val progressView: StoryTrayView by lazy {
        StoryTrayView(context, null, 0)
    }
    /**
     * Gets a VariantSelectHandler bound to this sheet; invoking it runs selectVariant and then
     * onProductSelected.
     */
    internal val productListView: ProductListView by lazy {
        ProductListView(context, config, VariantSelectHandler(this))
    }
    /**
     * The handler gets both the sheet and this view; both cart handlers post their UI updates
     * through this view.
     */
    internal val buyNowView: ProductBuyNowView by lazy {
        ProductBuyNowView(context, null, 0, config, layer).apply {
            onBuyNowClick = BuyNowClickHandler(this@ProductSheet, this)
        }
    }
    private val scrollView: NestedScrollView by lazy {
        NestedScrollView(context)
    }
    /**
     * Added first and at full size, so it fills the coordinator behind the sheet container.
     */
    private val backdrop: View by lazy {
        FrameLayout(context).apply {
            setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
    }
    private val contentLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }
    private val titleText: TextView by lazy {
        a0_2(context).apply {
            gravity = Gravity.START
            setTextColor(Color.parseColor("#212121"))
            includeFontPadding = false
            setHorizontallyScrolling(false)
        }
    }
    /**
     * The subtitle text is read from the localization manager once, when this view is first
     * created.
     */
    private val subtitleText: TextView by lazy {
        a0_2(context).apply {
            setSingleLine(true)
            setTextColor(Color.parseColor("#616161"))
            text = ResourceStrings.getString(localizationManager, StringIds.sheetSubtitle)
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setHorizontallyScrolling(false)
        }
    }
    private val endColumn: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
        }
    }
    private val textColumn: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }
    // Message row, hidden until a cart result arrives
    internal val hiddenRow: LinearLayout by lazy {
        // BuyNowClickHandler hides the row again, through animate, on the next click.
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
        }
    }
    private val messageIcon: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            setImageResource(DrawableIds.messageIcon)
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }
    /**
     * Shows each cart result's message, set by CartResultHandler.
     */
    internal val messageView: a0_2 by lazy {
        a0_2(context).apply {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 3
            includeFontPadding = false
            setHorizontallyScrolling(false)
            gravity = Gravity.START
            setTextColor(Color.parseColor("#212121"))
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            AutoSizeHelper.applyTo(this)
        }
    }

    /**
     * Outer code sets this to start a purchase. It receives the product, the quantity, a success
     * callback taking STRCart and a result callback taking STRCartEventResult. The default ignores
     * all four, so neither callback runs and selection stays disabled after a click.
     */
    internal var onBuyNowClick: (STRProductItem, Int, (STRCart) -> Unit, (STRCartEventResult) -> Unit) -> Unit =
        { _, _, _, _ -> }
    /**
     * Called after the sheet is hidden following a close with WithSuccess.
     */
    internal var onBuyNowSuccess: () -> Unit = {}
    /**
     * Called after the sheet is hidden for any mode other than WithSuccess.
     */
    var resume: () -> Unit = {}
    /**
     * Receives the current product, which may be null, each time a variant is selected.
     */
    internal var onProductSelected: (STRProductItem?) -> Unit = {}

    /**
     * Read by BuyNowClickHandler; while this is null, a click sends no request.
     */
    internal var product: STRProductItem? = null
    /**
     * Written by close and read by SheetStateCallback once the sheet is hidden.
     */
    internal var resultMode: ResultMode = ResultMode.Default

    /**
     * The view the bottom sheet behavior is attached to; it holds contentLayout.
     */
    private val sheetContainer = FrameLayout(context)
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()

    /**
     * The order of the addView calls sets the order inside contentLayout: text column, close
     * column, message row, product list, buy-now view, progress view.
     */
    init {
        textColumn.addView(titleText)
        textColumn.addView(subtitleText)
        endColumn.addView(closeButton)
        hiddenRow.addView(messageIcon)
        hiddenRow.addView(messageView)
        scrollView.addView(productListView)
        contentLayout.addView(textColumn)
        contentLayout.addView(endColumn)
        contentLayout.addView(hiddenRow)
        contentLayout.addView(scrollView)
        contentLayout.addView(buyNowView)
        contentLayout.addView(progressView)
        sheetContainer.addView(contentLayout)

        // BottomSheetBehavior acts only on a direct child of a CoordinatorLayout, set through its
        // layout params.
        val coordinator = CoordinatorLayout(context)
        coordinator.addView(
            backdrop,
            CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // A WRAP_CONTENT height lets the sheet take its content's height.
        coordinator.addView(
            sheetContainer,
            CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                behavior = bottomSheetBehavior
            }
        )
        addView(coordinator)
        // The callback does the removal and the reporting after close hides the sheet.
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(bottomSheetBehavior, this))
    }

    /**
     * Passes the list a predicate that matches variants by name only.
     */
    internal fun selectVariant(variant: STRProductVariant) {
        productListView.select(SameVariantPredicate(variant))
    }

    /**
     * beginDelayedTransition records this sheet's current layout, so view changes that action
     * makes synchronously are animated on the next layout pass.
     */
    internal fun animate(action: () -> Unit) {
        TransitionManager.beginDelayedTransition(this)
        action()
    }

    /**
     * The mode is stored before the state change, because the callback reads resultMode once the
     * new state is reported.
     */
    fun close(mode: ResultMode) {
        resultMode = mode
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Removes the sheet once it is hidden and reports how it was closed
    private class SheetStateCallback(
        private val behavior: BottomSheetBehavior<FrameLayout>,
        private val sheet: ProductSheet
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        /**
         * Acts only when behavior.u0() returns 5. It then detaches the sheet from its parent, when
         * that parent is a ViewGroup, and reports the outcome.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (behavior.u0() == 5) {
                (sheet.parent as? ViewGroup)?.removeView(sheet)
                // WithSuccess calls onBuyNowSuccess; any other mode, including Default from the
                // close button, calls resume.
                if (sheet.resultMode == ResultMode.WithSuccess) {
                    sheet.onBuyNowSuccess()
                } else {
                    sheet.resume()
                }
            }
        }
    }
}
