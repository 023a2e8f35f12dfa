/*
 * Defines four text background shapes, each with a lowercase string value, and a string serializer
 * that maps shapes to those values and back.
 */
package app.textstyle

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

enum class BackgroundType(val value: String) {
    SHARP("sharp"),
    SOFT("soft"),
    ROUND("round"),
    RETRO("retro");

    companion object Serializer : KSerializer<BackgroundType?> {
        override val descriptor = PrimitiveSerialDescriptor("PeltedorTextBackgroundType", PrimitiveKind.STRING)

        /**
         * A null value is written as "none", which deserialize turns back into null through its
         * else branch.
         */
        override fun serialize(encoder: Encoder, value: BackgroundType?) =
            encoder.encodeString(value?.value ?: "none")

        /**
         * Any string other than the four shape values, "none" included, yields null rather than an
         * error.
         */
        override fun deserialize(decoder: Decoder) =
            when (decoder.decodeString()) {
                "sharp" -> SHARP
                "soft" -> SOFT
                "round" -> ROUND
                "retro" -> RETRO
                else -> null
            }
    }
}
