/*
 * Holds up to ten integer settings keyed by id, with a bit in presentFlags marking each id that
 * has been set. The getters fall back to a default whenever that bit is clear. set records values,
 * merge copies another instance's set entries over this one, and size counts the set ids.
 */
package app.http2

class Settings {
    private var presentFlags = 0
    private val values = IntArray(10)

    fun valueAt(i: Int): Int = values[i]

    fun headerTableSize(): Int {
        // A missing header table size is reported as -1.
        return when (presentFlags and (1 shl PEER_HEADER_TABLE_SIZE)) {
            0 -> -1
            else -> values[PEER_HEADER_TABLE_SIZE]
        }
    }

    fun initialWindowSize(): Int {
        return when (presentFlags and (1 shl PEER_INITIAL_WINDOW_SIZE)) {
            0 -> DEFAULT_INITIAL_WINDOW_SIZE
            else -> values[PEER_INITIAL_WINDOW_SIZE]
        }
    }

    fun maxConcurrentStreams(): Int {
        return when (presentFlags and (1 shl PEER_MAX_CONCURRENT_STREAMS)) {
            0 -> Int.MAX_VALUE
            else -> values[PEER_MAX_CONCURRENT_STREAMS]
        }
    }

    fun maxFrameSize(defaultValue: Int): Int {
        return when (presentFlags and (1 shl PEER_MAX_FRAME_SIZE)) {
            0 -> defaultValue
            else -> values[PEER_MAX_FRAME_SIZE]
        }
    }

    fun isSet(id: Int): Boolean {
        return (presentFlags and (1 shl id)) != 0
    }

    fun merge(other: Settings) {
        for (i in 0 until 10) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    fun set(id: Int, value: Int): Settings {
        // Negative ids are ignored and ids of ten or more are dropped on the next line, so the
        // shift below only ever touches bits 0 to 9.
        val i = id.takeIf { it >= 0 } ?: return this
        if (i >= values.size) return this // Discard unknown settings.

        // For example, set(7, 1000) turns on bit 7 (value 128) and stores 1000 at index 7. Setting
        // the same id again keeps size() unchanged.
        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    fun size(): Int {
        return presentFlags.countOneBits()
    }

    companion object {
        const val PEER_HEADER_TABLE_SIZE = 1
        const val PEER_INITIAL_WINDOW_SIZE = 7
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
        const val PEER_MAX_CONCURRENT_STREAMS = 4
        const val PEER_MAX_FRAME_SIZE = 5
    }
}
