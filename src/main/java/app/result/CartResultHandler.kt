/*
 * Receives a cart event result and posts the work to the buy-now view's UI thread. That work
 * re-enables selection, sets the progress view's mode, returns the buy-now view to Default and
 * shows the result message. The message row is revealed through the sheet's animate only when it
 * is not already visible, so a repeat result only swaps the text.
 */
package app.result

import android.view.View
import com.fentavio.peltedor.data.managers.product.STRCartEventResult

internal class CartResultHandler(
    private val view: ProductBuyNowView,
    private val sheet: ProductSheet
) : (STRCartEventResult) -> Unit {

    override fun invoke(p1: STRCartEventResult): Unit = handleResult(p1)

    private fun handleResult(result: STRCartEventResult) {
        view.post { postResult(sheet, result) }
    }

    private fun postResult(sheet: ProductSheet, result: STRCartEventResult) {
        sheet.productListView.setSelectionState(true)
        sheet.progressView.setMode(33)
        sheet.buyNowView.state = ViewState.Default
        sheet.messageView.text = result.message
        if (sheet.hiddenRow.visibility != View.VISIBLE) sheet.animate { sheet.hiddenRow.visibility = View.VISIBLE }
    }
}
