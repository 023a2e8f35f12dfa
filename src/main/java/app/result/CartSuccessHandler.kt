/*
 * Receives the cart after a successful buy-now request and, through a post to the buy-now view,
 * re-enables selection, resets the buy-now view and closes the sheet.
 */
package app.result

import com.fentavio.peltedor.data.managers.product.STRCart

internal class CartSuccessHandler(
    private val view: ProductBuyNowView,
    private val sheet: ProductSheet
) : (STRCart) -> Unit {

    override fun invoke(p1: STRCart): Unit = handleSuccess(p1)

    private fun handleSuccess(cart: STRCart) {
        view.post { finishWithSuccess(sheet) }
    }

    private fun finishWithSuccess(sheet: ProductSheet) {
        sheet.productListView.setSelectionState(true)
        sheet.buyNowView.state = ViewState.Default
        // WithSuccess makes the sheet's state callback call onBuyNowSuccess instead of resume.
        sheet.close(ResultMode.WithSuccess)
    }
}
