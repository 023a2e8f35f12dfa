/*
 * Presenter that loads a paged notification history for its view: it first gets an OAuth access
 * token, then fetches pages with it for a fixed recipient list. A reset load from refresh starts
 * again at page 1 and replaces the view's items, while a non-reset load from the scroll listener
 * appends the next page. The token, page counter, end flag and in-flight flags are shared by these
 * calls. Every failure shows an error with a retry that repeats the same kind of load.
 */
package notifications.history

import account.Account
import app.consent.AccountRepository
import app.notification.OAuthTokenRequest
import app.notification.PushNotificationsHistoryRecyclerItem
import app.notification.toHistoryItem
import javax.inject.Inject
import mvp.BasePresenter
import notifications.api.PushApiService
import app.ui.ScrollPaginationListener

class NotificationsHistoryFragment : BasePresenter<NotificationsHistoryView>() {

    companion object {
        private const val PAGE_HISTORY_COUNT = 8
    }

    @Inject
    lateinit var pushApiService: PushApiService

    @Inject
    lateinit var sessionDataManager: AccountRepository

    /**
     * Set when a page comes back empty, which stops further scroll loads until a reset clears it.
     */
    private var reachedEnd = false
    /**
     * Null until a token request succeeds, and set back to null when one fails.
     */
    private var accessToken: String? = null
    /**
     * Keeps a second token request from starting while one is still running.
     */
    private var requestingToken = false
    /**
     * Keeps page requests from overlapping; doFinally clears it after either success or error.
     */
    private var loadingPage = false
    private val endlessScrollHelper = ScrollPaginationListener(PAGE_HISTORY_COUNT) { onScrolledToEnd() }
    val scrollListener = endlessScrollHelper.createScrollListener()
    /**
     * Starts at 1 and goes up only after a non-empty page, so an empty page is asked for again on
     * the next load.
     */
    private var pageNumber = 1L
    private val lock = Any()
    private val notifications = ArrayList<PushNotificationsHistoryRecyclerItem>()
    /**
     * Three account-type codes plus the user's ad code; filterNotNull drops that code when there
     * is no login response, which leaves three recipients.
     */
    private val recipients: List<String> =
        listOf(Account.AccountType.FREE_TIME.code,
               Account.AccountType.FLEXI.code,
               Account.AccountType.GASTRO.code,
               sessionDataManager.loginResponse?.adUserCode)
            .filterNotNull()

    private fun loadNotifications(reset: Boolean = true) {
        // With no token, this asks for one and returns, and the token callback calls
        // loadNotifications again with the same reset flag.
        if (accessToken == null) {
            if (!requestingToken) {
                requestToken(reset)
            }
            return
        }
        synchronized(lock) {
            if (!loadingPage) {
                // Paging is reset inside the lock before the request, so a refresh always fetches
                // page 1.
                if (reset) {
                    resetPaging()
                }
                accessToken?.let { token ->
                    loadingPage = true
                    if (reset) {
                        view?.showRefreshing()
                    } else {
                        view?.showLoadingMore()
                    }
                    // The reset flag picks the spinner pair, refreshing or loading-more, that is
                    // shown here and hidden on success.
                    subscribe(
                        pushApiService.fetchNotifications(
                                pageNumber,
                                recipients,
                                token
                        )
                            .doFinally { loadingPage = false },
                        { notifications ->
                            if (reset) {
                                view?.hideRefreshing()
                            } else {
                                view?.hideLoadingMore()
                            }
                            applyNotifications(notifications.map { it.toHistoryItem() }, reset)
                        },
                        { error ->
                            error.printStackTrace()
                            // The retry keeps the same reset flag, so a failed refresh retries as
                            // a refresh and a failed load-more as a load-more.
                            presentError(reset, RetryAction(reset))
                        }
                    )
                }
            }
        }
    }

    private fun onScrolledToEnd() {
        if (!reachedEnd) {
            loadNotifications(false)
        }
    }

    /**
     * Sends a default OAuthTokenRequest, and on success stores the token and continues the pending
     * load.
     */
    private fun requestToken(reset: Boolean) {
        subscribe(
            pushApiService.requestToken(OAuthTokenRequest())
                .doOnSubscribe { requestingToken = true },
            { response ->
                requestingToken = false
                accessToken = response.accessToken
                loadNotifications(reset)
            },
            {
                requestingToken = false
                // Clearing the token makes the next load, including the retry, ask for a new
                // token.
                accessToken = null
                presentError(reset, RetryAction(reset))
            }
        )
    }

    private fun presentError(reset: Boolean, retryAction: () -> Unit) {
        if (reset) {
            view?.showRefreshError(retryAction)
        } else {
            view?.showLoadError(retryAction)
        }
    }

    /**
     * For example, page 1 returns 5 items, so pageNumber becomes 2; page 2 then returns none, so
     * reachedEnd is set and pageNumber stays 2. On a reset an empty list still replaces the view's
     * items, but an empty non-reset page appends nothing.
     */
    private fun applyNotifications(list: List<PushNotificationsHistoryRecyclerItem>, reset: Boolean) {
        synchronized(lock) {
            if (list.isNotEmpty()) {
                pageNumber++
            } else {
                reachedEnd = true
            }
            if (reset) {
                view?.setNotifications(list)
            } else if (list.isNotEmpty()) {
                view?.appendNotifications(list)
            }
            notifications.addAll(list)
        }
    }

    /**
     * Clears the counter, the end flag and the kept items, so the next request asks for page 1.
     */
    private fun resetPaging() {
        pageNumber = 1
        reachedEnd = false
        notifications.clear()
        endlessScrollHelper.reset()
    }

    /**
     * Always a reset load: it goes back to page 1 and replaces the whole list.
     */
    fun refresh() {
        loadNotifications()
    }

    override fun inject() {
        component.injectNotificationsHistoryFragment(this)
    }

    /**
     * A function object, so the view can call it as the error's retry action; it is inner so that
     * it can reach loadNotifications.
     */
    private inner class RetryAction(private val reload: Boolean) : () -> Unit {

        override fun invoke() = loadNotifications(reload)
    }
}
