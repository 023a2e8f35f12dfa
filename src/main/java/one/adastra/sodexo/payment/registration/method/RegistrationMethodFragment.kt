package one.adastra.sodexo.payment.registration.method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import mvp.PresenterFactory
import one.adastra.sodexo.databinding.FragmentCardRegistrationMethodBinding
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard
import one.adastra.sodexo.payment.registration.otp.CardRegistrationOtpParams
import one.adastra.sodexo.views.LoadingView
import app.payment.methods.PaymentMethodAdapter
import app.payment.methods.PaymentMethodItem
import app.payment.methods.RegistrationPresenter
import app.payment.methods.RegistrationPresenterFactory
import app.payment.methods.RegistrationView
import sodexo.mobile.R
import app.ui.BaseMvpFragment
import app.util.safeNavigate
import app.util.submitListSafely

class RegistrationMethodFragment : BaseMvpFragment<RegistrationPresenter, RegistrationView, FragmentCardRegistrationMethodBinding>(),
        RegistrationView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCardRegistrationMethodBinding
        get() = FragmentCardRegistrationMethodBinding::inflate

    override fun createPresenterFactory(extras: Bundle?): PresenterFactory<RegistrationPresenter> = RegistrationPresenterFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up before loading starts so the adapter exists when showMethods delivers
        // results.
        binding.headerBinding.titleTextView.text = getString(R.string.payment_registration_method_title)
        setupList()
        getPresenter().loadPaymentMethods()
    }


    private fun setupList() {
        with(binding.recyclerView) {
            // The adapter gets the presenter so item selection goes to it; registerSelectedMethod
            // then acts on that choice.
            adapter = PaymentMethodAdapter(getPresenter())
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.registrationButton.setOnClickListener { getPresenter().registerSelectedMethod() }
    }

    /**
     * The presenter drives this, so the button follows its selection state rather than any check
     * made here.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        binding.registrationButton.isEnabled = enabled
    }

    /**
     * The card is wrapped in OTP params and passed on as the navigation argument of the next
     * screen.
     */
    override fun showRegisteredCard(paymentCard: RegisteredPaymentCard) {
        val directions = RegistrationMethodFragmentDirections.toCardRegistrationOtp(CardRegistrationOtpParams(paymentCard))
        findNavController().safeNavigate(directions)
    }

    override fun showMethods(method: List<PaymentMethodItem>) {
        binding.recyclerView.adapter.submitListSafely(method)
    }

    override fun showProgress() {
        binding.loadingView.state = LoadingView.State.LOADING
    }

    override fun hideProgress() {
        binding.loadingView.state = LoadingView.State.NORMAL
    }

    /**
     * A null message falls back to a generic string, so the dialog always has a body.
     */
    override fun showError(message: String?) {
        DialogBuilder(requireContext())
                .setTitle(R.string.payment_registration_error_dialog_title)
                .setMessage(message ?: getString(R.string.payment_registration_error_dialog_fallback_message))
                .setPositiveButton(R.string.payment_registration_error_dialog_cta, null)
                .show()
    }
}
