/*
 * Settings screen with two notification switches, the app version and a button that opens the
 * device settings. Each onStart asks the presenter to resolve the card state, and the presenter's
 * callbacks set the checked and enabled states of the switches. Every programmatic switch change
 * is wrapped in detaching and reattaching that switch's listener, so a state set from the
 * presenter is not sent back to it as a user toggle. The action bar's up arrow is shown from
 * onResume until onStop.
 */
package one.adastra.sodexo.settings.main

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.StringRes
import app.util.getVersionName
import app.databinding.SettingsBinding
import app.util.logFirebaseEvent
import app.ui.BaseMvpFragment
import login.LoginPresenter
import login.LoginPresenterFactory
import login.LoginView
import mvp.PresenterFactory
import one.adastra.sodexo.views.LoadingView
import sodexo.mobile.R

class SettingsFragment :
    BaseMvpFragment<LoginPresenter, LoginView, SettingsBinding>(),
    LoginView {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding =
        SettingsBinding::inflate

    /**
     * Attached to pushStyraxSwitch by attachGListener. Forwards the new checked value to
     * presenter.setAdUserLinked.
     */
    private val enableSwitchListener =
        CompoundButton.OnCheckedChangeListener { button, checked ->
            onBalanceToggled(button, checked)
        }

    /**
     * Attached to pushMarketingSwitch by attachFListener. Forwards the new checked value to
     * presenter.setCardActive.
     */
    private val disableSwitchListener = CompoundButton.OnCheckedChangeListener { button, checked ->
        onPushToggled(button, checked)
    }

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<LoginPresenter> {
        return LoginPresenterFactory()
    }

    override fun onResume() {
        super.onResume()
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the device settings screen resolves the card
        // state again.
        presenter.resolveCardState()
    }

    override fun onStop() {
        super.onStop()
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachGListener()
        attachFListener()
        showAppVersion()
        setupSettingsButton()
    }

    /**
     * Both switches stay disabled until showContent enables them again.
     */
    override fun showNoCardError() {
        binding.pushStyraxSwitch.isEnabled = false
        binding.pushMarketingSwitch.isEnabled = false
    }

    /**
     * Both error paths hide progress first. This one shows the disable-failure message, and
     * showGenericError shows the enable-failure message.
     */
    override fun showRetryError() {
        hideProgress()
        showSnackbarMessage(R.string.account_profile_balance_notification_disable_fail)
    }

    override fun showSecondaryState() {
        // Without the detach, setting isChecked would fire the listener whenever the value
        // changes. Here, setting true would call setCardActive(true) straight back into the
        // presenter.
        clearFListener()
        binding.pushMarketingSwitch.isChecked = true
        attachFListener()
    }

    override fun showPrimaryState() {
        clearFListener()
        binding.pushMarketingSwitch.isChecked = false
        attachFListener()
    }

    override fun showCardUnlinked() {
        // Same detach, set and reattach order as for the marketing switch, here keeping
        // setAdUserLinked from being called.
        clearGListener()
        binding.pushStyraxSwitch.isChecked = false
        attachGListener()
    }

    override fun showCardLinked() {
        clearGListener()
        binding.pushStyraxSwitch.isChecked = true
        attachGListener()
    }

    override fun showGenericError() {
        hideProgress()
        showSnackbarMessage(R.string.account_profile_balance_notification_enable_fail)
    }

    override fun showProgress() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }

    override fun hideProgress() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }

    override fun showContent() {
        binding.pushStyraxSwitch.isEnabled = true
        binding.pushMarketingSwitch.isEnabled = true
    }

    private fun clearFListener() {
        binding.pushMarketingSwitch.setOnCheckedChangeListener(null)
    }

    private fun clearGListener() {
        binding.pushStyraxSwitch.setOnCheckedChangeListener(null)
    }

    private fun attachFListener() {
        binding.pushMarketingSwitch.setOnCheckedChangeListener(disableSwitchListener)
    }

    private fun attachGListener() {
        binding.pushStyraxSwitch.setOnCheckedChangeListener(enableSwitchListener)
    }

    private fun showAppVersion() {
        // Skipped when no context is attached, which leaves the version text unchanged.
        this.context?.let { context ->
            val packageManager = context.packageManager
            val packageName = context.packageName
            binding.versionText.text = getVersionName(packageManager, packageName)
        }
    }

    private fun setupSettingsButton() {
        binding.pinChangeButton.setOnClickListener { onChangePinClick(it) }
    }

    private fun onChangePinClick(view: View) {
        // Opens the general device settings screen, then logs the analytics event.
        startActivity(Intent(Settings.ACTION_SETTINGS))
        logFirebaseEvent(R.string.fa_SX_Zmenit_PIN)
    }

    private fun onBalanceToggled(button: CompoundButton?, checked: Boolean) {
        presenter.setAdUserLinked(checked)
    }

    private fun onPushToggled(button: CompoundButton?, checked: Boolean) {
        presenter.setCardActive(checked)
    }

    private fun showSnackbarMessage(@StringRes messageRes: Int) {
        // Shown only when a host activity is present, anchored to the scroll view.
        hostActivity?.showSnackbar(getString(messageRes), binding.scrollView)
    }

    companion object
}
