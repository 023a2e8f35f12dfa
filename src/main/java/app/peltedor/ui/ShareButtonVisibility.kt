/*
 * Frame observer for the standard story header. It saves the current frame as selectedFrame and
 * shows the share button only for a frame whose shareType is set and is not Disabled. Otherwise
 * the button is GONE.
 */
package app.peltedor.ui

import android.view.View
import app.model.StoryFrame
import com.fentavio.peltedor.ShareType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ShareButtonVisibility(private val holder: StoryHeaderHolder) :
    ObservableProperty<StoryFrame?>(null) {

    override fun afterChange(
        property: KProperty<*>, oldValue: StoryFrame?, newValue: StoryFrame?
    ) {
        val selected = holder.frame()
        holder.selectedFrame = selected
        holder.binding.shareButton.visibility =
            if (holder.frame()?.shareType != ShareType.Disabled && holder.frame()?.shareType != null) View.VISIBLE else View.GONE
    }

}
