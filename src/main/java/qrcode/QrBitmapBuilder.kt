/*
 * Draws a text as a black-and-white ARGB_8888 QR code bitmap with ZXing. from() starts a builder
 * with error correction level L and a size of 125 by 125, and withErrorCorrection and withSize
 * change those values and return the same builder. bitmap() encodes with whatever values are set
 * when it is called.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws a text as a QR code bitmap.
 */
class QrBitmapBuilder private constructor(private val text: String) {
    private var errorCorrection = ErrorCorrectionLevel.L
    private var width = DEFAULT_SIZE
    private var height = DEFAULT_SIZE

    fun withErrorCorrection(level: ErrorCorrectionLevel) = apply { errorCorrection = level }

    fun withSize(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(
            text, BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.ERROR_CORRECTION to errorCorrection)
        )
        // Pixels are filled row by row. Index i maps to column i % width and row i / width, so in
        // a matrix 125 wide, index 130 is column 5 of row 1. Set modules become black and clear
        // ones white.
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix[index % matrix.width, index / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private const val DEFAULT_SIZE = 125

        fun from(text: String) = QrBitmapBuilder(text)
    }
}
