/*
 * Lists three text decorations and a serializer that encodes each one as its enum ordinal against
 * a descriptor with three elements, u, s and u+s.
 */
package app.textstyle

import rg.c_2
import ug.e_2
import ug.f_2
import vg.t_2
import vg.y_2

enum class TextDecoration {
    UNDERLINE,
    STRIKE_THROUGH,
    UNDERLINE_AND_STRIKE_THROUGH;

    object Serializer : y_2<TextDecoration> {
        override val descriptor: tg.e_2 =
            t_2("com.fentavio.peltedor.config.styling.PeltedorTextStyle", 3).apply {
                n("u", false)
                n("s", false)
                n("u+s", false)
            }

        override fun a(): Array<c_2<*>> = super.a()

        override fun b(): Array<c_2<*>> = arrayOf()

        /**
         * Indexes values() with the decoded int, so it relies on the ordinal that serialize
         * writes.
         */
        override fun deserialize(decoder: e_2) = TextDecoration.values()[decoder.g(descriptor)]

        override fun serialize(encoder: f_2, value: TextDecoration) {
            // Reordering the enum entries changes what existing encoded data decodes to.
            encoder.w(descriptor, value.ordinal)
        }
    }
}
