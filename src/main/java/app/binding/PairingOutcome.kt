/*
 * Next login step after a CIAM login; LoginPresenter maps each one to a screen.
 */
package app.binding

enum class PairingOutcome {
    COMPLETED,
    NEW_MOBILE,
    CHOOSE
}
