/*
 * Feeds a ViewPager2 one page fragment per OnboardingPage value, so the page count follows the
 * enum; each position goes to OnboardingPageFragment.newInstance as it stands.
 */
package onboardingscreen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import onboarding.OnboardingPageFragment

class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = OnboardingPage.values().size

    override fun createFragment(position: Int): Fragment = OnboardingPageFragment.newInstance(position)
}
