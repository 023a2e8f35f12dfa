/*
 * Shows one payment tutorial page chosen by its position. newInstance stores the position in the
 * fragment's arguments. onViewCreated reads it back, looks the page up with
 * PaymentTutorialPage.fromPosition and sets the image and text from that page's resources.
 */
package tutorialpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.databinding.PaymentTutorialPageBinding
import app.ui.BaseFragment
import payment.tutorial.PaymentTutorialPage

/**
 * One page of the payment tutorial: its picture and text.
 */
class PaymentTutorialPageFragment : BaseFragment<PaymentTutorialPageBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PaymentTutorialPageBinding =
        PaymentTutorialPageBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If fromPosition returns null, both views keep what the layout defines. requireArguments
        // throws when the fragment has no arguments, and a bundle without the key reads as 0.
        PaymentTutorialPage.fromPosition(requireArguments().getInt(ARG_POSITION))?.let { page ->
            binding.imageView.setImageResource(page.drawableRes)
            binding.textView.setText(page.titleRes)
        }
    }

    companion object {
        private const val ARG_POSITION = "position"

        fun newInstance(position: Int) = PaymentTutorialPageFragment().apply {
            arguments = bundleOf(ARG_POSITION to position)
        }
    }
}
