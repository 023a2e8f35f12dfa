/*
 * Adds right spacing after every list item and left spacing before the item at adapter position 0.
 * The outer edges and the gaps between items then all get the same width.
 */
package app.peltedor.tray

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = spacing
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing
        }
    }
}
