/*
 * Singleton error meaning a poll is still pending; retry predicates test for it by type.
 */
package card.enrollment

object PendingException: Throwable()
