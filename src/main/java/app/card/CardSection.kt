/*
 * Names the three sections a card screen can show.
 */
package app.card

enum class CardSection {
    TRANSACTIONS,
    CARD_DETAIL,
    CARD_INFO
}
