/*
 * Draws each binding's bitmap onto one canvas at its margin offset, in list order, so later items
 * paint over earlier ones.
 */
package app.quiz.view

import android.graphics.Canvas
import android.view.ViewGroup

/** Draws each item's current bitmap onto the canvas, offset by the item's margins. */
internal class CanvasBitmapDrawer(val canvas: Canvas) : Function1<List<BottomSheetContentBinding>, Unit> {
    override fun invoke(p1: List<BottomSheetContentBinding>) {
        for (obj in p1) {
            // Items that have no bitmap yet are skipped.
            val currentBitmap = obj.currentBitmap ?: continue
            val x = obj.layoutParams as? ViewGroup.MarginLayoutParams
            // Layout params that are not margin params fall back to an offset of 0.
            val left = x?.leftMargin?.toFloat() ?: 0.0f
            val y = obj.layoutParams as? ViewGroup.MarginLayoutParams
            canvas.drawBitmap(currentBitmap, left, y?.topMargin?.toFloat() ?: 0.0f, null)
        }
    }
}
