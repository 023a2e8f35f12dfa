package one.adastra.sodexo.phonenumber.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseMvpFragment
import mvp.BaseView
import mvp.PresenterFactory
import one.adastra.sodexo.databinding.FragmentPhoneChangeSuccessBinding
import one.adastra.sodexo.phonenumber.activity.PhoneNumberActivity
import phonesuccess.PhoneChangeSuccessPresenter
import phonesuccess.PhoneChangeSuccessPresenterFactory

class PhoneChangeSuccessFragment :
    BaseMvpFragment<PhoneChangeSuccessPresenter, Any, FragmentPhoneChangeSuccessBinding>(),
    BaseView {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPhoneChangeSuccessBinding =
        { inflater, container, attachToParent ->
            FragmentPhoneChangeSuccessBinding.inflate(
                inflater, container, attachToParent
            )
        }

    override fun createPresenter(savedState: Bundle?): PresenterFactory<PhoneChangeSuccessPresenter> {
        return PhoneChangeSuccessPresenterFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContinueButton()
    }

    private fun setupContinueButton() {
        binding.apply {
            button.setOnClickListener {
                (requireActivity() as? PhoneNumberActivity)?.finishWithResult()
            }
        }
    }

    companion object
}
