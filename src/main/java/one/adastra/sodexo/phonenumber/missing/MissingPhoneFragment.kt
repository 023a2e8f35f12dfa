package one.adastra.sodexo.phonenumber.missing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.ui.BaseMvpFragment
import missingphone.MissingPhonePresenter
import missingphone.MissingPhonePresenterFactory
import mvp.BaseView
import mvp.PresenterFactory
import one.adastra.sodexo.databinding.FragmentMissingPhoneBinding
import one.adastra.sodexo.utils.PhoneChangeParams
import one.adastra.sodexo.utils.PhoneChangeStep
import util.logBreadcrumb
import util.safeNavigate

class MissingPhoneFragment :
    BaseMvpFragment<MissingPhonePresenter, Any, FragmentMissingPhoneBinding>(),
    BaseView {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMissingPhoneBinding =
        { inflater, container, attachToParent ->
            FragmentMissingPhoneBinding.inflate(
                inflater, container, attachToParent
            )
        }

    override fun createPresenter(savedState: Bundle?): PresenterFactory<MissingPhonePresenter> {
        return MissingPhonePresenterFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) { /* NOTHING */ }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            continueButton.setOnClickListener {
                navigateToEnterNumberWithPan()
            }
            logoutButton.setOnClickListener {
                logout()
            }
        }
    }

    private fun navigateToEnterNumberWithPan() {
        findNavController().safeNavigate(
            MissingPhoneDirections.openFragmentPhoneChange(
                PhoneChangeParams(step = PhoneChangeStep.ENTER_NUMBER_WITH_PAN)
            )
        )
    }

    private fun logout() {
        logBreadcrumb("User clicked logout in Missing phone fragment")
        host?.logout()
    }
}
