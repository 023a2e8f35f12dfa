/*
 * Defines two sizing modes and a custom serializer that maps each one to a lowercase string, so a
 * Sizing is stored as a plain string and any unrecognised string reads back as null.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = Sizing.Serializer::class)
enum class Sizing(val value: String) {
    Fit("fit"), Fill("fill");

    class Serializer : KSerializer<Sizing?> {
        /**
         * Returns the companion's single string descriptor, so every Serializer instance describes
         * the same primitive.
         */
        override val descriptor: SerialDescriptor get() = Sizing.descriptor

        // Unknown values decode to null instead of failing.
        override fun deserialize(decoder: Decoder): Sizing? =  when (decoder.decodeString()) {
            "fit" -> Fit
            "fill" -> Fill
            else -> null
        }

        override fun serialize(encoder: Encoder, value: Sizing?) {
            // A null value writes nothing; otherwise the entry's string is encoded, for example
            // "fill" for Fill.
            value?.value?.let { encoder.encodeString(it) }
        }
    }

    companion object {
        val serializer = Serializer()
        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Sizing", PrimitiveKind.STRING)
    }
}
