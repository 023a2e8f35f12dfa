package app.binding

import app.auth.AuthStatus
import app.login4.LoginManager
import mvp.BasePresenter
import app.update.LoginPrefs
import com.google.gson.Gson
import one.adastra.sodexo.api.retrofit.ApiException

class LoginPresenter(private val ciamId: String?, private val errorMessage: String?) :
    BasePresenter<LoginView>() {
    lateinit var mLoginPreferences: LoginPrefs
    lateinit var mLoginManager: LoginManager
    private var loginFailed: Boolean = false

    private fun startLogin(jwt: String) {
        view?.setErrorVisible(false)
        loginFailed = false
        execute(
            mLoginManager.login(ciamId ?: "", jwt).q { loginResponse ->
                mLoginManager.resolvePairingOutcome()
            },
            { result ->
                session.loginResponse?.let { response ->
                    when (result) {
                        PairingOutcome.COMPLETED -> view?.onPairingCompleted(response)
                        PairingOutcome.NEW_MOBILE -> view?.showNewMobileScreen()
                        PairingOutcome.CHOOSE -> view?.showChooseScreen()
                    }
                }
            },
            { throwable ->
                if (throwable is ApiException &&
                    throwable.kind === ApiException.Kind.UNAUTHORIZED
                ) {
                    view?.showUnauthorized()
                } else {
                    loginFailed = true
                    val errorResponse = (throwable as? ApiException)
                        ?.body
                        ?.let { Gson().fromJson(it, ErrorResponse::class.java) }
                    mLoginManager.resetLogin()
                    view?.setErrorVisible(
                        true,
                        errorResponse
                            ?.message
                            .orEmpty()
                    )
                }
            }
        )
    }

    fun routeOnStart() {
        if (ciamId != null) {
            mLoginPreferences.ciamId = ciamId
        }
        when {
            errorMessage != null &&
                errorMessage.startsWith(AuthStatus.AUTH_ERROR.value) ->
                view?.setErrorVisible(true)

            mLoginPreferences.jwt.isNullOrBlank() -> view?.showUnauthorized()
            errorMessage != null &&
                errorMessage.startsWith(
                    AuthStatus.AUTH_SUCCESS_PAIRING_REQUIRED.value
                ) -> startLogin(mLoginPreferences.jwt ?: "")
        }
    }

    fun retryAfterError() {
        if (loginFailed) {
            startLogin(mLoginPreferences.jwt ?: "")
        } else {
            view?.showPairingRequired()
        }
    }

    override fun inject() {
        component.inject(this)
    }
}
