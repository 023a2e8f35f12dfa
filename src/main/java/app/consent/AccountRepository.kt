/*
 * Wraps the remote account, card and push-tag services and keeps the logged-in state in memory and
 * in two preference stores. The active login response goes through setLoginResponse, which sorts
 * employees and picks the selected index from the saved employer code. Many calls read
 * currentLoginResponse and currentEmployeeIndex, so a login response must be stored before they
 * are used. The link and confirm calls turn failures into ApiError values instead of stream
 * errors. The tag calls need a device key saved by registerFcmToken first, and on completion they
 * change local push flags.
 */
package app.consent

import account.Account
import account.AccountList
import android.content.Context
import app.devices.DeviceTagRepository
import bi.SodexoRepository
import app.login.request.Employee
import app.update.LoginPrefs
import campaign.CampaignStatus
import errors.ApiError
import pi.TransactionFilterResult
import one.adastra.sodexo.api.retrofit.ApiException
import one.adastra.sodexo.card.fragment.card.model.CardInfo
import one.adastra.sodexo.card.fragment.card.model.CardPan
import one.adastra.sodexo.login.model.LoginResponse
import one.adastra.sodexo.main.model.listall.AccountGroup
import app.devices.model.PushRequest
import app.devices.model.PushResponse
import app.devices.model.TagRequest
import app.filter.SortOrder
import transactions.TransactionPage
import userinfo.UserInfo
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import retrofit2.Response

