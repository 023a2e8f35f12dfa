/*
 * Describes card controls, each keyed by a string id.
 */
package one.adastra.sodexo.payment.cards

sealed interface CardControl {
    val id: String

    /**
     * Here action has no default, so callers must pass it, even if null.
     */
    data class GenericCardControl(
        override val id: String,
        val icon: Int,
        val text: Int,
        val action: CardAction?
    ) : CardControl

    /**
     * Unlike GenericCardControl, action defaults to null and bottomMargin to false.
     */
    data class CardErrorInfo(
        override val id: String,
        val icon: Int,
        val text: Int,
        val action: CardAction? = null,
        val bottomMargin: Boolean = false,
    ) : CardControl
}
