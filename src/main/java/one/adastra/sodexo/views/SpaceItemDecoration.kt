/*
 * Adds a fixed gap after every RecyclerView item except the last. The gap goes below items in
 * vertical mode and to their right in horizontal mode.
 */
package one.adastra.sodexo.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(context: Context, space: Int, private val orientation: Orientation = Orientation.VERTICAL) : RecyclerView.ItemDecoration() {

    /**
     * space is a dimension resource id, resolved to pixels on first use.
     */
    private val size by lazy { context.resources.getDimensionPixelSize(space) }

    @Keep
    enum class Orientation {
        VERTICAL,
        HORIZONTAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With five items, positions 0 to 3 get the gap and position 4 gets none.
        if (parent.getChildAdapterPosition(view) != state.itemCount - 1) {
            when (orientation) {
                Orientation.VERTICAL -> outRect.bottom = size
                Orientation.HORIZONTAL -> outRect.right = size
            }
        }
    }
}
