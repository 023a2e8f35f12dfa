/*
 * Holds one charset constant, UTF-8, in a single shared object.
 */
package encoding

import java.nio.charset.Charset

object EncodingConstants {
    val CHARSET: Charset = Charsets.UTF_8
}
