package app.bytes

import sh.e0_2
import sh.e_2
import sh.r_2
import sh.w_2

/**
 * A byte array containing the chars in `0123456789abcdef`.
 */
internal val hexBytes: ByteArray = e0_2.a("0123456789abcdef")

/**
 * Reads the next [newline] bytes as a line, then skips the line terminator
 * (`\r\n` or `\n`).
 */
fun e_2.readUtf8Line(newline: Long) = when {
    // The newline > 0 guard keeps newline - 1 from going negative on an empty line, which then
    // takes the '\n' branch.
    newline > 0 && q0(newline - 1L) == '\r'.code.toByte() -> {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = R0(newline - 1L)
        skip(2L)
        result
    }
    else -> {
        // Read everything until '\n', then skip the '\n'.
        val result = R0(newline)
        skip(1L) // Skip '\n'.
        result
    }
}

/**
 * Returns the index of the option in [options] that the buffer starts with, -1 if there is none,
 * or -2 if [requireMore] is set and the buffer ran out before a decision could be made.
 */
internal fun e_2.select(options: r_2, requireMore: Boolean = false): Int {
    // An empty buffer decides nothing: -2 when more data is required, otherwise -1.
    val head = X ?: return if (requireMore) -2 else -1
    var seg: w_2? = head
    var buf = head.a
    var pos = head.b
    var limit = head.c

    // The trie is a flat IntArray of nodes. Each node is a prefix count followed by the index of
    // an option that ends there, or -1 if none does.
    val trie = options.m()
    var prefixIndex = 0
    var result = -1

    scan@ while (true) {
        val prefix = trie[prefixIndex++]
        val nextStep = trie[prefixIndex++]
        // Keep the latest complete option; it is returned when a later byte fails to match.
        if (nextStep != -1) result = nextStep

        if (seg == null) break

        // A negative prefix is a run of -prefix bytes that must all match in order. A non-negative
        // one lists that many alternative bytes.
        if (prefix < 0) {
            // Scan through a range of bytes.
            val rangeLimit = prefixIndex + prefix * -1
            while (true) {
                val byte = 0xff and buf[pos++].toInt()
                if (byte != trie[prefixIndex++]) return result
                val lastInRange = prefixIndex == rangeLimit
                // Segments form a ring, so returning to head means the buffer is exhausted.
                if (pos == limit) {
                    seg = seg.f
                    pos = seg!!.b
                    buf = seg.a
                    limit = seg.c
                    if (seg === head) {
                        // Data ran out mid-run, so fall through to the final return, which gives
                        // -2 or the last complete match.
                        if (!lastInRange) break@scan
                        seg = null
                    }
                }
                if (lastInRange) {
                    // A non-negative entry is a final option index. A negative one is the negated
                    // trie position of the next node.
                    val nextPrefix = trie[prefixIndex]; val value = nextPrefix
                    if (value >= 0) return value
                    prefixIndex = -value
                    continue@scan
                }
            }
        } else {
            // Linear search through byte options.
            val byte = 0xff and buf[pos++].toInt()
            var option = prefixIndex
            val optionLimit = prefixIndex + prefix
            while (true) {
                if (option == optionLimit) return result

                if (byte == trie[option]) {
                    // Child entries sit prefix slots after the option bytes, one per byte.
                    val selectTrie = trie[option + prefix]
                    if (pos == limit) {
                        seg = seg.f
                        pos = seg!!.b
                        buf = seg.a
                        limit = seg.c
                        if (seg === head) {
                            seg = null // No more segments! The next trie node will be our last.
                        }
                    }
                    if (selectTrie >= 0) return selectTrie
                    prefixIndex = -selectTrie
                    continue@scan
                }
                option++
            }
        }
    }

    return if (requireMore) -2 else result
}
