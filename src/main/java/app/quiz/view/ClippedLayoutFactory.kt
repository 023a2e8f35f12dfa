/*
 * Each call builds a new transparent RelativeLayout, and unlike the id-assigning layout factories
 * it generates no view id.
 */
package app.quiz.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

internal class ClippedLayoutFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = RelativeLayout(context).also {
        // With both clipping flags off, child views can draw past this layout's bounds and
        // padding.
        it.clipChildren = false
        it.clipToPadding = false
        it.setBackgroundColor(Color.TRANSPARENT)
    }
}
