/*
 * Contract for items that expose a stored order and a computed rank.
 */
package app.order

interface Sortable {
    val order: Int
    fun rank(): Int
}
