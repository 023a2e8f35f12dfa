/*
 * Closed set of two registration outcomes, each a singleton: Success or Failure.
 */
package app.registration

sealed interface RegistrationResult {

    object Success : RegistrationResult
    object Failure : RegistrationResult
}
