/*
 * Names three scopes, GENERAL, CARD and TOKEN, with no extra data.
 */
package app.payment.cards

enum class CardScope {
    GENERAL,
    CARD,
    TOKEN
}
