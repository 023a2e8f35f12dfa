package app.payment.cards

import he.b_2
import he.d_2
import java.util.concurrent.atomic.AtomicReference

internal class ErrorMapper(
    private val tokenState: AtomicReference<TokenState?>
) : Function1<Throwable, d_2> {
    override fun invoke(it: Throwable): d_2 {
        return TokenStateException(tokenState.get(), it)
            .let {
                b_2.j(it)
            }
    }
}
