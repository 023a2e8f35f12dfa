package app.payment

import mvp.BaseView
import one.adastra.sodexo.payment.cards.CardControl
import one.adastra.sodexo.payment.cards.CardState

interface PaymentCardsScreen : BaseView {
    fun showCards(cardItems: List<CardControl>)
    fun showPaymentCards(cards: List<PaymentCard>)
    fun updateCard(card: PaymentCard)
    fun showCardAction(cardAction: CardState)
    fun showMessage(message: String)
    fun showEmpty()
    fun showCardDetails(card: PaymentCard)
    fun showAddCardScreen()
    fun hideProgress()
    fun showProgress()
    fun showErrorMessages(messages: List<String>, showRemoveCardOption: Boolean)
    fun hideRefresh()
}
