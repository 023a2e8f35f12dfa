/*
 * Re-emits any failure as a failed Completable carrying a TokenStateException that pairs the cause
 * with the current, possibly null, token state.
 */
package app.payment.cards

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.atomic.AtomicReference

internal class ErrorMapper(
    private val tokenState: AtomicReference<TokenState?>
) : Function1<Throwable, CompletableSource> {
    override fun invoke(it: Throwable): CompletableSource {
        return TokenStateException(tokenState.get(), it)
            .let {
                Completable.error(it)
            }
    }
}
