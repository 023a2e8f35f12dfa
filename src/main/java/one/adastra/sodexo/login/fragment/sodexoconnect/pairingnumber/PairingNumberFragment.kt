package one.adastra.sodexo.login.fragment.sodexoconnect.pairingnumber

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import app.login2.PhoneConfirmFragment
import app.login2.PhoneConfirmFragmentFactory
import app.login2.PhoneConfirmView
import app.util.formatPhoneNumber
import one.adastra.sodexo.login.model.LoginResponse
import one.adastra.sodexo.views.LoadingView
import sodexo.mobile.R
import app.databinding.FragmentPairingNumberBinding

/**
 * [PairingNumberFragment] allow user select phone number to verify
 */

class PairingNumberFragment : BaseMvpFragment<PhoneConfirmFragment, PhoneConfirmView, FragmentPairingNumberBinding>(),
    PhoneConfirmView {

    override fun inflateBinding(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPairingNumberBinding =
        FragmentPairingNumberBinding::inflate

    override fun createPresenter(bundle: Bundle?): PresenterFactory<PhoneConfirmFragment> = PhoneConfirmFragmentFactory()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        presenter().loadDefaultPhones()
        binding().run {
            header.title.setText(R.string.pairing_number_title)
            buttonPairingPhoneConfirm.setOnClickListener {
                val confirmCheckNumber = if (phoneRadio.isChecked) {
                    phoneRadio.text
                } else {
                    if (scPhoneRadio.isChecked) {
                        scPhoneRadio.text
                    } else {
                        null
                    }
                }
                confirmCheckNumber?.let {
                    presenter().selectPhone(PhoneNumberUtils.normalizeNumber(confirmCheckNumber.toString()))
                }
            }
            phoneLayout.setOnClickListener {
                updateCheckboxes(true)
                buttonPairingPhoneConfirm.isEnabled = true
            }
            scPhoneLayout.setOnClickListener {
                updateCheckboxes(false)
                buttonPairingPhoneConfirm.isEnabled = true
            }
        }
    }

    override fun showPhoneSent(phone: String) {
        findNavController().navigate(PairingNumberDirections.actionToOtp(phone))
    }

    override fun showConfirmed(loginResponse: LoginResponse) {
        findNavController().navigate(PairingNumberDirections.actionToRegistrationCompleted(loginResponse))
    }

    override fun showDefaultPhones(phone: String, secondPhone: String?) {
        binding().run {
            phoneRadio.text = phone.formatPhoneNumber()
            scPhoneRadio.text = secondPhone.formatPhoneNumber()
        }
    }

    override fun setLoadingState(loadingState: LoadingView.LoadingState) {
        binding().run {
            progressPairingNumber.visibility =
                if (loadingState == LoadingView.LoadingState.LOADING) View.VISIBLE else View.GONE
            buttonPairingPhoneConfirm.visibility =
                if (loadingState == LoadingView.LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun updateCheckboxes(isYesSelected: Boolean) {
        fun checkboxBackground(isSelected: Boolean) =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_checkbox_white_selected.takeIf { isSelected }
                ?: R.drawable.bg_checkbox_white)

        binding().run {
            phoneLayout.background = checkboxBackground(isYesSelected)
            scPhoneLayout.background = checkboxBackground(!isYesSelected)
            phoneRadio.isChecked = isYesSelected
            scPhoneRadio.isChecked = !isYesSelected
        }
    }
}
