package payment.tutorial

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tutorialpage.PaymentTutorialPageFragment

/**
 * Contains all fragment for a view pager in an order of [PaymentTutorialPage.position]. Size is
 * set to number of pages
 */
class PaymentTutorialAdapter(
        fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val pages = PaymentTutorialPage.values()
            .sortedWith(PageOrderComparator())
            .toList()

    override fun createFragment(position: Int): Fragment =
            PaymentTutorialPageFragment.newInstance(position)

    override fun getItemCount(): Int = pages.size

    /**
     * Sort page by position
     */
    class PageOrderComparator : Comparator<PaymentTutorialPage> {

        override fun compare(o1: PaymentTutorialPage, o2: PaymentTutorialPage): Int =
                o1.position.compareTo(o2.position)
    }
}
