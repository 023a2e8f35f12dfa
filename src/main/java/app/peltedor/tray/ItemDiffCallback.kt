/*
 * Lets DiffUtil compare old and new string lists by equality.
 */
package app.peltedor.tray

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldItems: List<String>,
    private val newItems: List<String>,
    private val callback: StoryTrayAdapter
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * This uses the same test as identity, so a changed string counts as a removal plus an
     * insertion, never an in-place update.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

}
