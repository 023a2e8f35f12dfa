/*
 * Horizontal RecyclerView with nested scrolling turned off. It creates its own tray adapter and
 * spacing decoration in init and receives its string items through setup.
 */
package app.peltedor.tray

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.util.ScreenUtils

@SuppressLint("NotifyDataSetChanged")
class StoryTrayView @JvmOverloads internal constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onUserInteractionStarted: () -> Unit

    internal val adapter: StoryTrayAdapter = StoryTrayAdapter()

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setAdapter(this@StoryTrayView.adapter)
        isNestedScrollingEnabled = false
        addSpacingDecoration()
    }

    private fun addSpacingDecoration() {
        // Spacing is 3.35% of screen width, truncated. A width of 1080 gives 36.18, so the spacing
        // is 36.
        val margin = ScreenUtils.screenSize().width() * 0.0335

        addItemDecoration(SpacingItemDecoration(margin.toInt()))
    }

    fun setup(items: List<String>) {
        // The adapter gets a copy, so later changes to the caller's list do not reach it.
        adapter.items = items.toList()
    }
}
