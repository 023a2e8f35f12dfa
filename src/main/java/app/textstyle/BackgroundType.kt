package app.textstyle

import rg.c_2
import tg.d_2
import ug.e_2
import ug.f_2

enum class BackgroundType(val value: String) {
    SHARP("sharp"),
    SOFT("soft"),
    ROUND("round"),
    RETRO("retro");

    companion object Serializer : c_2<BackgroundType?> {
        override val descriptor = tg.a("PeltedorTextBackgroundType", d_2.i_2)

        override fun serialize(encoder: f_2, value: BackgroundType?) =
            encoder.D(value?.value ?: "none")

        override fun deserialize(decoder: e_2) =
            when (decoder.p()) {
                "sharp" -> SHARP
                "soft" -> SOFT
                "round" -> ROUND
                "retro" -> RETRO
                else -> null
            }
    }
}
