package app.payment2

import android.content.Context
import androidx.room.Room
import app.card.db.CardStore
import app.galnetra.CardKeyManager
import app.payment.cards.PaymentPrefs
import app.payment3.PaymentCardEntity
import app.payment3.TokenEntity
import he.b_2
import he.g_2
import he.w_2
import one.adastra.sodexo.payment.manager.db.MobilePaymentDatabase

class PaymentCardRepository(
    private val context: Context, private val paymentSharedPreferences: PaymentPrefs,
    keyStoreManager: CardKeyManager
) {

    private val database: MobilePaymentDatabase
    private val paymentCardDao: CardStore

    init {
        val tokenConverter = CardTokenConverter(keyStoreManager)
        database = Room.databaseBuilder(context, MobilePaymentDatabase::class.java, "mobile-payment")
            .addTypeConverter(tokenConverter)
            .build()
        paymentCardDao = database.getCardDao()
    }

    fun insertCards(cards: List<PaymentCardEntity>): b_2 {
        return b_2.k {
            paymentCardDao.saveCards(cards)
        }
    }

    fun updateCardsForUser(updatedCards: List<PaymentCardEntity>, adUserCode: String): b_2 {
        return b_2.k {
            paymentCardDao.saveCardsForUser(updatedCards, adUserCode)
        }
    }

    fun setCardAdUser(cardId: String, adUserCode: String?): b_2 {
        return adUserCode?.let {
            b_2.k {
                paymentCardDao.updateActiveCard(cardId, adUserCode)
            }
        } ?: b_2.j(Throwable("adUserCode not provided"))
    }

    fun updateCardToken(cardId: String, adUserCode: String?): b_2 {
        return adUserCode?.let {
            b_2.k {
                paymentCardDao.updateCardHolder(cardId, adUserCode)
            }
        } ?: b_2.j(Throwable("adUserCode not provided"))
    }

    fun deleteCard(cardId: String): b_2 {
        return b_2.k {
            paymentCardDao.deleteAllCards(cardId)
        }
    }

    fun updateTimestamp(timestamp: Long): b_2 {
        return b_2.k {
            paymentCardDao.deleteTokenIds(if_.n_2.d(timestamp))
        }
    }

    // Fetch all cards
    fun getAllCards(): List<PaymentCardEntity> {
        return paymentCardDao.getCards()
    }

    fun getCardsForUser(userIdentifier: String): g_2<List<PaymentCardEntity>> {
        return paymentCardDao.observeCardChanges().l { it.filter { card -> card.userIdentifier.value == userIdentifier } }
    }

    fun observeCardsForUser(userIdentifier: String): w_2<List<PaymentCardEntity>> {
        return paymentCardDao.observeCards().q { it.filter { card -> card.userIdentifier.value == userIdentifier } }
    }

    fun observeDefaultCard(): w_2<PaymentCardEntity?> {
        return paymentCardDao.observeCard(paymentSharedPreferences.selectedCardId)
    }

    fun getTokens(cardId: String): w_2<List<TokenEntity>> {
        return paymentCardDao.observeTokens(cardId)
    }

    fun insertCardWithTokens(paymentCardEntity: PaymentCardEntity, tokenEntities: List<TokenEntity>, adUserCode: String?): b_2 {
        return adUserCode?.let {
            b_2.k {
                paymentCardDao.setCardWithTokens(paymentCardEntity, tokenEntities, adUserCode)
            }
        } ?: b_2.j(Throwable("adUserCode not provided"))
    }
}
