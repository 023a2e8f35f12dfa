/*
 * Form for entering a new phone number, and on the PAN step also a card number. Each edit is
 * forwarded to the presenter. The presenter sends back per-field errors, the current number and
 * the loading state. Submitting leads to navigateToOtp, which opens verification with the numbers
 * and the next step.
 */
package one.adastra.sodexo.phonenumber.change

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.BaseMvpFragment
import app.login3.PanFormatWatcher
import app.databinding.PhoneChangeBinding
import mvp.PresenterFactory
import app.util.safeNavigate
import com.google.android.material.textfield.TextInputLayout
import one.adastra.sodexo.utils.PhoneChangeParams
import one.adastra.sodexo.utils.PhoneChangeStep
import one.adastra.sodexo.views.LoadingView
import phoneform.PhoneChangePresenterFactory
import phoneform.PhoneChangeView
import phoneform.PhoneChangeViewModel
import sodexo.mobile.R

class PhoneChangeFragment : BaseMvpFragment<PhoneChangePresenter, PhoneChangeView, PhoneChangeBinding>(), PhoneChangeView {

    /**
     * Navigation arguments are parsed lazily from the fragment's arguments on first access.
     */
    private val viewModel by navArgs<PhoneChangeViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PhoneChangeBinding = PhoneChangeBinding::inflate

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<PhoneChangePresenter> {
        return PhoneChangePresenterFactory()
    }

    /**
     * setupViews runs before the presenter calls. This way the text listeners already exist when
     * setCurrentPhone fills the field, and that fill reaches presenter.onPhoneChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenter.refreshItems()
        presenter.showCurrentPhone()
    }

    /**
     * With no params in the arguments, a default PhoneChangeParams is used, and its step then
     * decides isPanStep.
     */
    private val currentParams
        get() = viewModel.params ?: PhoneChangeParams()

    private val isPanStep: Boolean
        get() = currentParams.step == PhoneChangeStep.ENTER_NUMBER_WITH_PAN

    /**
     * A null item or a null messageRes clears the error text and disables the error slot, so stale
     * messages vanish.
     */
    private fun showError(layout: TextInputLayout, item: PhoneChangeItem?) {
        val message = item?.messageRes?.let { getString(it) }
        layout.error = message
        layout.isErrorEnabled = message != null
    }

    private fun setupViews() {
        binding.apply {
            panInputLayout.isVisible = isPanStep
            panDescriptionText.isVisible = isPanStep
            // The presenter is told whether the PAN field counts toward validation. This matches
            // the field's visibility.
            presenter.panRequired = isPanStep
            header.headerText.setText(R.string.title_phone_change)
            phoneInput.apply {
                addTextChangedListener(PhoneNumberFormattingTextWatcher())
                addTextChangedListener {
                    presenter.onPhoneChanged(it?.toString())
                }
            }
            changeButton.setOnClickListener(::onContinueClick)
            panInput.addTextChangedListener(PanFormatWatcher { text -> presenter.onPanChanged(text) })
        }
    }

    private fun onContinueClick(view: View) {
        presenter.submitPhone()
    }

    override fun navigateToOtp(oldNumber: String?, newNumber: String) {
        // The PAN step verifies the new number directly. Every other step first goes through OTP
        // on the old number.
        val step = if (isPanStep) PhoneChangeStep.ENTER_OTP
        else PhoneChangeStep.ENTER_OTP_OLD_NUMBER
        findNavController().safeNavigate(
            PhoneChangeDirections.create(
                PhoneChangeParams(oldNumber, newNumber, step)
            )
        )
    }

    /**
     * Only the last error of each input type is shown. The button is enabled only when the list is
     * empty. For example, a single PAN error hides no phone message but still disables the button.
     */
    override fun showErrors(errors: List<PhoneChangeItem>) {
        val phoneError = errors.lastOrNull { it.type == PhoneChangeItem.InputType.PHONE }
        showError(binding.phoneInputLayout, phoneError)
        val panError = errors.lastOrNull { it.type == PhoneChangeItem.InputType.PAN }
        showError(binding.panInputLayout, panError)
        binding.changeButton.isEnabled = errors.isEmpty()
    }

    override fun setCurrentPhone(currentNumber: String) {
        binding.phoneInput.setText(currentNumber)
    }

    override fun showLoading(state: LoadingView.State) {
        // Only LOADING shows the progress bar. Every other state hides it.
        binding.progressBar.isVisible = state == LoadingView.State.LOADING
    }

}
