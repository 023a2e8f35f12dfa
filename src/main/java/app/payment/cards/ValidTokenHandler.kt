/*
 * Maps a card's valid-token count to a TokenState and stores it in tokenState for later steps
 * sharing that reference. Only Missing or Ok trigger a certificate renewal, whose response
 * KeyStoreResponseMapper turns into a Completable; any other state, null included, completes at
 * once.
 */
package app.payment.cards

import app.payment3.PaymentCardEntity
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.atomic.AtomicReference

internal class ValidTokenHandler(
    private val tokenState: AtomicReference<TokenState?>,
    private val paymentCardManager: PaymentCardManager,
    private val card: PaymentCardEntity
) : Function1<Int, CompletableSource> {
    override fun invoke(validTokens: Int): CompletableSource {
        tokenState.set(paymentCardManager.toCardType(validTokens))

        return when (tokenState.get()) {
            TokenState.Missing, TokenState.Ok -> paymentCardManager.dieboldScepService
                .renewCertificate(card, paymentCardManager.deviceId, validTokens)
                .let {
                    it.flatMapCompletable(KeyStoreResponseMapper(paymentCardManager, card, validTokens))
                }

            else ->
                Completable.complete()
        }
    }
}
