/*
 * After signIn, loads the accounts through AccountsPresenter with a view that records the accounts
 * and offers or an error. It waits on the main looper for either, then checks the account types,
 * the active gastro account and the offers.
 */
package main

import account.Account
import app.accounts.AccountsPresenter
import app.accounts.AccountsView
import campaign.CampaignStatus
import login.awaitMain
import login.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import specialoffers.SpecialOffer

/** My accounts after login: the employee's accounts and the special-offer preview. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @Test fun accountsAndOffersListedAfterLogin() {
        signIn()
        var shown: List<Account>? = null
        var offers: List<SpecialOffer>? = null
        var failed = false
        val presenter = AccountsPresenter()
        presenter.attachView(object : AccountsView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showError() { failed = true }
            override fun displayAccounts(accounts: List<Account>, specialOffers: List<SpecialOffer>, campaign: CampaignStatus) {
                offers = specialOffers
                shown = accounts
            }
        })
        presenter.loadAccounts()
        // An error also ends the wait, so a failed load shows up as the null assertion below
        // rather than as a timeout.
        awaitMain { shown != null || failed }
        val accounts = shown
        assertNotNull("accounts not shown", accounts)
        // Compared as sets, so order and repeated types do not matter, but all three types must be
        // present and no others.
        assertEquals(setOf(Account.AccountType.GASTRO, Account.AccountType.FLEXI, Account.AccountType.CAFETERIA),
            accounts!!.map { it.accountType }.toSet())
        assertTrue(accounts!!.first { it.isGastro() }.isActive())
        assertTrue(offers!!.isNotEmpty())
    }
}
