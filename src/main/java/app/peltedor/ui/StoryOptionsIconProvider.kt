/*
 * Supplies the options icon on demand. It prefers the icon set in the moments styling config and
 * only otherwise asks g.a_2.b for the storyOptionsIcon drawable, using the header root's context.
 */
package app.peltedor.ui

import android.graphics.drawable.Drawable
import res.DrawableIds

class StoryOptionsIconProvider(
    private val outer: StoryGroupHeader,
    private val holder: MomentsHeaderHolder,
) : () -> Drawable? {
    override fun invoke(): Drawable? = outer.config.moments.iconStyling.storyOptionsIcon
        ?: g.a_2.b(holder.headerBinding.viewBinding.root.context, DrawableIds.storyOptionsIcon)

}
