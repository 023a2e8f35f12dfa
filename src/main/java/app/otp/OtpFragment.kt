package app.otp

import he.p_2
import ke.c_2
import mvp.BasePresenter
import errors.ApiError
import one.adastra.sodexo.login.model.LoginResponse
import java.util.concurrent.TimeUnit

class OtpFragment : BasePresenter<OtpView>() {
    private var subscription: c_2? = null

    override fun inject() {
        injector().inject(this)
    }

    private fun scheduleResendTimeout() {
        subscribe(p_2.c0(2, TimeUnit.SECONDS), ::onResendTimeout)
    }

    private fun onResendTimeout(duration: Long) {
        view()?.onResendEnabled()
    }

    private fun onSendSuccess(result: ApiError) {
        startCountdown()
        view()?.setLoading(false)
        view()?.onResendEnabled()
    }

    private fun onSendError(error: Throwable) {
        view()?.setLoading(false)
    }

    private fun startCountdown() {
        val duration = 30L
        val countdownObservable = p_2.E(0, 1, TimeUnit.SECONDS)
                .X { it <= duration }
                .H { duration - it }

        subscription?.g()
        subscribe(countdownObservable) { onCountdownTick(it) }
    }

    private fun onCountdownTick(seconds: Long) {
        view()?.showSecondsLeft(seconds.toInt())
    }

    private fun onVerifyResult(response: LoginResponse?, error: ApiError) {
        val errorStatus = error.errorCode
        if (errorStatus != null) {
            view()?.setLoading(false)
            view()?.showErrorStatus(errorStatus)
            scheduleResendTimeout()
        } else {
            view()?.showLoginResponse(response)
        }
    }

    private fun onVerifyError(error: Throwable) {
        view()?.setLoading(false)
    }

    fun showFirstEmployeePhone() {
        val phone = accountRepository.loginResponse?.phoneOfFirstEmployee
        view()?.showPhoneNumber(phone)
    }

    fun requestOtp() {
        val loginResponse = accountRepository.loginResponse ?: return
        val employee = loginResponse.employee ?: return
        val employeeItem = employee[accountRepository.employeeIndex] ?: return
        val employeeCode = employeeItem.employeeCode
        view()?.setLoading(true)
        subscribe(
                accountRepository.requestEmployeeDetails(employeeCode!!),
                ::onSendSuccess,
                ::onSendError
        )
    }

    fun verifyOtp(code: String) {
        val loginResponse = accountRepository.loginResponse
        val employeeCode = loginResponse?.employee?.get(accountRepository.employeeIndex)?.employeeCode ?: return
        view()?.setLoading(true)
        subscribe(
                accountRepository.verifyLinkCode(employeeCode, code),
                { error: ApiError -> onVerifyResult(loginResponse, error) },
                ::onVerifyError
        )
    }

    companion object
}
