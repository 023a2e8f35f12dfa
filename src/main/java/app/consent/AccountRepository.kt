package app.consent

import account.Account
import account.AccountList
import android.content.Context
import app.devices.DeviceTagRepository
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
import push.PushRequest
import push.PushResponse
import push.TagRequest
import services.ApiServices
import transactions.SortOrder
import transactions.TransactionPage
import user.UserInfo

class AccountRepository(
    private val context: Context,
    private val apiServices: ApiServices,
    private val pushApiServices: DeviceTagRepository,
    private val sessionSharedPreferences: SessionStore,
    private val loginSharedPreferences: LoginPrefs,
) {

    private var loginResponse: LoginResponse? = null
    private var employeeIndex: Int = 0
    private var accountLists: List<AccountList>? = null

    private fun parseError(e: Throwable): ApiError {
        if (e !is ApiException) {
            throw e
        } else {
            return try {
                rc.e_2().h(e.body, ApiError::class.java).copy(httpCode = e.response?.b())
            } catch (cce: NullPointerException) {
                throw e
            }
        }
    }

    private val sessionSubject = ff.b_2.k0<Unit>()
    private fun notifyIfPrimaryUnset(response: LoginResponse?) {
        if (response != null && response.employee[employeeIndex].mobileNumber == null) {
            sessionSubject.d(Unit)
        }
    }

    fun getAccountDetail(id: Long): he.p_2<Account> {
        return apiServices.getAccountInfo(id)
    }

    fun getTransactions(
        id: Long,
        transactionFilter: TransactionFilterResult,
        page: Long,
        rows: Long
    ): he.p_2<TransactionPage> {
        return apiServices.listTransactions(
            accountId = id,
            period = transactionFilter.period,
            amountFrom = transactionFilter.amountFrom,
            amountTo = transactionFilter.amountTo,
            transactionType = transactionFilter.typeOfTransaction,
            referenceNumber = transactionFilter.authorizationCode,
            pageNumber = page,
            rowsPerPage = rows,
            order = SortOrder.DESC
        )
    }

    fun blockCard(cardId: Long): he.b_2 {
        return apiServices.deleteTopUpCard(cardId)
    }

    fun deleteEmployeeAccounts(): he.p_2<rq.t_2<Void>> =
        getPrimaryEmployeeCodeSingle().o {
            apiServices.registerEmployee(it)
        }

    fun deleteAccount(accountId: Long): he.p_2<rq.t_2<Void>> {
        return apiServices.activateCard(accountId)
    }

    fun blockAccount(accountId: Long): he.p_2<rq.t_2<Void>> {
        return apiServices.renewCard(accountId)
    }

    fun activateAccount(accountId: Long): he.p_2<rq.t_2<Void>> {
        return apiServices.blockCard(accountId)
    }

    fun activateAccountDelete(accountId: Long): he.p_2<rq.t_2<Void>> {
        return apiServices.removeCard(accountId)
    }


    private fun resultTransformer(): he.t_2<ApiError, ApiError> {
        return he.t_2 {
            it.M(::parseError)
        }
    }

    fun setEmployeeIndex(index: Int) {
        employeeIndex = index
    }

    fun getCardInfo(cardId: Long): he.p_2<CardInfo> {
        return apiServices.getCardInfo(cardId)
    }

    fun getCardPan(cardId: Long): he.p_2<CardPan> {
        return apiServices.getCardPan(cardId)
    }

    fun requestLogin(ciamId: String, sessionId: String): he.w_2<LoginResponse> {
        return apiServices.refreshScLogin(ciamId, sessionId)
    }

    fun requestMobileLink(
        employeeCode: String,
        mobileNumber: String,
        confirmAssociation: Boolean = false,
        result: String? = null
    ): he.p_2<ApiError> {
        return apiServices.changeMobile(
            employeeCode,
            mobileNumber,
            confirmAssociation,
            result
        )
            .b(he.p_2.G(ApiError()))
            .h(resultTransformer())
    }

    fun requestEmployeeDetails(employeeCode: String): he.p_2<ApiError> {
        return apiServices.resendMobileConfirmationCode(employeeCode)
            .b(he.p_2.G(ApiError()))
            .h(resultTransformer())
    }

    fun verifyLinkCode(employeeCode: String, code: String): he.p_2<ApiError> {
        return apiServices.confirmMobileChange(employeeCode, code)
            .b(he.p_2.G(ApiError()))
            .h(resultTransformer())
    }

    fun getEmployeeDetails(): he.p_2<CampaignStatus> {
        return getPrimaryEmployeeCodeSingle().o { code ->
            apiServices.getEmployeeCampaignStatus(code)
        }
    }

    fun isLoggedIn(): Boolean {
        return sessionSharedPreferences.hasSubscribedOnce()
    }

    fun registerFcmToken(fcmToken: String): he.p_2<PushResponse> {
        return pushApiServices.pushDevice(PushRequest(ONESIGNAL_APP_ID, fcmToken)).p {
            storeDeviceUuid(it.deviceUuid)
        }
    }

    fun addTags(accountTypes: List<String>): he.b_2 {
        return pushApiServices.attachTags(
            getPushUuid()
                ?: return he.b_2.j(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, normalizeAccountTypes(accountTypes))
        )
            .h { setLoadingAndRefreshSession() }
    }

    fun addTag(tag: String): he.b_2 {
        return pushApiServices.attachTags(
            getPushUuid()
                ?: return he.b_2.j(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, listOf(tag))
        )
            .h { setLoadingAndRestoreSession() }
    }

    fun addTagWithAccountTypes(tag: String, accountTypes: List<String>): he.b_2 {
        return pushApiServices.attachTags(
            getPushUuid()
                ?: return he.b_2.j(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, normalizeAccountTypes(buildList { add(tag); addAll(accountTypes) }))
        )
            .h { setLoadingTrue() }
    }

    fun removeTag(tag: String): he.b_2 {
        return pushApiServices.detachTags(
            getPushUuid()
                ?: return he.b_2.j(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, listOf(tag))
        )
            .h { clearSessionCallback() }
    }

    fun removeTags(accountTypes: List<String>): he.b_2 {
        return pushApiServices.detachTags(
            getPushUuid()
                ?: return he.b_2.j(IllegalStateException("cannot attach tags without device PUSH uuid, register to PUSH first")),
            TagRequest(ONESIGNAL_APP_ID, normalizeAccountTypes(accountTypes))
        )
            .h { clearAccountsCallback() }
    }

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

    fun getEmployeeAccountLists(): he.p_2<List<AccountList>> {
        return he.p_2
            .h0(loginResponse?.employee?.map { apiServices.listAccounts(it.code) } ?: emptyList(), EmployeesCombiner)
    }

    fun getAccountGroups(): he.p_2<List<AccountGroup>> {
        val response = loginResponse ?: throw IllegalStateException("Employees not persisted")
        return he.p_2.h0(
            response.employee.map { apiServices.listAccountGroups(it, response.adUserCode) },
            AccountGroupsCombiner
        )
    }

    fun getPrimaryEmployeeCode(): String {
        check(loginResponse != null) { "Login response not persisted" }
        return loginResponse!!.employee[employeeIndex].code.orEmpty()
    }

    fun getPrimaryEmployeeCodeSingle(): he.w_2<String> {
        return loginResponse?.let { he.w_2.p(it.employee[employeeIndex].code ?: "") }
            ?: he.w_2.k(IllegalStateException("Login response not persisted"))
    }

    fun getUserInfo(): he.p_2<UserInfo> {
        return apiServices.getUserInfo().H {
            loginResponse.also { login ->
                login?.updateWithUserInfo(it)
            }.also(::setLoginResponse)
            it
        }
    }

    fun getPushUuid(): String? {
        return sessionSharedPreferences.getDeviceKey()
    }

    fun storeAccessToken(token: String) {
        sessionSharedPreferences.saveToken(token)
    }

    fun hasSessionFlag(value: Int): Boolean {
        return sessionSharedPreferences.hasVersionChanged(value)
    }

    fun setSessionCounter(value: Int) {
        sessionSharedPreferences.setLastSavedVersion(value)
    }

    fun getSessionToken(): String {
        return sessionSharedPreferences.token
    }

    fun setAccountLists(lists: List<AccountList>?) {
        accountLists = lists
    }

    fun getAccountLists(): List<AccountList>? {
        return accountLists
    }

    fun clearLoginState() {
        setLoginResponse(null)
        employeeIndex = 0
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
        return loginResponse
    }

    fun setLoginResponse(res: LoginResponse?) {
        res?.employee?.sortWith(EmployeeCodeComparator())
        val code = loginSharedPreferences.getSelectedEmployerCode()
        if (code == null) {
            res?.employee?.firstOrNull()?.code?.also {
                loginSharedPreferences.setSelectedEmployerCode(it)
                employeeIndex = 0
            }
        } else {
            res?.employee?.indexOfFirst { it.code == code }?.let { employeeIndex = it.coerceAtLeast(0) }
        }
        notifyIfPrimaryUnset(res)
        loginResponse = res
    }

    fun getSessionEvents(): he.g_2<Unit> {
        return sessionSubject.e0(he.a_2.LATEST)
    }

    fun getEmployeeIndex(): Int {
        return employeeIndex
    }

    fun getPrimaryMobileNumber(): String? {
        return getLoginResponse()?.employee?.get(getEmployeeIndex())?.mobileNumber
    }

    private class EmployeeCodeComparator : Comparator<Employee> {
        override fun compare(o1: Employee, o2: Employee): Int {
            // highest rank first
            return compareValues(o2.rank, o1.rank)
        }
    }

    companion object {
        private const val ONESIGNAL_APP_ID = "YOUR_PUSH_APP_ID"
    }
}
