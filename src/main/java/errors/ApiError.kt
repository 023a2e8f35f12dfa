package errors

import one.adastra.sodexo.api.retrofit.ErrorCode

/**
 * Error body of a failed backend call; [httpCode] is the HTTP status it came with.
 */
data class ApiError(
    val code: ErrorCode? = null,
    val message: String? = null,
    val httpCode: Int? = null,
) {
    val errorCode: ErrorCode? get() = code

    val statusCode: Int? get() = httpCode
}
