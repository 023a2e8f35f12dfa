/*
 * Wraps an okio Sink so that the first IOException from write, flush or close goes to onException
 * instead of the caller, after which the sink stops forwarding anything.
 */
package net.elrovex

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

open class ErrorHandlingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {
    private var failed: Boolean = false

    // An IOException is passed to onException instead of being thrown; after that, calls are ignored.
    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    /**
     * After a failure the bytes are still removed from source, as a real write would remove them;
     * for example, skipping 40 of 100 buffered bytes leaves 60.
     */
    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
