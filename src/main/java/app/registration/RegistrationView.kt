package app.registration

import app.base.BaseView

interface RegistrationView : BaseView {

    /**
     * Receives either Success or Failure; there is no other outcome.
     */
    fun showResult(result: RegistrationResult)
}
