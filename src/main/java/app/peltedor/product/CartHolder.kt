/*
 * Holds an optional cart and an optional callback that takes a cart.
 */
package app.peltedor.product

import com.fentavio.peltedor.data.managers.product.STRCart

class CartHolder {
    var cart: STRCart? = null
    var onChanged: ((STRCart) -> Unit)? = null
}
