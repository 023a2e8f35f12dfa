/*
 * Each tab is a subclass that pairs a title string resource with a factory building the tab's
 * fragment for one account. Callers build a tab's fragment through toFragment.
 */
package app.error

import account.Account
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.card.addcard.CardDetailFragment
import app.cardinfo.CardInfoFragment
import filter.TransactionFilterFragment
import sodexo.mobile.R

/** The tabs of the card screen, in the order of app.card.CardSection. */
sealed class CardScreen(@StringRes val title: Int) {

    /**
     * Overrides inherit this null default. Of the three tabs, only Details reads args.
     */
    abstract fun toFragment(args: ScreenArgs? = null): Fragment

    class Transactions(private val account: Account) : CardScreen(R.string.card_tab_transactions) {
        override fun toFragment(args: ScreenArgs?): Fragment = TransactionFilterFragment.newInstance(account)
    }

    class Details(private val account: Account) : CardScreen(R.string.card_tab_details) {
        /**
         * Without args, the details tab opens with Options(false).
         */
        override fun toFragment(args: ScreenArgs?): Fragment =
            CardDetailFragment.newInstance(account, args ?: ScreenArgs.Options(false))
    }

    class Info(private val account: Account) : CardScreen(R.string.card_tab_info) {
        override fun toFragment(args: ScreenArgs?): Fragment = CardInfoFragment.newInstance(account)
    }
}
