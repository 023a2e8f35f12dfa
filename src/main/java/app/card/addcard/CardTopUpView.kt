/*
 * Declares the screen operations that CardTopUpPresenter calls: loading indicators, messages from
 * string resource ids or raw server text, card and account rendering, action-button states and
 * navigation. Methods that take a lambda receive a presenter step, such as a retry or reopening
 * the add-card screen, for the user to trigger.
 */
package app.card.addcard

import account.Account
import app.error.Card
import mvp.BaseView

interface CardTopUpView : BaseView {
    fun showToast(messageRes: Int)

    fun showErrorDialog(
        titleRes: Int,
        messageRes: Int,
        action: () -> Unit,
    )

    fun showMissingAccountInfo()

    fun showAddCardSuccess()

    fun navigateToAddCard()

    fun navigateToAccountDetail(account: Account)

    fun showAccount(account: Account)

    fun showCardDetails(
        cardTypeRes: Int,
        cardNumber: String?,
        expirationDate: String,
        card: Card,
    )

    fun showPhoneNumber(phoneNumber: String?)

    fun disableCardActions()

    fun enableCardActions()

    fun showActivatedActions()

    fun hideActivatedActions()

    fun showBlockedTemporarilyState()

    fun hideBlockedState()

    fun showRetryAction(action: () -> Unit)

    fun showRetryError(
        action: () -> Unit,
        messageRes: Int,
    )

    fun showMessage(message: String)

    fun showErrorMessage(messageRes: Int)

    fun showLoading()

    fun hideLoading()
}
