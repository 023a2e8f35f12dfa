/*
 * Room access to payment cards and their tokens, offering plain, Single and Flowable reads plus
 * several @Transaction writes. The multi-step bodies are static functions in CardStoreDefaults
 * that take the store as an argument. They read the user's cards through getCardsByUser, change
 * each card's default flag with copy, and write the cards back through saveCards. Token rows link
 * to cards by cardId and are deleted together with their card or once expired.
 */
package app.card.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.payment3.PaymentCardEntity
import app.payment3.TokenEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface CardStore {
    /**
     * Uses Room's default abort strategy, so inserting a card whose primary key already exists
     * throws.
     */
    @Insert
    fun saveCard(card: PaymentCardEntity)

    @Query("DELETE FROM cards WHERE cardId IN (:cardId)")
    fun deleteCardById(cardId: String)

    @Update
    fun saveCards(cards: List<PaymentCardEntity>)

    fun getCardsByUser(userId: String): List<PaymentCardEntity>

    /**
     * The CASE maps defaultCard = 1 to 0, so the default card sorts before all the others. The
     * order among the rest is not fixed.
     */
    @Query("SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END")
    fun getCards(): List<PaymentCardEntity>

    /**
     * Same query as getCards, emitted once through a Single.
     */
    @Query("SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END")
    fun observeCards(): Single<List<PaymentCardEntity>>

    @Insert
    fun saveTokens(tokens: List<TokenEntity>)

    @Query("SELECT * FROM tokens WHERE cardId IN (:cardId)")
    fun getTokens(cardId: String): List<TokenEntity>

    @Query("DELETE FROM tokens WHERE cardId IN (:cardId)")
    fun deleteTokensForCard(cardId: String)

    /**
     * An empty id list deletes nothing.
     */
    @Query("DELETE FROM tokens WHERE id in (:tokenIds)")
    fun deleteTokenIds(tokenIds: List<Long>)

    @Transaction
    fun updateCardHolder(cardId: String, userIdentifier: String)

    @Query("SELECT * FROM cards WHERE cardId IN (:cardId)")
    fun observeCard(cardId: String?): Single<PaymentCardEntity>

    /**
     * The Flowable emits again each time the cards table changes.
     */
    @Query("SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END")
    fun observeCardChanges(): Flowable<List<PaymentCardEntity>>

    @Query("SELECT * FROM tokens WHERE cardId IN (:cardId)")
    fun observeTokens(cardId: String): Single<List<TokenEntity>>

    @Transaction
    fun deleteAllCards(userId: String)

    @Transaction
    fun setCardWithTokens(targetCard: PaymentCardEntity, tokenEntityList: List<TokenEntity>, userIdentifier: String)

    @Transaction
    fun updateActiveCard(paymentCardUUID: String, userIdentifier: String)

    @Transaction
    fun saveCardsForUser(cards: List<PaymentCardEntity>, userId: String)

    /**
     * The bodies of the transactions above; CardDaoImpl runs each inside its transaction.
     */
    object CardStoreDefaults {

        // Loads every card and filters them in memory by comparing the identifier's value.
        @JvmStatic
        fun filterCardsByUser(store: CardStore, userIdentifier: String): List<PaymentCardEntity> =
            store.getCards().filter { card -> card.userIdentifier.value == userIdentifier }

        @JvmStatic
        fun removeCard(store: CardStore, cardId: String, adUserCode: String) {
            // A card's tokens are deleted before the card itself.
            store.deleteTokensForCard(cardId)
            store.deleteCardById(cardId)
            // When no remaining card is the default, the first one becomes it
            store.getCardsByUser(adUserCode)
                .takeIf { cards -> cards.isNotEmpty() && !cards.any { card -> card.isDefaultCard } }
                ?.first()
                ?.cardId
                ?.let { newDefaultCardId -> markDefaultCard(store, newDefaultCardId, adUserCode) }
        }

        @JvmStatic
        fun removeInactiveTokens(store: CardStore, cardId: String) {
            // Deletes only tokens marked expired; if none are, the empty id list deletes nothing.
            store.deleteTokenIds(
                store.getTokens(cardId)
                    .filter { token -> token.isExpired }
                    .map { token -> token.id }
            )
        }

        @JvmStatic
        fun updateCard(
            store: CardStore,
            card: PaymentCardEntity,
            tokens: List<TokenEntity>,
            adUserCode: String
        ) {
            // Example: stored cards are A (default) and B, and the incoming card is C. Since C is
            // not among them, A and B are saved with the flag false, and C is inserted with its
            // own flag. If the incoming card is A instead, the flags stay as stored, the stored
            // rows are saved back, and the incoming A is not written. The tokens are inserted in
            // both cases.
            store.getCardsByUser(adUserCode).apply {
                // A card not stored yet clears the default flag of the stored ones
                (map {
                    it.copy(
                        isDefaultCard = if (!any { existingCard ->
                                existingCard.cardId == card.cardId
                            }
                        ) {
                            it.cardId == card.cardId
                        } else {
                            it.isDefaultCard
                        }
                    )
                }
                    .also { updatedEntities ->
                        if (!updatedEntities.any {
                                it.cardId == card.cardId
                            }
                        ) {
                            store.saveCard(card)
                        }
                        store.saveCards(updatedEntities)
                        store.saveTokens(tokens)
                    })
            }
        }

        @JvmStatic
        fun markDefaultCard(store: CardStore, cardId: String, adUserCode: String) {
            store.saveCards(
                store.getCardsByUser(adUserCode)
                    .map {
                        it.copy(isDefaultCard = cardId == it.cardId)
                    }
            )
        }

        @JvmStatic
        fun mergeCards(store: CardStore, updatedCards: List<PaymentCardEntity>, userIdentifier: String) {
            store.saveCards(
                updatedCards.subtract(store.getCards().toSet()).toList()
            )
        }
    }
}
