/*
 * Turns the stored token entities for a card into PaymentToken objects, decrypting each token with
 * keyStoreManager. Every public query first completes deleteCard for the id, then loads the
 * tokens, drops those that toCard rejects and sorts the rest by expiryDate. Timestamp updates are
 * handed to cache rather than returned to the caller.
 */
package app.payment.cards

import app.galnetra.CardKeyManager
import app.payment2.PaymentCardRepository
import app.payment3.TokenEntity
import app.ui.CompositeDisposable
import io.reactivex.Single

class TokenManager(
    private val paymentDbManager: PaymentCardRepository,
    private val keyStoreManager: CardKeyManager
) {

    private val cache: CompositeDisposable = CompositeDisposable()

    private fun cacheCard(token: PaymentToken?) {
        if (token == null) return
        cache.subscribe(paymentDbManager.updateTimestamp(token.id))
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
        // A card without a payment token still has its timestamp updated before it is rejected.
        return if (card.hasPaymentToken) card else {
            cacheCard(card)
            null
        }
    }

    private fun loadCards(cardId: String): Single<List<PaymentToken>> {
        return paymentDbManager.getTokens(cardId).map { tokens ->
            tokens.mapNotNull { toCard(it) }.sortedBy { it.expiryDate }
        }
    }

    private fun queryCards(cardId: String): Single<List<PaymentToken>> {
        return paymentDbManager.deleteCard(cardId).andThen(loadCards(cardId))
    }

    fun fetchCard(cardId: String): Single<PaymentToken> {
        // first() picks the earliest expiry. On an empty list it throws NoSuchElementException,
        // which the Single delivers as an error.
        return queryCards(cardId).map { it.first() }.doOnSuccess { cacheCard(it) }
    }

    fun countCards(cardId: String): Single<Int> {
        return queryCards(cardId).map { it.size }
    }

    fun countCardsWithId(cardId: String): Single<Pair<String, Int>> {
        return queryCards(cardId).map { cardId to it.size }
    }
}
