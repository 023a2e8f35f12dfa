package app.registration

import mvp.BasePresenter

class RegistrationPresenter : BasePresenter<RegistrationView>() {

    /**
     * Hands this presenter to the component for dependency injection.
     */
    override fun inject() {
        component().inject(this)
    }
}
