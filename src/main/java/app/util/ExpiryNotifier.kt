/*
 * Broadcasts session-expiry events through one shared subject; a flag set by callers mutes them
 * once expiry is handled.
 */
package app.util

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ExpiryNotifier {
    private val expiredSubject: PublishSubject<SessionEvent> = PublishSubject.create()
    private var expired: Boolean = false

    // Passes events only while not marked expired, at most one per 500 ms
    fun throttledEvents(): Observable<SessionEvent> = expiredSubject.filter { !isExpired() }.throttleFirst(500L, TimeUnit.MILLISECONDS)

    fun isExpired(): Boolean = expired

    /**
     * Subscribers that joined before this call get the event; a PublishSubject does not replay it
     * to later ones.
     */
    fun emitExpired() = expiredSubject.onNext(SessionEvent.EXPIRED)

    fun setExpired(expired: Boolean) = let { this.expired = expired }
}
