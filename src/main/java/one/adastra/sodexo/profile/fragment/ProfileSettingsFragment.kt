/*
 * Shows the signed-in user's profile: the account code, a header with name and surname, and a
 * phone number with a button to change or add it. Creating the view asks the presenter for user
 * info. onUserInfo fills the name fields and passes the info to presenter.selectEmployee, and the
 * Employee that reaches onEmployeeSelected supplies the phone. A successful phone-change result
 * calls loadUserInfo again, so the same chain runs again and refreshes the screen.
 */
package one.adastra.sodexo.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.login.request.Employee
import app.util.CardTextFormatter
import app.util.isNotBlank
import app.databinding.ProfileSettingsBinding
import app.login5.LoginPresenter
import app.login5.LoginPresenterFactory
import app.login5.LoginView
import app.ui.BaseMvpFragment
import mvp.PresenterFactory
import one.adastra.sodexo.utils.PhoneChangeFlow
import one.adastra.sodexo.views.LoadingView
import phonechange.PhoneChangeResult
import phonechange.PhoneNumberChangeContract
import sodexo.mobile.R
import userinfo.UserInfo

class ProfileSettingsFragment : BaseMvpFragment<LoginPresenter, LoginView, ProfileSettingsBinding>(),
    LoginView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileSettingsBinding =
        ProfileSettingsBinding::inflate

    /**
     * Registered as a property initializer because AndroidX requires activity-result launchers to
     * be registered before the fragment is created. A later launch from a click is then allowed.
     */
    private val phoneChangeLauncher: ActivityResultLauncher<PhoneChangeFlow> =
        registerForActivityResult(PhoneNumberChangeContract()) { phoneChangeResult ->
            onPhoneChangeResult(phoneChangeResult)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnProfileGoToWeb.setOnClickListener {
            onProfileButtonClick(it)
        }
        // Runs on every view creation, so the profile is reloaded each time the view is rebuilt.
        presenter.loadUserInfo()
    }

    private fun onProfileButtonClick(View: View) {
        presenter.launchWebSession(context)
    }

    private fun onPhoneChangeClick(view: View) {
        phoneChangeLauncher.launch(PhoneChangeFlow.ManualPhoneChange)
    }

    override fun showProgress() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }

    /**
     * Puts the loading view into its error state with a fixed message and makes its reload button
     * run tryAgainFunction. Each call replaces the previous reload listener.
     */
    override fun runAfterLogin(tryAgainFunction: () -> Unit) {
        binding.loadingView.let {
            it.setState(LoadingView.State.ERROR)
            it.setTextErrorMessage(R.string.filter_download_error)
            it.setOnReloadClickListener { tryAgainFunction() }
        }
    }

    override fun hideProgress() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<LoginPresenter> {
        return LoginPresenterFactory()
    }

    override fun onDestroyView() {
        // Released before the base teardown runs, while the binding still reaches the loading
        // view.
        binding.loadingView.release()
        super.onDestroyView()
    }

    override fun onUserInfo(userInfo: UserInfo) {
        presenter.selectEmployee(userInfo)
        // Only an empty code falls back to the placeholder string. A code made only of spaces
        // passes isNotEmpty and is shown as it is.
        binding.textAccountName.setText(
            userInfo.adusercode.takeIf { it.isNotEmpty() } ?: getString(R.string.profile_username_not_available))
        with(binding.txtProfileHeaderUsername) {
            // The header needs both names. If either is empty the view is set to GONE, and this
            // method never makes it visible again.
            if (userInfo.name.isNotEmpty() && userInfo.surname.isNotEmpty()) {
                text = getString(
                    R.string.profile_header_user_data,
                    userInfo.name,
                    userInfo.surname
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onEmployeeSelected(employee: Employee) {
        binding.textPhone.setText(CardTextFormatter.formatCardNumber(employee.phone))
        // A phone that passes isNotBlank gets the change label and any other gets the add label.
        // The launched flow is ManualPhoneChange in both cases.
        binding.buttonPhoneChange.text = getString(
            if (employee.phone.isNotBlank()) {
                R.string.label_profile_phone_change_button
            } else {
                R.string.label_profile_phone_add_button
            }
        )
        // The phone button gets its click handler only here, so it does nothing until an employee
        // has been delivered.
        binding.buttonPhoneChange.setOnClickListener {
            onPhoneChangeClick(it)
        }
    }

    private fun onPhoneChangeResult(phoneChangeResult: PhoneChangeResult) {
        // Any result other than Succeeded leaves the screen as it is.
        if (phoneChangeResult == PhoneChangeResult.Succeeded) {
            presenter.loadUserInfo()
        }
    }
}
