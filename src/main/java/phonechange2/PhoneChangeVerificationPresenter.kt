/*
 * Drives the phone-change verification screen: it runs a countdown, submits the entered code for
 * the selected employee, requests a resend and maps API errors to view calls. The coroutine scope
 * is created in attachView and cancelled in onDestroy, so the methods that use it need the view
 * attached first. Results return through subscribe into handleResult or onResendResult, which
 * reset the loading state and choose what to show. pendingError holds only the status-500 case, so
 * clearPendingError can hide it later.
 */
package phonechange2

import app.consent.AccountRepository
import app.util.secondsTickerFlow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.BasePresenter
import errors.ApiError
import one.adastra.sodexo.api.retrofit.ErrorCode
import one.adastra.sodexo.views.LoadingView

class PhoneChangeVerificationPresenter : BasePresenter<PhoneChangeVerificationView>() {

    @Inject
    lateinit var sessionManager: AccountRepository

    private lateinit var scope: CoroutineScope
    private var countdownJob: Job? = null
    private var pendingError: VerificationError? = null

    override fun attachView(view: PhoneChangeVerificationView?) {
        super.attachView(view)
        // The SupervisorJob keeps one failing child coroutine from cancelling the other launches
        // in this scope.
        scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun inject() {
        component().injectPhoneChangeVerificationPresenter(this)
    }

    // ---- Countdown ----

    fun startCountdown() {
        // Cancelling the previous job keeps a single ticker running when the countdown restarts,
        // for example after a resend.
        countdownJob?.cancel()
        countdownJob = scope.launch {
            secondsTickerFlow(period = 30).collect { secondsLeft ->
                withContext(Dispatchers.Main) {
                    getView()?.updateCountdown(secondsLeft)
                }
            }
        }
    }

    // ---- Code submission ----

    fun submitCode(verificationCode: String?) {
        scope.launch(Dispatchers.IO) {
            // A null code, or no employee at the stored index, ends the submit without any view
            // update.
            if (verificationCode == null) return@launch
            val employee = sessionManager.loginResponse
                ?.employee
                ?.get(sessionManager.employeeIndex) ?: return@launch

            // The view is updated on Main because this coroutine runs on IO.
            scope.launch(Dispatchers.Main) {
                getView()?.setLoadingState(LoadingView.State.LOADING)
            }

            subscribe(sessionManager.verifyLinkCode(employee.code, verificationCode)) { error ->
                handleResult(error)
            }
        }
    }

    fun resendCode() {
        val employeeCode = sessionManager.getPrimaryEmployeeCode()
        getView()?.setLoadingState(LoadingView.State.LOADING)
        subscribe(sessionManager.requestEmployeeDetails(employeeCode)) { error ->
            onResendResult(error)
        }
    }

    fun clearPendingError(isName: Boolean) {
        // Clears only the error stored by the status-500 path, and does nothing when isName is
        // true.
        if (pendingError == VerificationError.InvalidCodeError && !isName) {
            pendingError = null
            getView()?.showError(pendingError)
        }
    }

    // ---- Result handling ----

    private fun handleResult(apiError: ApiError?) {
        getView()?.setLoadingState(LoadingView.State.NORMAL)
        handleSubmitResult(apiError)
    }

    private fun onResendResult(apiError: ApiError?) {
        // Any HTTP code on the resend error counts as failure; otherwise the countdown restarts
        // and the shown error is cleared.
        if (apiError?.httpCode != null) {
            getView()?.setLoadingState(LoadingView.State.NORMAL)
            getView()?.showError(VerificationError.InvalidCodeError)
            return
        }
        startCountdown()
        getView()?.setLoadingState(LoadingView.State.NORMAL)
        pendingError = null
        getView()?.showError(pendingError)
    }

    private fun handleSubmitResult(apiError: ApiError?) {
        val code = apiError?.code
        // Branches are checked in order, so an error-code match wins over status 500: CODE_INVALID
        // with status 500 shows the error without storing it.
        when {
            code == ErrorCode.SEND_FAIL_CODE ->
                getView()?.showError(VerificationError.InvalidCodeError)
            code == ErrorCode.OLD_PHONE_NUMBER_VERIFIED ->
                getView()?.showOldPhoneVerified()
            code == ErrorCode.VERIFICATION_NEEDED_CODE ->
                getView()?.showError(VerificationError.InvalidCodeError)
            code == ErrorCode.CODE_INVALID ->
                getView()?.showError(VerificationError.InvalidCodeError)
            apiError?.statusCode == 500 -> {
                pendingError = VerificationError.InvalidCodeError
                getView()?.showError(pendingError)
            }
            apiError?.httpCode != null ->
                getView()?.showError(VerificationError.InvalidCodeError)
            else ->
                getView()?.showGenericError()
        }
    }
}
