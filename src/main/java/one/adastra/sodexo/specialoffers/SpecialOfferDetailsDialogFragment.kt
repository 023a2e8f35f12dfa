/*
 * Dialog that shows one special offer's details taken from navigation arguments: text fields, a
 * scrollable HTML body and an underlined link. onResume sizes the window to 90 percent of the
 * usable width, centers it and makes its background transparent. Clicking the link opens it, and
 * adds a scheme when one is missing. The close button dismisses the dialog.
 */
package one.adastra.sodexo.specialoffers

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.navArgs
import app.util.getUsableWidth
import app.util.openUrl
import app.databinding.SpecialOfferDialogBinding as FragmentDialogSpecialOfferDetailsBinding
import specialoffers.SpecialOfferDetailsDialogFragmentArgs
import app.ui.BindingFragment

class SpecialOfferDetailsDialogFragment : BindingFragment<FragmentDialogSpecialOfferDetailsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDialogSpecialOfferDetailsBinding =
        FragmentDialogSpecialOfferDetailsBinding::inflate

    /**
     * Arguments are parsed lazily on first access. params holds the fields copied in
     * SpecialOffersFragment.navigateToOfferDetail.
     */
    private val viewModel: SpecialOfferDetailsDialogFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nameText.text = viewModel.params.name
        binding.providerText.text = viewModel.params.provider
        binding.localityText.text = viewModel.params.locality
        binding.advantageText.text = viewModel.params.advantage
        // A null body becomes an empty string, so fromHtml always receives text.
        binding.bodyText.text = HtmlCompat.fromHtml(viewModel.params.text ?: "", 0)
        binding.urlNameText.text = viewModel.params.urlName
        binding.bodyText.movementMethod = ScrollingMovementMethod()
        // The bitwise or adds underlining and keeps the flags already set.
        binding.urlNameText.paintFlags = binding.urlNameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.urlNameText.setOnClickListener { onOpenLinkClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val usableWidth = requireActivity().getUsableWidth()
        // Applied on each resume. For a usable width of 1000 px the dialog is 900 px wide and as
        // tall as its content. Nothing happens when the dialog or its window is null.
        window?.setLayout((usableWidth * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun onOpenLinkClick(view: View) {
        val url = viewModel.params.url
        if (url != null) {
            // Links without a scheme are opened as http
            val link = if (url.startsWith("http://").not() && url.startsWith("https://").not()) {
                "http://" + url
            } else {
                url
            }
            requireContext().openUrl(link)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
