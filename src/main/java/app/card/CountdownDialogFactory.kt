/*
 * Returns a new countdown dialog presenter on each create call.
 */
package app.card

import mvp.PresenterFactory

class CountdownDialogFactory : PresenterFactory<CountdownDialog> {

    override fun create(): CountdownDialog {
        return CountdownDialog()
    }
}
