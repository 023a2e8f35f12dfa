package app.registration

import mvp.BasePresenter

class RegistrationPresenter : BasePresenter<RegistrationView>() {

    /**
     * The component injects nothing into this presenter (AppInjector has no members for it), so
     * there is nothing to hand over.
     */
    override fun inject() {
    }
}
