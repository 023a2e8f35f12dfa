package app.payment.cards

import app.payment3.PaymentCardEntity
import he.b_2
import he.d_2
import java.util.concurrent.atomic.AtomicReference

internal class ValidTokenHandler(
    private val tokenState: AtomicReference<TokenState?>,
    private val paymentCardManager: PaymentCardManager,
    private val card: PaymentCardEntity
) : Function1<Int, d_2> {
    override fun invoke(validTokens: Int): d_2 {
        tokenState.set(paymentCardManager.toCardType(validTokens))

        return when (tokenState.get()) {
            TokenState.Missing, TokenState.Ok -> paymentCardManager.scepService
                .prepareGalneTra(card, paymentCardManager.deviceId, validTokens)
                .let {
                    it.n(KeyStoreResponseMapper(paymentCardManager, card, validTokens))
                }

            else ->
                b_2.d()
        }
    }
}
