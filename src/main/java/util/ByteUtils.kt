/*
 * Joins, fills and slices byte arrays. Each join returns a new array; concatInto folds its parts
 * left to right, starting from an empty array. copyRange follows Arrays.copyOfRange, which pads
 * with zeros past the end of the array.
 */
package util

/**
 * Byte array helpers of the cryptogram calculation.
 */
object ByteUtils {

    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second

    fun concatInto(vararg parts: ByteArray): ByteArray =
        parts.fold(ByteArray(0)) { result, part -> result + part }

    fun setAll(array: ByteArray, value: Byte) = array.fill(value)

    fun copyRange(array: ByteArray, from: Int, to: Int): ByteArray = java.util.Arrays.copyOfRange(array, from, to)
}
