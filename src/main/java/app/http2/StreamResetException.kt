/*
 * An IOException carrying a reset stream's ErrorCode, which is also shown in the message.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamResetException(
    @JvmField val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
