package app.auth

/**
 * Where the sign-in page sends the user back to: the start of the deep link it redirects to
 * (nav_graph_login).
 */
enum class AuthStatus(val value: String) {
    AUTH_SUCCESS("sodexo://login/success"),
    AUTH_SUCCESS_PAIRING_REQUIRED("sodexo://login/pairing"),
    AUTH_ERROR("sodexo://login/error")
}
