/*
 * Wraps the card database behind Rx types for payment cards and their tokens. The constructor
 * builds the Room database with the encrypting identifier converter, so identifiers are encrypted
 * on disk and compared as plain text after reading. Writes are deferred Completables that run
 * their DAO call on subscription, on whatever scheduler the caller chooses. Reads return the DAO's
 * Rx streams or a plain list.
 */
package app.payment2

import android.content.Context
import androidx.room.Room
import app.card.db.CardStore
import app.galnetra.CardKeyManager
import app.payment.cards.PaymentPrefs
import app.payment3.PaymentCardEntity
import app.payment3.TokenEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import one.adastra.sodexo.payment.manager.db.MobilePaymentDatabase

class PaymentCardRepository(
    private val context: Context, private val paymentSharedPreferences: PaymentPrefs,
    keyStoreManager: CardKeyManager
) {

    private val database: MobilePaymentDatabase
    private val paymentCardDao: CardStore

    /**
     * Each repository instance builds its own database object on the mobile-payment file, with the
     * converter registered before build.
     */
    init {
        val tokenConverter = CardTokenConverter(keyStoreManager)
        database = Room.databaseBuilder(context, MobilePaymentDatabase::class.java, "mobile-payment")
            .addTypeConverter(tokenConverter)
            .build()
        paymentCardDao = database.getCardDao()
    }

    fun insertCards(cards: List<PaymentCardEntity>): Completable {
        // Nothing is written until the Completable is subscribed; calling this without subscribing
        // has no effect.
        return Completable.fromAction {
            paymentCardDao.saveCards(cards)
        }
    }

    fun updateCardsForUser(updatedCards: List<PaymentCardEntity>, adUserCode: String): Completable {
        return Completable.fromAction {
            paymentCardDao.saveCardsForUser(updatedCards, adUserCode)
        }
    }

    fun setCardAdUser(cardId: String, adUserCode: String?): Completable {
        // A null adUserCode returns an error Completable at once and never reaches the DAO. The
        // two methods that follow use the same pattern.
        return adUserCode?.let {
            Completable.fromAction {
                paymentCardDao.updateActiveCard(cardId, adUserCode)
            }
        } ?: Completable.error(Throwable("adUserCode not provided"))
    }

    fun updateCardToken(cardId: String, adUserCode: String?): Completable {
        return adUserCode?.let {
            Completable.fromAction {
                paymentCardDao.updateCardHolder(cardId, adUserCode)
            }
        } ?: Completable.error(Throwable("adUserCode not provided"))
    }

    fun deleteCard(cardId: String): Completable {
        return Completable.fromAction {
            paymentCardDao.deleteAllCards(cardId)
        }
    }

    fun updateTimestamp(timestamp: Long): Completable {
        return Completable.fromAction {
            paymentCardDao.deleteTokenIds(listOf(timestamp))
        }
    }

    // Fetch all cards
    fun getAllCards(): List<PaymentCardEntity> {
        // Runs the query synchronously on the calling thread. The builder does not allow
        // main-thread queries, so this must be called from a background thread.
        return paymentCardDao.getCards()
    }

    fun getCardsForUser(userIdentifier: String): Flowable<List<PaymentCardEntity>> {
        // Filtering happens in memory on the decrypted identifier value, and the list is filtered
        // again each time the DAO stream emits a change.
        return paymentCardDao.observeCardChanges().map { it.filter { card -> card.userIdentifier.value == userIdentifier } }
    }

    fun observeCardsForUser(userIdentifier: String): Single<List<PaymentCardEntity>> {
        // Unlike the method above, this emits a single filtered snapshot.
        return paymentCardDao.observeCards().map { it.filter { card -> card.userIdentifier.value == userIdentifier } }
    }

    fun observeDefaultCard(): Single<PaymentCardEntity> {
        // The selected card id is read when this method is called, not on subscription, so a later
        // change of selection needs a new call.
        return paymentCardDao.observeCard(paymentSharedPreferences.selectedCardId)
    }

    fun getTokens(cardId: String): Single<List<TokenEntity>> {
        return paymentCardDao.observeTokens(cardId)
    }

    fun insertCardWithTokens(paymentCardEntity: PaymentCardEntity, tokenEntities: List<TokenEntity>, adUserCode: String?): Completable {
        return adUserCode?.let {
            Completable.fromAction {
                // The card, its tokens and the user code are passed to one DAO call together.
                paymentCardDao.setCardWithTokens(paymentCardEntity, tokenEntities, adUserCode)
            }
        } ?: Completable.error(Throwable("adUserCode not provided"))
    }
}
