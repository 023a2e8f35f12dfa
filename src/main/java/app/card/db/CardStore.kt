package app.card.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.payment3.PaymentCardEntity
import app.payment3.TokenEntity
import he.g_2
import he.w_2
import if_.n_2

@Dao
interface CardStore {
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    fun saveCard(card: PaymentCardEntity)

    @Query("DELETE FROM payment_cards WHERE cardId = :cardId")
    fun deleteCardById(cardId: String)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun saveCards(cards: List<PaymentCardEntity>)

    fun getCardsByUser(userIdentifier: String): List<PaymentCardEntity> =
        getCards().filter { card -> card.owner.userIdentifier == userIdentifier }

    @Query("SELECT * FROM payment_cards")
    fun getCards(): List<PaymentCardEntity>

    @Query("SELECT * FROM payment_cards")
    fun loadCards(): w_2<List<PaymentCardEntity>>

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    fun saveTokens(tokens: List<TokenEntity>)

    @Query("SELECT * FROM tokens WHERE cardId = :cardId")
    fun getTokens(cardId: String): List<TokenEntity>

    @Query("DELETE FROM tokens WHERE cardId = :cardId")
    fun deleteTokensForCard(cardId: String)

    @Query("DELETE FROM tokens WHERE tokenId IN (:tokenIds)")
    fun deleteTokenIds(tokenIds: List<Long>)

    @Transaction
    fun removeCard(cardId: String, adUserCode: String) {
        deleteTokensForCard(cardId)
        deleteCardById(cardId)
        // When no remaining card is the default, the first one becomes it
        getCardsByUser(adUserCode)
            .takeIf { cards -> cards.isNotEmpty() && !cards.any { card -> card.defaultCard } }
            ?.first()
            ?.cardId
            ?.let { newDefaultCardId -> markDefaultCard(newDefaultCardId, adUserCode) }
    }

    @Query("SELECT * FROM payment_cards WHERE cardId = :cardId LIMIT 1")
    fun observeCard(cardId: String): w_2<PaymentCardEntity>

    @Query("SELECT * FROM payment_cards")
    fun observeCardChanges(): g_2<List<PaymentCardEntity>>

    @Query("SELECT * FROM tokens WHERE cardId = :cardId")
    fun observeTokens(cardId: String): w_2<List<TokenEntity>>

    @Transaction
    fun removeInactiveTokens(cardId: String) {
        deleteTokenIds(
            getTokens(cardId)
                .filter { token -> token.isExpired() }
                .map { token -> token.id }
        )
    }

    @Transaction
    fun updateCard(
        card: PaymentCardEntity,
        tokens: List<TokenEntity>,
        adUserCode: String
    ) {
        getCardsByUser(adUserCode).apply {
            // A card not stored yet clears the default flag of the stored ones
            (map {
                it.copy(
                    defaultCard = if (!any { existingCard ->
                            existingCard.cardId == card.cardId
                        }
                    ) {
                        it.cardId == card.cardId
                    } else {
                        it.defaultCard
                    }
                )
            }
                .also { updatedEntities ->
                    if (!updatedEntities.any {
                            it.cardId == card.cardId
                        }
                    ) {
                        saveCard(card)
                    }
                    saveCards(updatedEntities)
                    saveTokens(tokens)
                })
        }
    }

    fun markDefaultCard(cardId: String, adUserCode: String) {
        saveCards(
            getCardsByUser(adUserCode)
                .map {
                    it.copy(defaultCard = cardId == it.cardId)
                }
        )
    }

    fun mergeCards(updatedCards: List<PaymentCardEntity>, userIdentifier: String) {
        saveCards(
            n_2.K0(
                n_2.A0(
                    updatedCards,
                    n_2.O0(getCards())
                )
            )
        )
    }
}
