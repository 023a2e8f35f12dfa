package util

/** Card ids as the 16-digit card numbers the payment cards are stored under. */
object CardNumberUtils {
    fun toCardNumber(cardId: Long): String = cardId.toString().padStart(16, '0')
}
