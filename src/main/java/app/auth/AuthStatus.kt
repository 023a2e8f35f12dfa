package app.auth

/**
 * Where the sign-in page sends the user back to: the start of the deep link it redirects to
 * (nav_graph_login).
 */
enum class AuthStatus(val value: String) {
    AUTH_SUCCESS("sodexo://connect/auth/success"),
    AUTH_SUCCESS_PAIRING_REQUIRED("sodexo://connect/auth/pairing"),
    AUTH_ERROR("sodexo://connect/auth/error")
}
