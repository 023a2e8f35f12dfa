/*
 * Drives the login screen from the account repository. resolveCardState picks view states from the
 * session; setCardActive adds or removes tags for the selected employee's account names, and
 * setAdUserLinked adds or removes the login response's adUserCode tag. Each change shows progress
 * and passes the repository call to subscribe; every callback hides progress, and failures also
 * show an error and a state view.
 */
package login

import app.accounts.accountNames
import app.update.LoginPrefs
import mvp.BasePresenter
import javax.inject.Inject

class LoginPresenter : BasePresenter<LoginView>() {
    @Inject
    lateinit var authHelper: LoginPrefs

    /**
     * Needs both a session token and account lists, or only the no-card error shows; with both,
     * content shows, then one link view by expiry and one state view by lock.
     */
    fun resolveCardState() = with(accountRepository) {
        if (sessionToken != null && getAccountLists() != null) {
            view()?.showContent()

            if (isSessionExpired()) {
                view()?.showCardLinked()
            } else {
                view()?.showCardUnlinked()
            }

            if (isSessionLocked()) {
                view()?.showSecondaryState()
            } else {
                view()?.showPrimaryState()
            }
        } else {
            view()?.showNoCardError()
        }
    }

    fun setCardActive(active: Boolean) {
        if (active) {
            activateSelectedCard()
        } else {
            deactivateSelectedCard()
        }
    }

    /**
     * Names come from the account list at employeeIndex; if the repository, lists, entry or
     * accounts are null, nothing happens and no progress shows.
     */
    private fun activateSelectedCard() {
        accountRepository?.run {
            val accountNames = getAccountLists()
                ?.get(employeeIndex)
                ?.accounts
                ?.accountNames()

            if (accountNames != null) {
                view()?.showProgress()
                subscribe(
                    accountRepository.addTags(accountNames),
                    { onActivateSuccess() },
                    { onActivateFailure(it) })
            }
        }
    }

    private fun onActivateSuccess() {
        view()?.hideProgress()
    }

    /**
     * The primary state view follows the generic error, whatever the failure was.
     */
    private fun onActivateFailure(error: Throwable) {
        view()?.hideProgress()
        view()?.showGenericError()
        view()?.showPrimaryState()
    }

    fun setAdUserLinked(linked: Boolean) {
        if (linked) {
            loginWithAdUserCode()
        } else {
            unlinkAdUser()
        }
    }

    /**
     * Without a login response nothing happens; otherwise its adUserCode is added as a single tag.
     */
    private fun loginWithAdUserCode() {
        accountRepository
            .loginResponse
            ?.let {
                view()?.showProgress()
                subscribe(
                    accountRepository.addTag(it.adUserCode),
                    { onLoginSuccess() },
                    { onLoginFailure(it) }
                )
            }
    }

    private fun onLoginSuccess() {
        view()?.hideProgress()
    }

    /**
     * A failed link shows the unlinked view.
     */
    private fun onLoginFailure(error: Throwable) {
        view()?.hideProgress()
        view()?.showGenericError()
        view()?.showCardUnlinked()
    }

    /**
     * Same lookup as activation, but the tags are removed; with no names nothing is shown.
     */
    private fun deactivateSelectedCard() {
        accountRepository?.run {
            val accountNames = getAccountLists()
                ?.get(employeeIndex)
                ?.accounts
                ?.accountNames()

            if (accountNames != null) {
                view()?.showProgress()
                subscribe(
                    accountRepository.removeTags(accountNames),
                    { onDeactivateSuccess() },
                    { onDeactivateFailure(it) })
            }
        }
    }

    private fun onDeactivateSuccess() {
        view()?.hideProgress()
    }

    /**
     * Deactivation failures use the retry error and the secondary state, unlike activation's
     * generic error and primary state.
     */
    private fun onDeactivateFailure(error: Throwable) {
        view()?.hideProgress()
        view()?.showRetryError()
        view()?.showSecondaryState()
    }

    /**
     * Removes the adUserCode tag; with no login response there is no call and no progress.
     */
    private fun unlinkAdUser() {
        accountRepository
            .loginResponse
            ?.let {
                view()?.showProgress()
                subscribe(
                    accountRepository.removeTag(it.adUserCode),
                    { onUnlinkSuccess() },
                    { onUnlinkFailure(it) }
                )
            }
    }

    private fun onUnlinkSuccess() {
        view()?.hideProgress()
    }

    private fun onUnlinkFailure(error: Throwable) {
        view()?.hideProgress()
        view()?.showRetryError()
        view()?.showCardLinked()
    }

    override fun inject() {
        injector().injectLoginPresenter(this)
    }
}
