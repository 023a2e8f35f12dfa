package app.login3

import app.login4.LoginManager
import mvp.BasePresenter
import errors.ApiError
import javax.inject.Inject

class LoginPresenter: BasePresenter<LoginView>()  {

    @Inject
    lateinit var loginManager: LoginManager
    private var pan= ""

    fun setPan(pan: String){
        this.pan = pan
    }

    fun login() {
        val observable = loginManager.loginWithPan(this.pan)
        getView()?.showLoading(true)
        getView()?.showError(null)
        subscribe(observable, ::onLoginResponse, ::onLoginFailure)
    }

    override fun inject() {
        getComponent().inject(this)
    }

    private fun onLoginResponse(loginErrorCodeEnum: ApiError) {
        getView()?.showLoading(false)
        when (loginErrorCodeEnum.getErrorCode()) {
            null -> {
                this.session.getLoginResponse()?.let {
                    getView()?.showLoginSuccess(it)
                }
            }

            else -> {
                getView()?.showError(LoginError.WRONG_PAN)
            }
        }
    }

    private fun onLoginFailure(throwable: Throwable) {
        getView()?.showLoading(false)
        getView()?.showError(LoginError.GENERIC)
    }
}
