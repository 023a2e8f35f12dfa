/*
 * Runs the phone-change form. Typed phone and PAN values go into state flows, are debounced and
 * validated into one shared list of error items, and that list is passed to the view. Submitting
 * sends the phone and optional PAN through the session data manager, then maps the error code to a
 * loading state, OTP navigation or extra items. attachView must come before any input callback,
 * since it creates the scope every launch uses.
 */
package one.adastra.sodexo.phonenumber.change

import android.util.Patterns
import phoneform.PhoneChangeView
import mvp.BasePresenter
import errors.ApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import one.adastra.sodexo.api.retrofit.ErrorCode
import one.adastra.sodexo.views.LoadingView

/**
 * Milliseconds of quiet before a value is validated, so quick keystrokes only validate the last
 * value.
 */
private const val INPUT_VALIDATION_DELAY = 200L

class PhoneChangePresenter : BasePresenter<PhoneChangeView>() {

    private lateinit var scope: CoroutineScope
    private val phoneFlow = MutableStateFlow<String?>("")
    private val panFlow = MutableStateFlow("")
    /**
     * Holds the items for both inputs; each validator removes only its own type, so phone and PAN
     * errors can coexist.
     */
    private val items = mutableListOf<PhoneChangeItem>()
    private var currentPhone: String? = null
    /**
     * When true, a PAN that is not exactly 16 characters adds EmptyPanItem on the next PAN
     * validation.
     */
    var panRequired = false

    override fun inject() {
        component().injectPhoneChangePresenter(this)
    }

    override fun start() {
        collectPhoneFlow()
        collectPanFlow()
        // Pushing the stored number into the phone flow validates it right away; it is also kept
        // for showCurrentPhone and OTP navigation.
        val currentPhone = mSessionDataManager.getPrimaryMobileNumber()
        this.currentPhone = currentPhone
        onPhoneChanged(currentPhone)
    }

    fun submitPhone() {
        val token = mSessionDataManager.getPrimaryEmployeeCode()
        val pan = if (!panFlow.value.isNullOrEmpty()) {
            panFlow.value
        } else {
            null
        }
        val phone = phoneFlow.value
        // Nothing is sent while the flow holds null; otherwise the view shows loading until
        // onPhoneSubmitted resets it.
        if (phone != null) {
            view?.showLoading(LoadingView.State.LOADING)
            subscribe(
                mSessionDataManager.requestMobileLink(token, phone, result = pan)
            ) { error ->
                onPhoneSubmitted(phone, error)
            }
        }
    }

    fun onPanChanged(pan: String) {
        scope.launch {
            panFlow.emit(pan)
        }
    }

    fun onPhoneChanged(phone: String?) {
        scope.launch {
            phoneFlow.emit(phone)
        }
    }

    override fun attachView(view: PhoneChangeView?) {
        super.attachView(view)
        // A new scope is created on each attach because detachView cancels the old one; start then
        // relaunches the collectors.
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        start()
    }

    fun showCurrentPhone() {
        currentPhone?.let { view?.setCurrentPhone(it) }
    }

    private fun collectPhoneFlow() {
        scope.launch {
            phoneFlow.debounce(INPUT_VALIDATION_DELAY).collect { phone ->
                validatePhone(phone)
            }
        }
    }

    private fun collectPanFlow() {
        scope.launch {
            panFlow.debounce(INPUT_VALIDATION_DELAY).collect { pan ->
                validatePan(pan)
            }
        }
    }

    private suspend fun validatePhone(phone: String?) {
        withContext(Dispatchers.Main) {
            // Earlier phone items are cleared first, so a valid number leaves no phone entry. For
            // example, "abc" adds PhoneErrorItem, while "" or null adds EmptyPhoneItem.
            items.removeIf { item -> item.type == PhoneChangeItem.InputType.PHONE }
            if (!phone.isNullOrEmpty()) {
                if (!Patterns.PHONE.toRegex().matches(phone)) {
                    items.add(PhoneChangeItem.PhoneErrorItem)
                }
            } else {
                items.add(PhoneChangeItem.EmptyPhoneItem)
            }
        }
        refreshItems()
    }

    private suspend fun validatePan(pan: String?) {
        withContext(Dispatchers.Main) {
            items.removeIf { item -> item.type == PhoneChangeItem.InputType.PAN }
            // A null PAN has a null length, so it counts as invalid.
            val isValidPan = pan?.length == 16
            if (panRequired && !isValidPan) {
                items.add(PhoneChangeItem.EmptyPanItem)
            }
        }
        refreshItems()
    }

    private fun onPhoneSubmitted(phone: String, error: ApiError?) {
        view?.showLoading(LoadingView.State.NORMAL)
        handleSubmitResult(error, phone)
    }

    private fun handleSubmitResult(error: ApiError?, phone: String) {
        // Other codes, or a null error, only restore the normal loading state.
        if (error?.code == ErrorCode.SEND_FAIL_CODE) {
            view?.showLoading(LoadingView.State.ERROR)
        } else if (error?.code == ErrorCode.VERIFICATION_NEEDED_CODE) {
            view?.navigateToOtp(currentPhone, phone)
        } else if (error?.code == ErrorCode.OLD_PHONE_NUMBER_VERIFIED) {
            view?.navigateToOtp(currentPhone, phone)
        } else if (error?.code == ErrorCode.INVALID_PAN_FOR_NEW_MOBILE) {
            // Added without clearing other items, and at most once each; the next validation of
            // the same input type removes it.
            items.addIfAbsent(PhoneChangeItem.PanErrorItem)
            refreshItems()
        } else if (error?.statusCode == 500) {
            items.addIfAbsent(PhoneChangeItem.MobileErrorItem)
            refreshItems()
        }
    }

    private fun MutableList<PhoneChangeItem>.addIfAbsent(item: PhoneChangeItem) {
        if (!contains(item)) {
            add(item)
        }
    }

    override fun detachView() {
        super.detachView()
        // Stops the collectors and any pending emits.
        scope.coroutineContext.cancel()
    }

    fun refreshItems() {
        view?.showErrors(items)
    }

    companion object
}
