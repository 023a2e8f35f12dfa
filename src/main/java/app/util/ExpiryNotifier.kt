package app.util

import java.util.concurrent.TimeUnit

object ExpiryNotifier {
    private val expiredSubject: ff.b_2<SessionEvent> = ff.b_2.k0()
    private var expired: Boolean = false

    // Passes events only while not marked expired, at most one per 500 ms
    fun throttledEvents(): he.p_2<SessionEvent> = expiredSubject.u { !isExpired() }.Y(500L, TimeUnit.MILLISECONDS)

    fun isExpired(): Boolean = expired

    fun emitExpired() = expiredSubject.d(SessionEvent.EXPIRED)

    fun setExpired(expired: Boolean) = let { this.expired = expired }
}
