/*
 * Auth flow kinds, each carrying its lowercase string form in value.
 */
package security.auth

enum class AuthAction(val value: String) {
    LOGIN(value = "login"),
    REGISTER(value = "register")
}
