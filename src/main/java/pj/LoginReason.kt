/*
 * Selects which flow LoginPresenter runs: plain email login or pairing.
 */
package pj

enum class LoginReason {
    LOGIN, PAIRING
}
