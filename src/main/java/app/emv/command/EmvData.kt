package app.emv.command

abstract class EmvData {

    abstract fun getAtc(): String

    // Pads a partial last block with 80 followed by 00 bytes up to `length` bytes.
    open fun padToLength(length: Int): String {
        var result = toString()
        val paddedLength = length * 2
        val modulo = result.length % paddedLength
        require(modulo.rem(2) == 0) { "Data are HEX encoded array of bytes and cannot be of odd length." }
        if (modulo >= 2) {
            result += "80"
            for (i in 0 until (paddedLength - (modulo + 2)) step 2) {
                result += "00"
            }
        }
        return result
    }
}
