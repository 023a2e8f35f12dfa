package one.adastra.sodexo.payment.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.DialogFragmentPaymentTutorialBinding
import sodexo.mobile.R
import payment.tutorial.PaymentTutorialAdapter
import payment.tutorial.PaymentTutorialPage
import app.ui.BindingFragment

class PaymentTutorialDialog : BindingFragment<DialogFragmentPaymentTutorialBinding>() {
    // region properties //////////////////////////////////////////////////////////////////////////

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentPaymentTutorialBinding =
        DialogFragmentPaymentTutorialBinding::inflate

    // region lifecycle ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PluxeeTheme)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()

        binding.skipButton.setOnClickListener(::onCloseClick)
        binding.nextButton.setOnClickListener(::onNextClick)
    }

    // region actions /////////////////////////////////////////////////////////////////////////////

    private fun onCloseClick(view: View) {
        close()
    }

    private fun onNextClick(view: View) {
        advancePage()
    }

    // region private /////////////////////////////////////////////////////////////////////////////

    private fun setupPager() {
        val adapter = PaymentTutorialAdapter(this)

        with(binding.viewPager) {
            offscreenPageLimit = PaymentTutorialPage.values().count()
            this.adapter = adapter

            TabLayoutMediator(binding.tabLayout, this, ::configureTab).a()

            g(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun c(position: Int) {
                        super.c(position)
                        updateCtaText(position == PaymentTutorialPage.values().lastIndex)
                    }
                }
            )
        }
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int
    ) = Unit

    private fun advancePage() = when (binding.viewPager.currentItem) {
        // we're on the last page, so close the dialog
        PaymentTutorialPage.values().lastIndex -> dismissTutorial()

        // we're not on the last page, so increment by one
        else -> binding.viewPager.let { it.currentItem++ }
    }

    private fun close() = dismissTutorial()

    private fun dismissTutorial() {
        findNavController().a0()
    }

    private fun updateCtaText(isLastPage: Boolean) {
        val text = if (isLastPage) {
            getString(R.string.payment_tutorial_cta_complete)
        } else {
            getString(R.string.payment_tutorial_cta_next)
        }

        binding.nextButton.text = text
    }
}
