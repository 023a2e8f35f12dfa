package app.cardinfo

import account.Account
import he.p_2
import issues.AccountHeaderItem
import issues.IssueItem
import issues.ListItem
import mvp.BasePresenter

class CardInfoPresenter : BasePresenter<CardInfoView>() {

    /** Role codes that mark the logged-in user as an employee **/
    private val employeeCodes = listOf("1-AY5QA", "1-1KJ-2686")

    private val hasEmployeeRole: Boolean =
        accountRepository.loginResponse?.employee?.any { it.role.code in employeeCodes } ?: false

    fun loadIssues(accountInfo: Account) {
        val mapResult = p_2.G(accountInfo)
            .H {
                val issues = mutableListOf<ListItem>()

                val accountHeader = AccountHeaderItem(it.accountNumber, it.currencyDisplay)

                val issueItems = it.issues?.map { issue ->
                    IssueItem.create(
                        issue = issue,
                        currencyDisplay = it.currencyDisplay,
                        hasEmployeeRole = hasEmployeeRole
                    )
                }
                issues.add(accountHeader)
                issueItems?.let { issues.addAll(issueItems) }

                issues
            }

        subscribe(mapResult) {
            view?.showIssues(it)
        }
    }

    override fun bindView() {
        getComponent().inject(this)
    }
}
