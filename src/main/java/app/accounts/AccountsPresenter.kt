/*
 * Drives the accounts screen. loadAccounts fetches account lists, the first page of special offers
 * and employee details together. showAccounts then saves the lists in the session, shows the
 * selected employee's accounts, starts push registration and reloads payment cards. Push
 * registration calls registerFcmToken first, then onRegistrationReady uses session state to choose
 * between a full tag registration with account types and separate employee or account-type tags.
 * refreshSession deletes employee accounts and reloads them on success, with all async work going
 * through subscribe.
 */
package app.accounts

import account.AccountList
import app.login.request.Employee
import app.logging.Logger
import app.payment.cards.PaymentCardManager
import bi.SodexoRepository as ApiServices
import campaign.CampaignStatus
import io.reactivex.Observable
import mvp.BasePresenter
import retrofit2.Response
import specialoffers.SpecialOffer
import specialoffers.SpecialOfferList
import app.devices.model.PushResponse
import javax.inject.Inject

class AccountsPresenter : BasePresenter<AccountsView>() {

    companion object {
    }

    /**
     * Holds the result of the three zipped requests in loadAccounts; campaign holds the third
     * source's value, which comes from getEmployeeDetails.
     */
    class AccountsState(
            val specialOffersList: SpecialOfferList,
            val accountList: List<AccountList>,
            val campaign: CampaignStatus
    )

    /**
     * Set by inject(); because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiServices: ApiServices

    @Inject
    lateinit var paymentManager: PaymentCardManager

    /**
     * Created on first use, and the same Observable is then reused by every loadAccounts call.
     */
    private val accountsSource: Observable<List<AccountList>> by lazy { session.getEmployeeAccountLists() }

    private val specialAccountCodes = listOf("1-1KM-2573", "1-GX73YL", "1-GH30Q1")

    override fun inject() {
        injector().injectAccountsPresenter(this)
    }

    private fun loadAccountTypes(accountTypes: List<String>) {
        subscribe(session.addTags(accountTypes),
                onSuccess = { onAccountTypesLoaded() },
                onError = { onAccountTypesError(it) })
    }

    private fun onAccountTypesLoaded() {
    }

    private fun onAccountTypesError(e: Throwable) {
    }

    private fun loadEmployeeAccount() {
        val loginResponse = session.loginResponse

        // Skipped silently when there is no login response or no push UUID.
        if (loginResponse != null && session.pushUuid != null) {
            subscribe(session.addTag(loginResponse.adUserCode),
                    onSuccess = { onEmployeeAccountLoaded() },
                    onError = { onEmployeeAccountError(it) })
        }
    }

    private fun onEmployeeAccountLoaded() {
    }

    private fun onEmployeeAccountError(e: Throwable) {
    }

    private fun onAccountsLoaded(accountsState: AccountsState) {
        showAccounts(
            accountsState.accountList,
            accountsState.specialOffersList.specialOffers ?: emptyList(),
            accountsState.campaign
        )
    }

    private fun onAccountsError(e: Throwable) {
        showError(e)
    }

    private fun showError(e: Throwable) {
        e.printStackTrace()
        view?.showError()
    }

    /**
     * Precondition: session.employeeIndex must be a valid index into accountLists, or the lookup
     * throws. The lists are saved to the session before indexing. If the view is detached, the
     * view calls are skipped but the session work and registration still run.
     */
    private fun showAccounts(accountLists: List<AccountList>, specialOffers: List<SpecialOffer>, canpaign: CampaignStatus) {
        view?.hideLoading()

        session.setAccountLists(accountLists)
        val accounts = accountLists[session.employeeIndex].accounts

        val accountTypes = accounts.accountNames()
        registerAccountTypes(accountTypes)

        view?.displayAccounts(accounts, specialOffers, canpaign)

        refreshPayments()
    }

    private fun registerAccountTypes(accountTypes: List<String>) {
        // Runs only when the user is not logged in or the 2245 flag is set, and only with a
        // non-null session token; otherwise nothing happens.
        if (!session.isLoggedIn() || session.hasSessionFlag(2245)) {
            session.sessionToken?.let { token ->
                subscribe(session.registerFcmToken(token),
                        onSuccess = { onRegistrationReady(accountTypes, it) },
                        onError = { onRegistrationError(it) })
            }
        }
    }

    /**
     * Records the same 2245 counter, then chooses a path. An unmarked session, or one that is both
     * expired and locked, gets a full registration with account types. Otherwise, expired alone
     * adds the employee tag and locked alone adds account-type tags. For example, marked, expired
     * and not locked calls only loadEmployeeAccount.
     */
    private fun onRegistrationReady(accountTypes: List<String>, registrationResponse: PushResponse) {
        session.setSessionCounter(2245)

        if (!session.isSessionMarked() || (session.isSessionExpired() && session.isSessionLocked())) {
            registerAccount(accountTypes)
        } else {
            if (session.isSessionExpired()) {
                loadEmployeeAccount()
            }
            if (session.isSessionLocked()) {
                loadAccountTypes(accountTypes)
            }
        }
    }

    private fun onRegistrationError(e: Throwable) {
    }

    private fun onSessionRefreshed(sessionRefresh: Response<Void>) {
        loadAccounts()
    }

    private fun onSessionRefreshError(e: Throwable) {
        showError(e)
    }

    private fun registerAccount(accountTypes: List<String>) {
        val loginResponse = session.loginResponse

        // Needs both the login response and the push UUID; the outcome sets the session enabled
        // flag to true on success and false on error.
        if (loginResponse != null && session.pushUuid != null) {
            subscribe(session.addTagWithAccountTypes(loginResponse.adUserCode, accountTypes),
                    onSuccess = { onAccountRegistered() },
                    onError = { onAccountRegistrationError(it) })
        }
    }

    private fun onAccountRegistered() {
        Logger.tag("Register tag").debug("Successful")
        session.setSessionEnabled(true)
    }

    private fun onAccountRegistrationError(e: Throwable) {
        session.setSessionEnabled(false)
    }

    /**
     * loadAccounts runs only after the deletion succeeds; a failure goes to the error view.
     */
    fun refreshSession() {
        subscribe(
            session.deleteEmployeeAccounts(),
            onSuccess = ::onSessionRefreshed,
            onError = ::onSessionRefreshError)
    }

    private fun refreshPayments() {
        subscribe(
            paymentManager.reloadAllCards(),
            onSuccess = ::onPaymentsRefreshed,
            onError = ::onPaymentsRefreshError)
    }

    private fun onPaymentsRefreshed() {
    }

    private fun onPaymentsRefreshError(e: Throwable) {
    }

    fun loadAccounts() {
        view?.showLoading()
        // zip emits once all three sources emit, pairing their items in order; an error from any
        // of them goes to onAccountsError and no accounts are shown.
        subscribe(Observable.zip(accountsSource, apiServices.listSpecialOffers(page = 0, recordsPerPage = 4), session.getEmployeeDetails(),
            { allAccounts, specialOffersList, campaignStatus -> AccountsState(specialOffersList, allAccounts, campaignStatus) }
        ),
                onSuccess = { onAccountsLoaded(it) },
                onError = { onAccountsError(it) })
    }

    /**
     * True when the login response lists an employee whose accountId is in specialAccountCodes;
     * false when there is no login response or no employee list.
     */
    fun hasSpecialAccount(): Boolean {
        var employee: Employee? = null
        session.loginResponse?.employee?.let {
            employee = it.firstOrNull { specialAccountCodes.contains(it.accountId) }
        }

        return employee != null
    }
}
