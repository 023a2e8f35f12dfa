/*
 * The two kinds of login failure the login view can show.
 */
package app.login3

enum class LoginError {
    GENERIC,
    WRONG_PAN,
}
