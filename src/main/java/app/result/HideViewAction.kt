/*
 * Hides the sheet's message row when run through the sheet's animate.
 */
package app.result

import android.view.View

internal class HideViewAction(
    private val sheet: ProductSheet
) : Function0<Unit> {

    override fun invoke() {
        sheet.hiddenRow.visibility = View.GONE
    }
}
