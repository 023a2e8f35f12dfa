/*
 * Receives the outcome of a biometric operation; onAuthenticationFail defaults to doing nothing.
 */
package app.biometric

interface AuthCallback<T> {

    fun onError(e: Exception)

    fun onSuccess(result: T)

    fun onEnrollmentRequired()

    fun onUnavailable()

    fun onAuthenticationError()

    fun onAuthenticationFail(errorCode: Int) {}
}
