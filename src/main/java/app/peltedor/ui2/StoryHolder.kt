/*
 * Shows a per-frame overlay for one story group inside the given container, rebuilding it whenever
 * currentFrame is assigned. StoryViewObserver picks an icon-and-stats item or a seek-bar item, and
 * SelectedIndexObserver passes each new selectedIndex to whichever item is current. storyGroup and
 * isOverlay are read when currentFrame changes, so they must be set first. The three seek
 * callbacks are lateinit and must be assigned before the user touches a seek bar, or the listener
 * throws.
 */
package app.peltedor.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.databinding2.IconBinding
import app.databinding2.SeekBinding
import app.model.StoryFrame
import app.model.StoryGroup
import app.stats.LikeStats
import app.storage.KeyValueStorage
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.PeltedorConfig
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Story Holder'ların temel fonksiyonlarını sağlar
class StoryHolder(
    val container: ViewGroup,
    val config: PeltedorConfig
) {
    /**
     * Replaced only when a new item is built; a frame that yields no item leaves the old object
     * here even though its view has been removed.
     */
    var currentItem: StoryItem? = null

    var isOverlay = false

    var storyGroup: StoryGroup? = null

    var currentFrame: StoryFrame? by StoryViewObserver(null, this)

    var selectedIndex: Int? by SelectedIndexObserver(null, this)

    lateinit var onUserSeek: (Long) -> Unit

    lateinit var onUserSeekStarted: () -> Unit

    lateinit var onUserSeekEnded: () -> Unit

    open class SelectedIndexObserver(
        initial: Int?,
        private val holder: StoryHolder
    ) : ObservableProperty<Int?>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            // Reads holder.selectedIndex rather than newValue; both hold the same value because
            // afterChange runs after the store.
            holder.currentItem?.onIndexChanged(index = holder.selectedIndex)
        }
    }

    class StoryViewObserver(
        initial: StoryFrame?,
        private val holder: StoryHolder
    ) : ObservableProperty<StoryFrame?>(initial) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: StoryFrame?,
            newValue: StoryFrame?
        ) {
            val frame = newValue
            val storyGroup = holder.storyGroup
            // With no group set, a frame change is ignored entirely and the previous overlay stays
            // visible.
            if (frame == null || storyGroup == null) {
                return
            }

            // The container is hidden and cleared before choosing, so a frame matching neither
            // case ends with an empty, GONE container.
            holder.container.visibility = View.GONE
            holder.container.removeAllViews()

            // Group type is checked first: a LongVideo frame in a MomentsDefault group gets the
            // icon item, not a seek bar.
            val item = when {
                storyGroup.type == StoryGroupType.MomentsDefault -> holder.ItemBinder(
                    IconBinding.inflate(LayoutInflater.from(holder.container.context)),
                    holder.isOverlay
                )
                frame.type == StoryType.LongVideo -> holder.SeekViewHolder(
                    SeekBinding.inflate(LayoutInflater.from(holder.container.context))
                )
                else -> null
            }
            if (item != null) {
                holder.currentItem = item
                holder.currentItem?.let {
                    holder.container.addView(it.container)
                    holder.container.visibility = View.VISIBLE
                }
            }
        }
    }

    abstract class StoryItem(val container: ViewGroup) {
        open fun onIndexChanged(index: Int?) {
        }
    }

    inner class ItemBinder(
        private val binding: IconBinding,
        private val isOverlay: Boolean = false
    ) : StoryItem(binding.root) {

        private val storyLikeView: StoryLikeView by lazy { StoryLikeView(this@StoryHolder.container.context, config) }
        private val likeStatsView: LikeStatsView by lazy { LikeStatsView(this@StoryHolder.container.context, config) }
        private val likeStatusStorage by lazy {
            KeyValueStorage(this@StoryHolder.container.context, "stryly-moments-like-status")
        }

        /**
         * Runs on every assignment, even of the same value; the stats views are attached before
         * the null check, so they appear even when the index is null.
         */
        var selectedIndex: Int? by Delegates.observable<Int?>(null) { _, _, _ ->
            attachStatsViews()
            val index = selectedIndex ?: return@observable
            // getOrNull turns an out-of-range index into 0 views and null like stats instead of
            // throwing.
            storyLikeView.setViewStats(storyGroup?.frames?.getOrNull(index)?.stats?.views ?: 0)
            likeStatsView.setLikeStats(
                storyGroup?.frames?.getOrNull(index)?.stats?.let {
                    LikeStats(it.views, it.likes, it.users)
                }
            )
        }

        override fun onIndexChanged(index: Int?) {
            selectedIndex = index
        }

        // İstatistik görünümlerini henüz eklenmemişlerse köke ekler
        private fun attachStatsViews() {
            // The parent check stops repeated index changes from adding the same view twice, which
            // addView would reject.
            if (storyLikeView.parent == null) {
                binding.root.addView(storyLikeView)
            }
            if (likeStatsView.parent == null) {
                binding.root.addView(likeStatsView)
            }
        }
    }

    inner class SeekViewHolder(binding: SeekBinding) : StoryItem(binding.root) {
        /**
         * True from the start of a drag until its stop is handled.
         */
        var isSeekingStarted = false

        init {
            binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this@StoryHolder, this))
        }
    }

    // SeekBar için özel listener
    private class SeekBarListener(
        private val holder: StoryHolder,
        private val item: SeekViewHolder
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            holder.onUserSeekStarted()
            item.isSeekingStarted = true
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (seekBar == null) {
                return
            }
            val frame = holder.currentFrame ?: return
            // Progress is scaled by 0.01, treating it as a percentage; for a duration of 60000 and
            // progress 25, the seek target is 60000 * 0.25 = 15000.
            holder.onUserSeek((frame.duration * (seekBar.progress * 0.01)).toLong())
            holder.onUserSeekEnded()
            item.isSeekingStarted = false
        }
    }
}
