/*
 * Shows the last screen of the phone change flow. Its single button closes the flow by asking the
 * host activity to finish with a result. It uses the generic injected presenter factory and has no
 * presenter logic of its own. Its only behaviour is the click listener, which is set once the view
 * exists.
 */
package one.adastra.sodexo.phonenumber.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseMvpFragment
import app.databinding.PhoneChangeSuccessBinding
import app.ui.base.InjectedFragment
import app.ui.base.InjectedFragmentFactory
import mvp.BaseView
import mvp.PresenterFactory
import one.adastra.sodexo.phonenumber.activity.PhoneNumberActivity

class PhoneChangeSuccessFragment :
    BaseMvpFragment<InjectedFragment, Any, PhoneChangeSuccessBinding>(),
    BaseView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PhoneChangeSuccessBinding =
        { inflater, container, attachToParent ->
            PhoneChangeSuccessBinding.inflate(
                inflater, container, attachToParent
            )
        }

    override fun createPresenter(savedState: Bundle?): PresenterFactory<InjectedFragment> {
        return InjectedFragmentFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContinueButton()
    }

    private fun setupContinueButton() {
        binding.apply {
            // Because of the safe cast, the button does nothing when the host is not a
            // PhoneNumberActivity.
            button.setOnClickListener {
                (requireActivity() as? PhoneNumberActivity)?.finishWithResult()
            }
        }
    }

    companion object
}
