package app.payment.cards

import app.galnetra.CardKeyManager
import app.payment2.PaymentCardRepository
import app.payment3.TokenEntity
import app.ui.CompositeDisposable
import he.w_2

class TokenManager(
    private val paymentDbManager: PaymentCardRepository,
    private val keyStoreManager: CardKeyManager
) {

    /**
     * Holds the timestamp-update subscriptions started by cacheCard.
     */
    private val cache: CompositeDisposable = CompositeDisposable()

    /**
     * Null tokens are ignored so no update is started for them.
     */
    private fun cacheCard(token: PaymentToken?) {
        if (token == null) return
        cache.subscribeWithDefaults(paymentDbManager.updateTimestamp(token.tokenReferenceId))
    }

    private fun toCard(entity: TokenEntity): PaymentToken? {
        val card = PaymentToken(
            id = entity.id,
            paymentToken = keyStoreManager.decrypt(entity.encryptedToken) ?: "",
            cryptogramType = entity.assuranceLevel,
            creationDate = entity.creationDate,
            expiryDate = entity.expiryDate,
            renewalDate = entity.renewalDate,
            status = "ACTIVE",
            publicKey = entity.publicKey,
        )
        // A card without a payment token is dropped, but its timestamp is still updated.
        return if (card.hasPaymentToken()) card else {
            cacheCard(card)
            null
        }
    }

    private fun loadCards(cardId: String): w_2<List<PaymentToken>> {
        // Unusable tokens are skipped; the rest are ordered earliest expiry first.
        return paymentDbManager.getTokens(cardId).q { tokens ->
            tokens.mapNotNull { toCard(it) }.sortedBy { it.expiryDate }
        }
    }

    private fun queryCards(cardId: String): w_2<List<PaymentToken>> {
        // deleteCard is issued before the tokens are loaded.
        return paymentDbManager.deleteCard(cardId).c(loadCards(cardId))
    }

    fun fetchCard(cardId: String): w_2<PaymentToken> {
        // first() throws NoSuchElementException when no usable token remains.
        return queryCards(cardId).q { it.first() }.j { cacheCard(it) }
    }

    fun countCards(cardId: String): w_2<Int> {
        return queryCards(cardId).q { it.size }
    }

    fun countCardsWithId(cardId: String): w_2<Pair<String, Int>> {
        return queryCards(cardId).q { cardId to it.size }
    }
}
