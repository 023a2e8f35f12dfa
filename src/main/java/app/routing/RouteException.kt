/*
 * Wraps the first connection failure as its cause, attaches every later failure to it as a
 * suppressed exception, and tracks the most recent one separately.
 */
package app.routing

import java.io.IOException

class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
  val firstConnectException: IOException
  var lastConnectException: IOException = firstConnectException
    private set

  fun addConnectException(e: IOException) {
    firstConnectException.addSuppressed(e)
    lastConnectException = e
  }

  init {
    this.firstConnectException = firstConnectException
  }
}
