/*
 * Shows a screen for a user who has no phone number on record, with two ways out: continue into
 * the phone change flow, or log out. Back presses are consumed while the fragment is active, so
 * those two buttons are the only exits. Continuing sends the next destination a PhoneChangeParams
 * whose step is ENTER_NUMBER_WITH_PAN.
 */
package one.adastra.sodexo.phonenumber.missing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.ui.BaseMvpFragment
import app.databinding.MissingPhoneBinding
import app.ui.base.InjectedFragment
import app.ui.base.InjectedFragmentFactory
import mvp.BaseView
import mvp.PresenterFactory
import one.adastra.sodexo.utils.PhoneChangeParams
import one.adastra.sodexo.utils.PhoneChangeStep
import app.util.logBreadcrumb
import app.util.safeNavigate

class MissingPhoneFragment :
    BaseMvpFragment<InjectedFragment, Any, MissingPhoneBinding>(),
    BaseView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MissingPhoneBinding =
        { inflater, container, attachToParent ->
            MissingPhoneBinding.inflate(
                inflater, container, attachToParent
            )
        }

    override fun createPresenter(savedState: Bundle?): PresenterFactory<InjectedFragment> {
        return InjectedFragmentFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty callback is registered with this fragment as its lifecycle owner. It consumes
        // back presses only while the fragment is started and is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { /* NOTHING */ }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            buttonMissingPhoneContinue.setOnClickListener {
                navigateToEnterNumberWithPan()
            }
            buttonMissingPhoneLogout.setOnClickListener {
                logout()
            }
        }
    }

    /**
     * Only the step is passed, so the other PhoneChangeParams fields keep their constructor
     * defaults.
     */
    private fun navigateToEnterNumberWithPan() {
        findNavController().safeNavigate(
            MissingPhoneDirections.openFragmentPhoneChange(
                PhoneChangeParams(step = PhoneChangeStep.ENTER_NUMBER_WITH_PAN)
            )
        )
    }

    private fun logout() {
        logBreadcrumb("User clicked logout in Missing phone fragment")
        // If hostActivity is null, the click only logs the breadcrumb and no navigation happens.
        hostActivity?.navigateToLogin(false)
    }
}
