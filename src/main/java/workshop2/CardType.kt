package workshop2

enum class CardType(private val description: String, val code: String) {

    GASTRO_CARD("Gastro Pass CARD", "37"),
    FLEXI_CARD("Flexi Pass CARD", "49");

    companion object {

        private val CODE_MAP = values().associateBy(CardType::code)

        // unknown or missing codes fall back to the Gastro card
        fun fromCode(code: String?) = CODE_MAP[code] ?: defaultType

        private val defaultType get() = GASTRO_CARD
    }

}
