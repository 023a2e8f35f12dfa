/*
 * Sortable with a fixed view type and order, both always zero.
 */
package app.accounts

import accounts.Sortable

class DefaultOrder : Sortable {
	override val viewType: Int
		get() = 0
	override val order: Int
		get() = 0
}
