/*
 * Rebuilds the header for each non-null group. It empties the container, creates the holder type
 * that matches the group type, attaches its root view and shows the container again.
 * header.headerView is replaced, so later updates reach the new holder.
 */
package app.peltedor.ui

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.databinding2.ExpandedCardBinding
import app.databinding.IncludedLayoutBinding
import app.model.StoryGroup
import com.fentavio.peltedor.StoryGroupType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StoryGroupHeaderInflater(private val header: StoryGroupHeader) :
    ObservableProperty<StoryGroup?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: StoryGroup?, newValue: StoryGroup?) {
        // Assigning null keeps whatever header is already shown.
        newValue ?: return
        // The container stays hidden while empty and becomes visible only after the new root is
        // added.
        header.container.isVisible = false
        header.container.removeAllViews()
        val inflater = LayoutInflater.from(header.container.context)
        // MomentsDefault uses the moments holder with its own layout. Live and every other type
        // share the expanded card layout but get different holders. Inflation has no parent, and
        // the root is attached below.
        header.headerView = when (newValue.type) {
            StoryGroupType.MomentsDefault -> MomentsHeaderHolder(header, IncludedLayoutBinding.inflate(inflater))
            StoryGroupType.Live -> LiveHeaderHolder(header, ExpandedCardBinding.inflate(inflater))
            else -> StoryHeaderHolder(header, ExpandedCardBinding.inflate(inflater))
        }
        header.container.addView(header.headerView.headerBinding.viewBinding.root)
        header.container.isVisible = true
    }
}
