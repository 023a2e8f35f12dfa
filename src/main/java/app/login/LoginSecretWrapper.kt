package app.login

/**
 * Ciam and session id parsed from a login secret.
 */
data class LoginSecretWrapper(val ciamId: String?, val sessionId: String?)
