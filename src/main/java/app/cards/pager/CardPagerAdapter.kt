/*
 * Supplies a ViewPager2 with one fragment per CardScreen in list order, so a page position indexes
 * cardScreens directly and the page count is the list size.
 */
package app.cards.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.error.CardScreen
import app.error.ScreenArgs

class CardPagerAdapter(private val cardScreens: List<CardScreen>, fragment: Fragment, private val showDetails: Boolean)
    : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Only Details screens receive the showDetails flag as options; every other screen builds
        // its fragment with default arguments.
        return if (cardScreens[position] is CardScreen.Details)
            cardScreens[position].toFragment(ScreenArgs.Options(showDetails))
        else
            cardScreens[position].toFragment()
    }

    override fun getItemCount(): Int = cardScreens.size
}
