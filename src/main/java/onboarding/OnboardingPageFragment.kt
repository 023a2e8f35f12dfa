package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import app.databinding.OnboardingPageBinding
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import mvp.BaseView
import sodexo.mobile.R

class OnboardingPageFragment : BaseMvpFragment<OnboardingFragmentInjectable, Any,
        OnboardingPageBinding>(), BaseView {

    override fun createPresenterFactory(bundle: Bundle?): PresenterFactory<OnboardingFragmentInjectable> =
            OnboardingPresenterFactory()

    override fun bindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, OnboardingPageBinding> =
            OnboardingInflaterFunction

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        val page = arguments?.getInt("ARG_PAGE")
        val pageIconId: Int = when (page) {
            0 -> R.drawable.ic_onboarding_page_1
            1 -> R.drawable.ic_onboarding_page_2
            2 -> R.drawable.ic_onboarding_page_3
            else -> throw IllegalArgumentException("Page ${page} doesn't exist")
        }

        binding.imagePage.setImageDrawable(
                ContextCompat.getDrawable(
                        requireContext(),
                        pageIconId
                )
        )

        binding.textTitle.text = resources.getStringArray(R.array.onboarding_titles)[page!!]

        binding.textPage.text = HtmlCompat.fromHtml(
                resources.getStringArray(R.array.onboarding_pages)[page],
                0
        )
    }

    companion object {
        fun newInstance(page: Int) =
                OnboardingPageFragment().apply {
                    arguments = bundleOf("ARG_PAGE" to page)
                }
    }
}
