package specialoffers

import accounts.Sortable

class SpecialOfferSection(val offers: List<SpecialOffer>) : Sortable {
    override fun getSectionType() = 5

    override fun getOrder() = 5
}
