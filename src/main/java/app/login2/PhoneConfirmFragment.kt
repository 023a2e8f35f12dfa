package app.login2

import app.login4.LoginManager
import mvp.BasePresenter
import one.adastra.sodexo.views.LoadingView.LoadingState
import javax.inject.Inject

class PhoneConfirmFragment : BasePresenter<PhoneConfirmView>() {

    @Inject
    lateinit var mLoginManager: LoginManager

    fun loadDefaultPhones() {
        val loginResponse = loginSession.getLoginResponse() ?: return
        view {
            showDefaultPhones(loginResponse.phoneOfFirstEmployee.orEmpty(), loginResponse.scPhone)
        }
    }

    fun selectPhone(phone: String) {
        val loginResponse = loginSession.getLoginResponse() ?: return

        if (phone == loginResponse.phoneOfFirstEmployee) {
            view {
                showConfirmed(loginResponse)
            }
        } else {
            view {
                setLoadingState(LoadingState.LOADING)
            }

            subscribe(mLoginManager.sendPhoneCode(phone, true), {
                view {
                    setLoadingState(LoadingState.NORMAL)
                }
                view {
                    showPhoneSent(phone)
                }
            }, {
                view {
                    setLoadingState(LoadingState.ERROR)
                }
            })
        }
    }

    override fun inject() {
        component().inject(this)
    }

}
