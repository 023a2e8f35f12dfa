package one.adastra.sodexo.login.fragment.sodexoconnect.create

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
import security.auth.AuthAction
import app.ui.BaseMvpFragment
import connect.CreateSodexoConnectPresenter
import connect.CreateSodexoConnectPresenterFactory
import connect.CreateSodexoConnectView
import connect.SodexoBulletSpan
import databinding.FragmentCreateSodexoConnectBinding
import mvp.PresenterFactory
import sodexo.mobile.R

class CreateSodexoConnectFragment : BaseMvpFragment<CreateSodexoConnectPresenter, CreateSodexoConnectView, FragmentCreateSodexoConnectBinding>(),
    CreateSodexoConnectView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreateSodexoConnectBinding
        get() = FragmentCreateSodexoConnectBinding::inflate

    override fun createPresenterFactory(savedState: Bundle?): PresenterFactory<CreateSodexoConnectPresenter> =
        CreateSodexoConnectPresenterFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.title.setText(R.string.login_sodexo_one_title)

        val bulletText = getString(R.string.login_create_sodexo_connect).parseAsHtml()

        val spannableBuilder = SpannableStringBuilder(bulletText)

        val bulletSpans = spannableBuilder.getSpans(0, spannableBuilder.length, BulletSpan::class.java)

        // Swap the plain HTML bullets for styled ones.
        bulletSpans.forEach { span ->
            val start = spannableBuilder.getSpanStart(span)
            val end = spannableBuilder.getSpanEnd(span)

            spannableBuilder.removeSpan(span)
            spannableBuilder.setSpan(SodexoBulletSpan(8, 32), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.subtitleText.text = spannableBuilder

        binding.loginCreateButton.setOnClickListener { onCreateClicked(this) }
    }

    override fun openConnectUrl(codeChallenge: String) {
        val connectUrl = getString(R.string.format_sodexo_connect_url, codeChallenge, AuthAction.REGISTER.value)

        CustomTabsIntent.Builder().build().apply {
            launchUrl(requireContext(), Uri.parse(connectUrl))
        }
    }

    private fun onCreateClicked(fragment: CreateSodexoConnectFragment) {
        fragment.presenter.onCreateClick()
    }

    companion object

}
