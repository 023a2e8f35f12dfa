/*
 * Wraps a list of offers as one sortable section with view type 5 and order 5.
 */
package specialoffers

import accounts.Sortable

class SpecialOfferSection(val offers: List<SpecialOffer>) : Sortable {
    override val viewType: Int
        get() = 5

    override val order: Int
        get() = 5
}
