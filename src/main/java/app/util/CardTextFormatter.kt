/*
 * Formats card numbers into space-separated groups and turns HTML strings into Spanned text.
 */
package app.util

import android.text.Html
import android.text.Spanned

class CardTextFormatter {
    companion object {
        fun formatCardNumber(cardNumber: String?): String {
            var cardNumber = cardNumber

            // If the card number is null or empty, return an empty string
            if (cardNumber == null || cardNumber.isEmpty()) {
                return ""
            }

            // Only lengths 13 and 9 are regrouped; any other length, including strings that
            // already contain spaces, is returned as given.
            val length = cardNumber.length
            when (length) {
                13 -> {
                    // Format as xxxx xxx xxx xxx
                    val part1 = cardNumber.substring(0, 4)
                    val part2 = cardNumber.substring(4, 7)
                    val part3 = cardNumber.substring(7, 10)
                    val part4 = cardNumber.substring(10, 13)
                    // For example "1234567890123" becomes "1234 567 890 123".
                    cardNumber = "$part1 $part2 $part3 $part4"
                }
                9 -> {
                    // Format as xxx xxx xxx
                    val part1 = cardNumber.substring(0, 3)
                    val part2 = cardNumber.substring(3, 6)
                    val part3 = cardNumber.substring(6, 9)
                    // For example "123456789" becomes "123 456 789".
                    cardNumber = "$part1 $part2 $part3"
                }
            }

            return cardNumber
        }

        fun toSpanned(text: String): Spanned {
            // Uses the legacy parsing mode, which keeps the spacing behaviour of the older
            // single-argument fromHtml.
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
