/*
 * Wraps a cart callback: when the triggering event is ProductUpdated and a cart item exists, a
 * ProductCartAdded event is first tracked with the stored index, group, selected item and cart
 * listener. The wrapped callback then receives the cart in every case.
 */
package peltedor.player

import analytics.EventType
import app.model.CartListener
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartItem

internal class ProductCartCallback(
    private val eventType: EventType?,
    private val cartItem: STRCartItem?,
    private val callback: (STRCart) -> Unit,
    private val storyView: StoryView,
    private val itemIndex: Int,
    private val cartListener: CartListener?
) : (STRCart) -> Unit {
    override fun invoke(it: STRCart) {
        // Peltedor triggers Product Cart Add event
        // when application updates product cart data
        if (eventType == EventType.ProductUpdated) {
            cartItem?.let {
                storyView.productEvents.trackProductEvent(
                    EventType.ProductCartAdded,
                    it,
                    itemIndex,
                    storyView.peltedorGroupItem,
                    storyView.selectedItem,
                    cartListener
                )
            }
        }

        // Runs after any tracking, whatever the event type or cart item.
        callback.invoke(it)
    }
}
