/*
 * Screen contract the accounts presenter drives: loading state, a generic error, and the selected
 * employee's accounts with offers and campaign.
 */
package app.accounts

import account.Account
import campaign.CampaignStatus
import mvp.BaseView
import specialoffers.SpecialOffer

interface AccountsView : BaseView {
    fun showLoading()
    fun hideLoading()

    fun showError()
    fun displayAccounts(accounts: List<Account>, specialOffers: List<SpecialOffer>, campaign: CampaignStatus)
}
