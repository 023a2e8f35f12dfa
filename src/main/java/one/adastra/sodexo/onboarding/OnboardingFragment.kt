package one.adastra.sodexo.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseMvpFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import one.adastra.sodexo.databinding.FragmentOnboardingBinding
import onboardingscreen.OnboardingPage
import onboardingscreen.OnboardingPagerAdapter
import onboardingscreen.OnboardingPresenter
import onboardingscreen.OnboardingPresenterImpl
import onboardingscreen.OnboardingView
import mvp.PresenterFactory
import sodexo.mobile.R

class OnboardingFragment : BaseMvpFragment<OnboardingPresenter, OnboardingView, FragmentOnboardingBinding>(),
    OnboardingView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingBinding
        get() = FragmentOnboardingBinding::inflate

    override fun createPresenterFactory(savedInstanceState: Bundle?): PresenterFactory<OnboardingPresenter> =
        OnboardingPresenterImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled empty callback: back presses are consumed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        binding.apply {
            nextButton.setOnClickListener(::onNextClicked)
            connectAccountButton.setOnClickListener(::onConnectAccountClick)
        }
    }

    override fun setNextButtonLabel(isComplete: Boolean) {
        binding.nextButton.text = if (isComplete) {
            getString(R.string.onboarding_complete)
        } else {
            getString(R.string.onboarding_next)
        }
    }

    private fun setupViewPager() {
        val pagerAdapter = OnboardingPagerAdapter(this)

        binding.viewPager.apply {
            offscreenPageLimit = OnboardingPage.values().size
            adapter = pagerAdapter
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                presenter.onPageChanged(position)
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) = Unit

    private fun onNextClicked(view: View) = goToNextPage()

    private fun finishOnboarding() {
        presenter.onFinished()
        findNavController().popBackStack()
    }

    private fun onConnectAccountClick(view: View) {
        presenter.onFinished()
        findNavController().apply {
            currentBackStackEntry?.savedStateHandle?.set(
                "key.nav.to.connect.account",
                true
            )
        }.popBackStack()
    }

    private fun goToNextPage() {
        if (binding.viewPager.currentItem == OnboardingPage.values().lastIndex) {
            finishOnboarding()
        } else {
            binding.viewPager.currentItem += 1
        }
    }
}