class AccountRepository(
    private val context: Context,
    private val apiServices: SodexoRepository,
    private val pushApiServices: DeviceTagRepository,
    private val sessionSharedPreferences: SessionStore,
    private val loginSharedPreferences: LoginPrefs,
) {

    /**
     * In-memory only; set through setLoginResponse so that the employees are already sorted by
     * rank.
     */
    private var currentLoginResponse: LoginResponse? = null
    /**
     * Index into the sorted employee list of currentLoginResponse. Calls like
     * getPrimaryEmployeeCode read employee at this index directly.
     */
    private var currentEmployeeIndex: Int = 0

    var loginResponse: LoginResponse?
        @JvmName("loginResponse") get() = currentLoginResponse
        @JvmName("loginResponse") set(value) = setLoginResponse(value)

    val employeeIndex: Int get() = currentEmployeeIndex
    /**
     * Cache held only by this object; clearLoginState resets it to null.
     */
    private var accountLists: List<AccountList>? = null

    /**
     * Used as the onErrorReturn handler. Errors other than ApiException are rethrown, so they
     * still reach the subscriber as errors. For an ApiException, the body is parsed into ApiError
     * and the HTTP code of the response is added. If parsing gives null, copy throws
     * NullPointerException, and the original exception is rethrown.
     */
    private fun parseError(e: Throwable): ApiError {
        if (e !is ApiException) {
            throw e
        } else {
            return try {
                Gson().fromJson(e.body, ApiError::class.java).copy(httpCode = e.response?.code())
            } catch (cce: NullPointerException) {
                throw e
            }
        }
    }

    /**
     * Hot subject: only subscribers present at emission time get the event, and nothing is
     * replayed.
     */
    private val sessionSubject = PublishSubject.create<Unit>()
    /**
     * Called before currentLoginResponse is replaced, using the index that setLoginResponse has
     * just chosen.
     */
    private fun notifyIfPrimaryUnset(response: LoginResponse?) {
        if (response != null && response.employee[employeeIndex].mobileNumber == null) {
            sessionSubject.onNext(Unit)
        }
    }

    fun getAccountDetail(id: Long): Observable<Account> {
        return apiServices.getAccountInfo(id)
    }

    fun getTransactions(
        id: Long,
        transactionFilter: TransactionFilterResult,
        page: Long,
        rows: Long
    ): Observable<TransactionPage> {
        return apiServices.listTransactions(
            accountId = id,
            period = transactionFilter.period,
            minAmount = transactionFilter.amountFrom,
            maxAmount = transactionFilter.amountTo,
            type = transactionFilter.typeOfTransaction,
            approvalCode = transactionFilter.authorizationCode,
            page = page,
            recordsPerPage = rows,
            sortOrder = SortOrder.DESC
        )
    }

    fun blockCard(cardId: Long): Completable {
        return apiServices.deleteTopUpCard(cardId)
    }

    /**
     * Resolves the selected employee code first, then calls registerEmployee with it. If no login
     * response is stored, the stream fails with IllegalStateException.
     */
    fun deleteEmployeeAccounts(): Observable<Response<Void>> =
        primaryEmployeeCodeSingle.flatMapObservable {
            apiServices.registerEmployee(it)
        }

    fun deleteAccount(accountId: Long): Observable<Response<Void>> {
        return apiServices.activateCard(accountId)
    }

    fun blockAccount(accountId: Long): Observable<Response<Void>> {
        return apiServices.renewCard(accountId)
    }

    fun activateAccount(accountId: Long): Observable<Response<Void>> {
        return apiServices.blockCard(accountId)
    }

    fun unblockCard(cardId: Long): Observable<Response<Void>> = apiServices.resetCardPin(cardId)


    /**
     * On success the request* streams emit one empty ApiError. On an ApiException they emit the
     * parsed ApiError instead of failing, so callers inspect the emitted value to tell the
     * outcome.
     */
    private fun resultTransformer(): ObservableTransformer<ApiError, ApiError> {
        return ObservableTransformer {
            it.onErrorReturn(::parseError)
        }
    }

    /**
     * The index is stored even if it is out of range. The employer code is saved only when an
     * employee exists at that index.
     */
    fun setEmployeeIndex(index: Int) {
        currentEmployeeIndex = index
        currentLoginResponse?.employee?.getOrNull(index)?.let { loginSharedPreferences.setSelectedEmployerCode(it.code) }
    }

    fun getCardInfo(cardId: Long): Observable<CardInfo> {
        return apiServices.getCardInfo(cardId)
    }

    fun getCardPan(cardId: Long): Observable<CardPan> {
        return apiServices.getCardPan(cardId)
    }

    fun requestLogin(ciamId: String, sessionId: String): Single<LoginResponse> {
        return apiServices.refreshScLogin(ciamId, sessionId)
    }

    /**
     * The Completable result is replaced by a single ApiError. An empty one means success; see
     * resultTransformer.
     */
    fun requestMobileLink(
        employeeCode: String,
        mobileNumber: String,
        confirmAssociation: Boolean = false,
        result: String? = null
    ): Observable<ApiError> {
        return apiServices.changeMobile(
            employeeCode,
            mobileNumber,
            confirmAssociation,
            result
        )
            .andThen(Observable.just(ApiError()))
            .compose(resultTransformer())
    }

    fun requestEmployeeDetails(employeeCode: String): Observable<ApiError> {
        return apiServices.resendMobileConfirmationCode(employeeCode)
            .andThen(Observable.just(ApiError()))
            .compose(resultTransformer())
    }

    fun verifyLinkCode(employeeCode: String, code: String): Observable<ApiError> {
        return apiServices.confirmMobileChange(employeeCode, code)
            .andThen(Observable.just(ApiError()))
            .compose(resultTransformer())
    }

    /**
     * The code is read when this method is called, not when the stream is subscribed.
     */
    fun getEmployeeDetails(): Observable<CampaignStatus> {
        return primaryEmployeeCodeSingle.flatMapObservable { code ->
            apiServices.getEmployeeCampaignStatus(code)
        }
    }

    /**
     * Reads the same flag that setLoading writes, so this turns true after any setLoading(true),
     * including the ones run when a tag call completes.
     */
    fun isLoggedIn(): Boolean {
        return sessionSharedPreferences.hasSubscribedOnce()
    }

    /**
     * Saves the device key from each response. pushUuid reads that key, and every tag call needs
     * it.
     */
    fun registerFcmToken(fcmToken: String): Observable<PushResponse> {
        return pushApiServices.pushDevice(PushRequest(ONESIGNAL_APP_ID, fcmToken)).doOnNext {
            storeDeviceUuid(it.deviceUuid)
        }
    }

    /**
     * Fails at once, without a network call, when no device key is stored. On completion it marks
     * loading and sets the marketing-push flag.
     */
    fun addTags(accountTypes: List<String>): Completable {
        return pushApiServices.attachTags(
            pushUuid
                ?: return Completable.error(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, normalizeAccountTypes(accountTypes))
        )
            .doOnComplete { setLoadingAndRefreshSession() }
    }

    /**
     * On completion it marks loading and sets the styrax-push flag.
     */
    fun addTag(tag: String): Completable {
        return pushApiServices.attachTags(
            pushUuid
                ?: return Completable.error(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, listOf(tag))
        )
            .doOnComplete { setLoadingAndRestoreSession() }
    }

    /**
     * Sends the tag first, then the account types, all normalized. On completion only the loading
     * flag is set.
     */
    fun addTagWithAccountTypes(tag: String, accountTypes: List<String>): Completable {
        return pushApiServices.attachTags(
            pushUuid
                ?: return Completable.error(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, normalizeAccountTypes(buildList { add(tag); addAll(accountTypes) }))
        )
            .doOnComplete { setLoadingTrue() }
    }

    /**
     * On completion it clears the styrax-push flag.
     */
    fun removeTag(tag: String): Completable {
        return pushApiServices.detachTags(
            pushUuid
                ?: return Completable.error(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, listOf(tag))
        )
            .doOnComplete { clearSessionCallback() }
    }

    /**
     * On completion it clears the marketing-push flag.
     */
    fun removeTags(accountTypes: List<String>): Completable {
        return pushApiServices.detachTags(
            pushUuid
                ?: return Completable.error(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, normalizeAccountTypes(accountTypes))
        )
            .doOnComplete { clearAccountsCallback() }
    }

    /**
     * Zip combiner: casts each zipped item back to AccountList, keeping the order of the sources.
     */
    private val EmployeesCombiner = { data: Array<Any> ->
        data.map {
            it as AccountList
        }
    }

    private val AccountGroupsCombiner = { data: Array<Any> ->
        data.map {
            it as AccountGroup
        }
    }

    /**
     * Makes one listAccounts call per employee, in rank order. The results are paired by zip, so
     * the stream fails if any single call fails. With no login response the source list is empty,
     * and the zip completes without emitting.
     */
    fun getEmployeeAccountLists(): Observable<List<AccountList>> {
        return Observable
            .zip(currentLoginResponse?.employee?.map { apiServices.listAccounts(it.code) } ?: emptyList(), EmployeesCombiner)
    }

    /**
     * Throws IllegalStateException synchronously when the property is read, not on subscription,
     * if no login response is stored.
     */
    val accountGroups: Observable<List<AccountGroup>> get() {
        val response = currentLoginResponse ?: throw IllegalStateException("Employees not persisted")
        return Observable.zip(
            response.employee.map { apiServices.listAccountGroups(it, response.adUserCode) },
            AccountGroupsCombiner
        )
    }

    /**
     * A null employee code becomes an empty string.
     */
    fun getPrimaryEmployeeCode(): String {
        check(currentLoginResponse != null) { "Login response not persisted" }
        return currentLoginResponse!!.employee[currentEmployeeIndex].code.orEmpty()
    }

    /**
     * Reports a missing login as a Single error instead of a thrown exception. The code is
     * captured when the property is read.
     */
    val primaryEmployeeCodeSingle: Single<String> get() {
        return currentLoginResponse?.let { Single.just(it.employee[currentEmployeeIndex].code ?: "") }
            ?: Single.error(IllegalStateException("Login response not persisted"))
    }

    /**
     * Merges the user info into the current login response, then runs it through setLoginResponse
     * again. That re-sorts the employees, reselects the index and may emit a session event. The
     * user info itself is passed on unchanged.
     */
    fun getUserInfo(): Observable<UserInfo> {
        return apiServices.getUserInfo().map {
            currentLoginResponse.also { login ->
                login?.updateWithUserInfo(it)
            }.also(::setLoginResponse)
            it
        }
    }

    val pushUuid: String? get() = sessionSharedPreferences.getDeviceKey()

    fun storeAccessToken(token: String) {
        sessionSharedPreferences.saveToken(token)
    }

    fun hasSessionFlag(value: Int): Boolean {
        return sessionSharedPreferences.hasVersionChanged(value)
    }

    fun setSessionCounter(value: Int) {
        sessionSharedPreferences.setLastSavedVersion(value)
    }

    val sessionToken: String? get() = sessionSharedPreferences.getToken()

    fun setAccountLists(lists: List<AccountList>?) {
        accountLists = lists
    }

    fun getAccountLists(): List<AccountList>? {
        return accountLists
    }

    /**
     * The saved employer code in loginSharedPreferences is kept, so the next setLoginResponse
     * reselects that employer.
     */
    fun clearLoginState() {
        setLoginResponse(null)
        currentEmployeeIndex = 0
        accountLists = null
    }

    fun isSessionExpired(): Boolean {
        return sessionSharedPreferences.isSubscribedToStyraxPush()
    }

    private fun setLoadingTrue() {
        setLoading(true)
    }

    private fun setLoadingAndRefreshSession() {
        setLoading(true)
        refreshSession()
    }

    private fun refreshSession() {
        sessionSharedPreferences.subscribeToMarketingPush()
    }

    private fun setLoadingAndRestoreSession() {
        setLoading(true)
        restoreSession()
    }

    private fun restoreSession() {
        sessionSharedPreferences.subscribeToStyraxPush()
    }

    fun setSessionEnabled(enabled: Boolean) {
        if (enabled) {
            sessionSharedPreferences.subscribeToAllPush()
        } else {
            sessionSharedPreferences.unsubscribeFromAllPush()
        }
    }

    fun isSessionMarked(): Boolean {
        return sessionSharedPreferences.isSubscribedToAllPush()
    }

    fun isSessionLocked(): Boolean {
        return sessionSharedPreferences.isSubscribedToMarketingPush()
    }

    fun setLoading(isLoading: Boolean) {
        sessionSharedPreferences.setHasSubscribedOnce(isLoading)
    }

    fun storeDeviceUuid(deviceUuid: String) {
        sessionSharedPreferences.saveDeviceKey(deviceUuid)
    }

    /**
     * Works on a copy of the input list, puts "all" first, and replaces the cafeteria code with
     * the flexi code unless flexi is already there. For example, [X, CAFETERIA] becomes [all, X,
     * FLEXI], and [CAFETERIA, FLEXI] becomes [all, FLEXI]. Only the first cafeteria entry is
     * removed.
     */
    private fun normalizeAccountTypes(keys: List<String>) = keys.toMutableList().apply{
        add(0, "all")
        if (contains(Account.AccountType.CAFETERIA.code)) {
            remove(Account.AccountType.CAFETERIA.code)
            if (!contains(Account.AccountType.FLEXI.code)) {
                add(Account.AccountType.FLEXI.code)
            }
        }
    }

    private fun clearSession() {
        sessionSharedPreferences.unsubscribeFromStyraxPush()
    }

    private fun clearSessionCallback() {
        clearSession()
    }

    private fun clearAccounts() {
        sessionSharedPreferences.unsubscribeFromMarketingPush()
    }

    private fun clearAccountsCallback() {
        clearAccounts()
    }

    fun getLoginResponse(): LoginResponse? {
        return currentLoginResponse
    }

    /**
     * Mutates the given response by sorting its employees by rank, highest first. With no saved
     * employer code, the first employee's code is saved and the index is set to 0. With a saved
     * code, the index becomes that employee's position, or 0 when the code is not found, because
     * indexOfFirst returns -1. For example, a saved code B with sorted employees [A, B] gives
     * index 1.
     */
    fun setLoginResponse(res: LoginResponse?) {
        res?.apply { employee = employee.sortedWith(EmployeeCodeComparator()) }
        val code = loginSharedPreferences.getSelectedEmployerCode()
        if (code == null) {
            res?.employee?.firstOrNull()?.code?.also {
                loginSharedPreferences.setSelectedEmployerCode(it)
                currentEmployeeIndex = 0
            }
        } else {
            res?.employee?.indexOfFirst { it.code == code }?.let { currentEmployeeIndex = it.coerceAtLeast(0) }
        }
        notifyIfPrimaryUnset(res)
        currentLoginResponse = res
    }

    /**
     * Delivers the events that notifyIfPrimaryUnset emits. LATEST keeps only the newest pending
     * event when the consumer is slow.
     */
    fun getSessionEvents(): Flowable<Unit> {
        return sessionSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun getPrimaryMobileNumber(): String? {
        return getLoginResponse()?.employee?.get(employeeIndex)?.mobileNumber
    }

    /**
     * Reverses the arguments of compareValues, so that a higher rank sorts earlier.
     */
    private class EmployeeCodeComparator : Comparator<Employee> {
        override fun compare(o1: Employee, o2: Employee): Int {
            // highest rank first
            return compareValues(o2.rank, o1.rank)
        }
    }

    companion object {
        /**
         * Sent with every device registration and tag request.
         */
        private const val ONESIGNAL_APP_ID = "YOUR_PUSH_APP_ID"
    }
}
