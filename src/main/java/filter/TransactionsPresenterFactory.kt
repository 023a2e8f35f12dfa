/*
 * Builds a fresh TransactionsPresenter each time create is called.
 */
package filter

import mvp.PresenterFactory

class TransactionsPresenterFactory : PresenterFactory<TransactionsPresenter> {
    override fun create(): TransactionsPresenter {
        return TransactionsPresenter()
    }
}
