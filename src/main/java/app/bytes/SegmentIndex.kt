package app.bytes

import sh.y_2

internal fun IntArray.binarySearch(value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        // ushr keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = get(mid)
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // Not found: -(insertion point + 1), which is always negative.
    return -(low + 1)
}

/** Returns the index of the segment that holds the byte at [pos]. */
internal fun y_2.segmentIndexFor(pos: Int) =
    G().binarySearch(pos + 1, 0, H().size).let { i -> if (i < 0) i.inv() else i }
