package one.adastra.sodexo.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.login.request.Employee
import app.util.CardTextFormatter
import app.util.isNotBlank
import app.ui.BaseMvpFragment
import mvp.PresenterFactory
import one.adastra.sodexo.databinding.FragmentProfileSettingsBinding
import one.adastra.sodexo.utils.PhoneChangeFlow
import one.adastra.sodexo.views.LoadingView
import phonechange.PhoneChangeResult
import phonechange.PhoneNumberChangeContract
import profile.ProfilePresenter
import profile.ProfilePresenterFactory
import profile.ProfileView
import sodexo.mobile.R
import userinfo.UserInfo

class ProfileSettingsFragment : BaseMvpFragment<ProfilePresenter, ProfileView, FragmentProfileSettingsBinding>(),
    ProfileView {

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> FragmentProfileSettingsBinding =
        FragmentProfileSettingsBinding::inflate

    private val phoneChangeLauncher: ActivityResultLauncher<PhoneChangeFlow> =
        registerForActivityResult(PhoneNumberChangeContract()) { phoneChangeResult ->
            onPhoneChangeResult(phoneChangeResult)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.goToWebButton.setOnClickListener {
            onProfileButtonClick(it)
        }
        presenter.loadEmployee()
    }

    private fun onProfileButtonClick(View: View) {
        presenter.openProfileSettings(context)
    }

    private fun onPhoneChangeClick(view: View) {
        phoneChangeLauncher.launch(PhoneChangeFlow.ManualPhoneChange)
    }

    override fun showLoading() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }

    override fun showError(tryAgainFunction: () -> Unit) {
        binding.loadingView.let {
            it.setState(LoadingView.State.ERROR)
            it.setTextErrorMessage(R.string.filter_download_error)
            it.setOnReloadClickListener { tryAgainFunction() }
        }
    }

    override fun hideLoading() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<ProfilePresenter> {
        return ProfilePresenterFactory()
    }

    override fun onDestroyView() {
        binding.loadingView.release()
        super.onDestroyView()
    }

    override fun showUserInfo(userInfo: UserInfo) {
        presenter.saveUserInfo(userInfo)
        binding.accountNameInput.text =
            userInfo.usernames?.firstOrNull() ?: getString(R.string.profile_username_not_available)
        with(binding.headerUsernameText) {
            if (userInfo.firstName != null && userInfo.lastName != null) {
                text = getString(
                    R.string.profile_header_user_data,
                    userInfo.firstName,
                    userInfo.lastName
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun showEmployee(employee: Employee) {
        binding.phoneInput.text = CardTextFormatter.format(employee.phone)
        binding.phoneChangeButton.text = getString(
            if (employee.phone.isNotBlank()) {
                R.string.label_profile_phone_change_button
            } else {
                R.string.label_profile_phone_add_button
            }
        )
        binding.phoneChangeButton.setOnClickListener {
            onPhoneChangeClick(it)
        }
    }

    private fun onPhoneChangeResult(phoneChangeResult: PhoneChangeResult) {
        if (phoneChangeResult == PhoneChangeResult.Succeeded) {
            presenter.loadEmployee()
        }
    }
}
