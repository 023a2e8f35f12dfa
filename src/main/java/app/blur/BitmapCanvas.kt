/*
 * Canvas whose drawing goes into the given bitmap.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Canvas

internal class BitmapCanvas(bitmap: Bitmap) : Canvas(/* bitmap = */ bitmap)
