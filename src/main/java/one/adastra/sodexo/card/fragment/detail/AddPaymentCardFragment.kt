/*
 * Loads the card issuer's add-card page in a WebView, with query parameters from the navigation
 * arguments, and goes back at once if those are missing. The WebView client shows a progress
 * indicator while pages load and watches navigations. An AddCardErr URL or a Requested or
 * Requested3ds prefix ends the flow by posting a boolean under KEY_RESULT_CARD_ADDED to the
 * activity's fragment manager and navigating up. Back presses step through web history before
 * leaving.
 */
package one.adastra.sodexo.card.fragment.detail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.AddPaymentCardBinding
import app.card.addcard.AddPaymentCardFragmentArgs
import app.ui.BaseFragment
import sodexo.mobile.R

class AddPaymentCardFragment : BaseFragment<AddPaymentCardBinding>() {

    companion object {
        const val KEY_RESULT_CARD_ADDED = "key_result_card_added"
    }

    private val viewModel: AddPaymentCardFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddPaymentCardBinding
        get() = AddPaymentCardBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    private fun initWebView() {
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() = with(binding.webView) {
        settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
        }
        webViewClient = createWebViewClient()

        // loadUrl returns Unit, which is non-null, so navigateUp runs only when buildCardUrl
        // returns null.
        buildCardUrl()?.let { binding.webView.loadUrl(it.toString()) }
            ?: findNavController().navigateUp()

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.webView.canGoBack()) binding.webView.goBack()
                    else findNavController().navigateUp()
                }
            })
    }

    private fun buildCardUrl(): Uri? {
        val params = viewModel.params ?: return null

        // The issuer string is joined directly to the path, so it must end with a slash. The built
        // URL is base/CardMobile/Index?accountId=…&employeeCode=…&jwt=…, with each value encoded
        // by appendQueryParameter.
        return (getString(R.string.url_card_issuer) + "CardMobile/Index").toUri()
            .buildUpon()
            .appendQueryParameter("accountId", params.accountId)
            .appendQueryParameter("employeeCode", params.employeeCode)
            .appendQueryParameter("jwt", params.jwt)
            .build()
    }

    private fun createWebViewClient() = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Page callbacks can arrive after the fragment is detached, when the binding may no
            // longer be usable, so they are skipped then.
            if (isAdded) binding.progressIndicator.hide()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (isAdded) binding.progressIndicator.show()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            // The error check comes first, so an error URL that also matches a Requested prefix
            // counts as failure. The "Requested" prefix also matches Requested3ds URLs, and both
            // give success.
            when {
                request?.url?.toString()
                    ?.contains("sourceAction=AddCardErr") == true -> sendResultAndClose(false)
                listOf(
                    getString(R.string.url_card_issuer) + "CardMobile/Requested3ds",
                    getString(R.string.url_card_issuer) + "CardMobile/Requested"
                ).any { request?.url?.toString()?.startsWith(it) == true } -> sendResultAndClose(true)
                else -> return super.shouldOverrideUrlLoading(
                    view, request
                )
            }
            // Returning true stops the WebView from loading the matched URL itself.
            return true
        }
    }

    private fun sendResultAndClose(success: Boolean) {
        // A late callback after detach is dropped, with no result and no navigation.
        if (isAdded) {
            requireActivity().supportFragmentManager.setFragmentResult(
                KEY_RESULT_CARD_ADDED, bundleOf(KEY_RESULT_CARD_ADDED to success)
            )
            findNavController().navigateUp()
        }
    }
}
