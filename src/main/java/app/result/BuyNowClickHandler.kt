/*
 * Handles a buy-now click: it disables variant selection, passes the sheet's product, the quantity
 * and two reply callbacks to the sheet's buy-now callback, and then hides a visible message row.
 */
package app.result

import android.view.View

internal class BuyNowClickHandler(
    private val sheet: ProductSheet,
    private val view: ProductBuyNowView
) : () -> Unit {

    override fun invoke() {
        sheet.productListView.setSelectionState(false)
        val successHandler = CartSuccessHandler(view = view, sheet = sheet)
        val resultHandler = CartResultHandler(view = view, sheet = sheet)
        // With no product set, no request is made and selection stays disabled.
        sheet.product?.let { sheet.onBuyNowClick(it, sheet.buyNowView.quantity, successHandler, resultHandler) }
        if (sheet.hiddenRow.visibility == View.VISIBLE) sheet.animate(HideViewAction(sheet))
    }
}
