/*
 * Turns an account into list rows for the card info screen: a header row with account number and
 * currency, then one row per issue. The rows reach the view through the base presenter's
 * subscribe.
 */
package app.cardinfo

import account.Account
import app.items.AccountItem
import app.items.IssueItem
import app.items.Item as ListItem
import io.reactivex.Observable
import mvp.BasePresenter

class CardInfoPresenter : BasePresenter<CardInfoView>() {

    /** Role codes that mark the logged-in user as an employee **/
    private val employeeCodes = listOf("1-AY5QA", "1-1KJ-2686")

    /**
     * Evaluated once when the presenter is built. A missing login response or employee list counts
     * as no employee role, and a true value disables expiration info on every issue row.
     */
    private val hasEmployeeRole: Boolean =
        accountRepository.loginResponse?.employee?.any { it.role.code in employeeCodes } ?: false

    fun loadIssues(accountInfo: Account) {
        val mapResult = Observable.just(accountInfo)
            .map {
                val issues = mutableListOf<ListItem>()

                val accountHeader = AccountItem(it.accountNumber, it.currencyLabel())

                val issueItems = it.issues?.map { issue ->
                    IssueItem.create(
                        issue = issue,
                        currency = it.currencyLabel(),
                        disableExpirationInfo = hasEmployeeRole
                    )
                }
                // The header always comes first, so an account with two issues yields three rows,
                // and one with null issues yields only the header.
                issues.add(accountHeader)
                issueItems?.let { issues.addAll(issueItems) }

                issues
            }

        subscribe(mapResult) {
            // If no view is attached when the result arrives, the rows are dropped.
            view?.showIssues(it)
        }
    }

    override fun inject() {
        injector().injectCardInfoPresenter(this)
    }
}
