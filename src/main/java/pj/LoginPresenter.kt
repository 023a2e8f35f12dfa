package pj

import app.update.LoginPrefs
import app.login4.LoginManager
import mvp.BasePresenter
import app.binding.PairingOutcome
import one.adastra.sodexo.api.retrofit.ApiException
import one.adastra.sodexo.api.retrofit.ErrorCode
import one.adastra.sodexo.login.model.LoginResponse

class LoginPresenter(
    private val reason: LoginReason
) : BasePresenter<LoginView>() {

    lateinit var mLoginManager: LoginManager
    lateinit var mLoginPreferences: LoginPrefs

    override fun inject() {
        component().inject(this)
    }

    fun login(email: String, password: String) {
        view?.setLoading(true)

        when (reason) {
            LoginReason.LOGIN -> {
                loginWithEmail(email, password)
            }
            LoginReason.PAIRING -> loginWithPairing(email, password)
        }
    }

    private fun loginWithEmail(email: String, password: String) {
        subscribe(
            mLoginManager.loginUser(email, password),
            this::onLoginSuccess,
            this::onLoginError
        )
    }

    private fun onLoginSuccess(response: LoginResponse) {
        onLoginCompleted()
    }

    private fun onLoginError(throwable: Throwable) {
        handleError(throwable)
    }

    private fun loginWithPairing(email: String, password: String) {
        val login = mLoginManager.loginUser(email, password)
        subscribe(
            login.B {
                mLoginManager.pair(
                    ciamId = mLoginPreferences.ciamId.orEmpty(),
                    jwt = mLoginPreferences.jwt.orEmpty()
                ).q {
                    mLoginManager.fetchStatus()
                }
            },
            this::onPairingSuccess,
            this::onPairingError
        )
    }

    private fun onPairingSuccess(result: PairingOutcome) {
        handleResult(result)
    }

    private fun onPairingError(throwable: Throwable) {
        handleError(throwable)
    }

    private fun onLoginCompleted() {
        view?.setLoading(false)
        view?.showLoginSuccess()
    }

    private fun handleResult(result: PairingOutcome) {
        view?.setLoading(false)
        val login = loginSession.getLoginResponse() ?: return
        when (result) {
            PairingOutcome.COMPLETED -> {
                view?.showCompleted(login)
            }
            PairingOutcome.NEW_MOBILE -> {
                view?.showNewMobile()
            }
            PairingOutcome.CHOOSE -> {
                view?.showChooseAccount(mLoginPreferences.ciamId)
            }
            else -> {}
        }
    }

    private fun handleError(throwable: Throwable) {
        view?.setLoading(false)
        throwable.let {
            if (throwable is ApiException) {
                if (throwable.error?.code == ErrorCode.ACCOUNT_ALREADY_MIGRATED) {
                    view?.showAlreadyMigrated()
                    return
                }
            }
        }
        view?.showError(throwable)
    }
}
