package one.adastra.sodexo.api.retrofit

import com.google.gson.Gson
import com.google.gson.JsonParseException
import errors.ApiError
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * A failed API call: an HTTP error (with its [response] and error [body]), a network failure or
 * an unexpected error.
 */
class ApiException private constructor(
    message: String?,
    val url: String?,
    val response: Response<*>?,
    val body: String?,
    val kind: Kind,
    cause: Throwable?,
) : RuntimeException(message, cause) {

    enum class Kind { HTTP, UNAUTHORIZED, NETWORK, UNEXPECTED }

    /** The error body parsed as [ApiError], or null when there is none. */
    val error: ApiError? by lazy {
        try {
            body?.let { Gson().fromJson(it, ApiError::class.java) }
        } catch (e: JsonParseException) {
            null
        }
    }

    companion object {
        @JvmStatic
        fun fromResponse(url: String, response: Response<*>, retrofit: Retrofit): ApiException {
            val body = response.errorBody()?.string()
            val kind = if (response.code() == 401) Kind.UNAUTHORIZED else Kind.HTTP
            return ApiException("${response.code()} ${response.message()} ($url)", url, response, body, kind, null)
        }

        @JvmStatic
        fun fromIOException(exception: IOException): ApiException =
            ApiException(exception.message, null, null, null, Kind.NETWORK, exception)

        @JvmStatic
        fun fromThrowable(throwable: Throwable): ApiException =
            ApiException(throwable.message, null, null, null, Kind.UNEXPECTED, throwable)
    }
}
