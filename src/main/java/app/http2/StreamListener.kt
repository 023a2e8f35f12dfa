/*
 * Callback interface for HTTP/2 stream events, each tied to a streamId: request headers, response
 * headers, data and resets. NONE is one shared instance that accepts every event and throws its
 * data away.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NONE: StreamListener = SilentStreamListener()

        private class SilentStreamListener : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>) = true
            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean) = true
            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Skipping the length bytes moves the source past this payload even though nothing
                // keeps the data.
                source.skip(length.toLong())
                return true
            }
            override fun onRstStream(streamId: Int, errorCode: ErrorCode) { }
        }
    }
}
