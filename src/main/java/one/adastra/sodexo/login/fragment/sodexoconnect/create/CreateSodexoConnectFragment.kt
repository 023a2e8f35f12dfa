/*
 * Shows the account-creation screen with a title, a bulleted subtitle built from an HTML string
 * resource, and a create button. The button asks the presenter to publish its current value.
 * showText, from the view contract, takes a code challenge and opens the registration URL in a
 * Custom Tab, and it falls back to a dialog when no app can open it.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.create

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.text.parseAsHtml
import app.logging.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import security.auth.AuthAction
import app.ui.BaseMvpFragment
import app.home.BulletSpan as SodexoBulletSpan
import app.home.HomePresenter as CreateSodexoConnectPresenter
import app.home.HomePresenterFactory as CreateSodexoConnectPresenterFactory
import app.home.HomeView as CreateSodexoConnectView
import app.databinding.CreateConnectBinding
import mvp.PresenterFactory
import sodexo.mobile.R

class CreateSodexoConnectFragment : BaseMvpFragment<CreateSodexoConnectPresenter, CreateSodexoConnectView, CreateConnectBinding>(),
    CreateSodexoConnectView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CreateConnectBinding
        get() = CreateConnectBinding::inflate

    override fun createPresenter(savedState: Bundle?): PresenterFactory<CreateSodexoConnectPresenter> =
        CreateSodexoConnectPresenterFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.headerText.setText(R.string.login_sodexo_one_title)

        val bulletText = getString(R.string.login_create_sodexo_connect).parseAsHtml()

        val spannableBuilder = SpannableStringBuilder(bulletText)

        // Collects the platform BulletSpan objects that parseAsHtml created in the parsed text.
        val bulletSpans = spannableBuilder.getSpans(0, spannableBuilder.length, BulletSpan::class.java)

        // Swap the plain HTML bullets for styled ones.
        bulletSpans.forEach { span ->
            val start = spannableBuilder.getSpanStart(span)
            // Start and end are read before removeSpan because a removed span no longer has a
            // position in the text.
            val end = spannableBuilder.getSpanEnd(span)

            spannableBuilder.removeSpan(span)
            // With INCLUSIVE_EXCLUSIVE, text inserted at a bullet's start joins the span, while
            // text inserted at its end stays outside.
            spannableBuilder.setSpan(SodexoBulletSpan(8, 32), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.subtitleText.text = spannableBuilder

        binding.loginCreateButton.setOnClickListener { onCreateClicked(this) }
    }

    override fun showText(codeChallenge: String) {
        // The code challenge fills the first format slot and the REGISTER action value fills the
        // second.
        val connectUrl = getString(R.string.format_sodexo_connect_url, codeChallenge, AuthAction.REGISTER.value)

        CustomTabsIntent.Builder().build().apply {
            try {
                launchUrl(requireContext(), Uri.parse(connectUrl))
            } catch (e: ActivityNotFoundException) {
                Logger.error(e)
                // The null listener makes OK just dismiss the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.login_browser_unavailable_dialog_message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    private fun onCreateClicked(fragment: CreateSodexoConnectFragment) {
        fragment.presenter.publishCurrentValue()
    }

    companion object

}
