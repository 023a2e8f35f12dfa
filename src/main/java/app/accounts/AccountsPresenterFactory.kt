/*
 * Supplies the presenter framework with a new AccountsPresenter on every create call.
 */
package app.accounts

import mvp.PresenterFactory

class AccountsPresenterFactory: PresenterFactory<AccountsPresenter> {
    override fun create(): AccountsPresenter  = AccountsPresenter()
}
