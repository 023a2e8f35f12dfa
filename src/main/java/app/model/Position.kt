/*
 * Position names nine screen placements, each carrying a lowercase string, and its companion acts
 * as the kotlinx serializer that reads and writes those strings.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

enum class Position(val value: String) {
    TopLeft("top_left"),

    TopCenter("top_center"),

    TopRight("top_right"),

    Left("left"),

    Center("center"),

    Right("right"),

    BottomLeft("bottom_left"),

    BottomCenter("bottom_center"),

    BottomRight("bottom_right");

    // The companion itself serializes positions as their string values
    companion object : KSerializer<Position?> {
        /**
         * A primitive string descriptor makes formats encode a position as a bare string rather
         * than an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Position", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Position? {
            // Matching uses literal strings instead of each entry's value, so changing a value
            // means editing both places; an unknown string such as "middle" yields null instead of
            // throwing.
            return when (decoder.decodeString()) {
                "top_left" -> TopLeft
                "top_center" -> TopCenter
                "top_right" -> TopRight
                "left" -> Left
                "center" -> Center
                "right" -> Right
                "bottom_left" -> BottomLeft
                "bottom_center" -> BottomCenter
                "bottom_right" -> BottomRight
                else -> null
            }
        }

        override fun serialize(encoder: Encoder, value: Position?) {
            // For null nothing is encoded at all.
            if (value != null) {
                encoder.encodeString(value.value)
            }
        }
    }
}
