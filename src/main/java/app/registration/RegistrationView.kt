/*
 * View contract that displays a single registration outcome.
 */
package app.registration

import mvp.BaseView

interface RegistrationView : BaseView {

    fun showResult(result: RegistrationResult)
}
