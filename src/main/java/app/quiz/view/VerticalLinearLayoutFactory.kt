/*
 * Builds a vertical LinearLayout. Unlike the other factories, it sets no id and no clipping
 * options.
 */
package app.quiz.view

import android.content.Context
import android.widget.LinearLayout

class VerticalLinearLayoutFactory(private val context: Context) : () -> LinearLayout {
    
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }
}
