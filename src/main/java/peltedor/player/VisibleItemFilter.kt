/*
 * Predicate keeping only items whose hidden flag is false.
 */
package peltedor.player

import app.model.PeltedorItem

internal object VisibleItemFilter : (PeltedorItem) -> Boolean {
    override fun invoke(it: PeltedorItem): Boolean {
        return !it.hidden
    }
}
