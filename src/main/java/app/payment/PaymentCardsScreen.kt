/*
 * View contract for the payment cards screen: card lists, single card updates, QR token, empty
 * state, progress, NFC state and error messages.
 */
package app.payment

import mvp.BaseView
import one.adastra.sodexo.payment.cards.CardControl
import one.adastra.sodexo.payment.cards.CardState

interface PaymentCardsScreen : BaseView {
    fun showCards(cardItems: List<CardControl>)
    fun showPaymentCards(cards: List<PaymentCardItem>)
    fun updateCard(card: PaymentCardItem)
    fun showCardAction(cardAction: CardState)
    fun showQrCode(qrTokenBase64: String)
    fun showEmpty()
    fun showCardDetails(card: PaymentCardItem)
    fun showAddCardScreen()
    fun hideProgress()
    fun showNoNfcDialog()
    /**
     * showRemoveCardOption tells the view whether to offer removing the card alongside the
     * messages.
     */
    fun showErrorMessages(messages: List<String>, showRemoveCardOption: Boolean)
    fun hideRefresh()
    fun setNfcActive(active: Boolean)
}
