/*
 * Runs on every assignment and reloads the group icon into holder.groupIconView with Glide,
 * ignoring the new value itself. The URL is rebuilt from the outer group and the holder's icon key
 * each time.
 */
package app.peltedor.ui

import com.bumptech.glide.Glide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HeaderIconLoader(private val holder:HeaderHolder) :
    ObservableProperty<String?>(null) {

    override fun afterChange(
        property: KProperty<*>, oldValue: String?, newValue: String?
    ) {
        Glide.with(holder.headerBinding.viewBinding.root.context.applicationContext).load(
            holder.outer.group()?.run {
                // A later rule overrides an earlier one. The default is prefix plus iconPath, an
                // iconPath starting with http is used as it is, and an iconPaths entry for the
                // holder's key wins over both. With no group, null is passed to load.
                var path = iconUrlPrefix + iconPath
                if (iconPath.startsWith("http")) {
                    path = iconPath
                }
                if (iconPaths != null && holder.iconKey() != null && iconPaths[holder.iconKey()] != null) {
                    path = iconUrlPrefix + iconPaths[holder.iconKey()]
                }
                path
            }
        ).g().into(holder.groupIconView)
    }

}
