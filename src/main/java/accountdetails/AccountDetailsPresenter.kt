package accountdetails

import app.consent.AccountRepository
import mvp.BasePresenter

/** A presenter that only the generated injector (di/AppInjector.java) names; no screen of this version shows it. */
class AccountDetailsPresenter : BasePresenter<Any>() {
    lateinit var sessionManager: AccountRepository
}
