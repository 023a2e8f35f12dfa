/*
 * Wraps the Retrofit service reached through ApiClient.authApi so callers get its reactive streams
 * without handling credentials. Each authenticated method reads Session.lazyInstance.token at the
 * moment it is called and sends it as the jwt header. When no token is set it sends an empty
 * string instead, so the session should hold a token before these streams are built. The login
 * calls send credentials instead, and the SC login calls tag each request with a fresh id from
 * generateRequestId. The returned streams are not subscribed here; the network call runs when the
 * caller subscribes.
 */
package bi

import app.login.request.Employee
import app.login.request.LoginRequest
import app.util.Session
import campaign.CampaignStatus
import one.adastra.sodexo.api.retrofit.ApiClient
import one.adastra.sodexo.main.model.listall.AccountGroup
import app.filter.AccountTransactionType
import app.filter.PeriodType
import app.filter.SortOrder
import java.math.BigDecimal
import java.util.Date
import io.reactivex.Observable

class SodexoRepository constructor(private val sodexoApiHelper: ApiClient) {

    fun listAllSpecialOffers() = sodexoApiHelper.authApi.listAllSpecialOffers()

    fun listSpecialOffers(page: Int, recordsPerPage: Int) = sodexoApiHelper.authApi.listSpecialOffers(page, recordsPerPage)

    /**
     * Sends the credentials in a LoginRequest body; no jwt header is attached to this call.
     */
    fun login(username: String, password: String) = sodexoApiHelper.authApi.login(LoginRequest(username, password))

    /**
     * A new correlation id is generated each time this method is called, so calling it again sends
     * a different id, while resubscribing to the same returned Single reuses the id already
     * generated.
     */
    fun loginWithSc(codeVerifier: String) = sodexoApiHelper.authApi.loginWithSc(sodexoApiHelper.generateRequestId(), codeVerifier)

    fun pairSc(ciamId: String, jwt: String) = sodexoApiHelper.authApi.pairSc(ciamId, jwt)

    fun refreshScLogin(ciamId: String, sessionId: String) =
        sodexoApiHelper.authApi.refreshScLogin(sodexoApiHelper.generateRequestId(), ciamId, sessionId)

    fun listAccounts(employeeCode: String) =
        sodexoApiHelper.authApi.listAccounts(employeeCode, Session.lazyInstance.token ?: "")

    /**
     * Uses the same listAccounts endpoint as listAccounts but wraps the result, pairing the
     * returned accounts with the given employee and adUserCode; the employee's code, not
     * adUserCode, selects which accounts come back.
     */
    fun listAccountGroups(employee: Employee, adUserCode: String) =
        sodexoApiHelper.authApi.listAccounts(employee.code, Session.lazyInstance.token ?: "")
            .map { accountList -> AccountGroup(employee, accountList.accounts, adUserCode) }

    fun getAccountInfo(accountId: Long) =
        sodexoApiHelper.authApi.getAccountInfo(accountId = accountId, jwt = Session.lazyInstance.token ?: "")

    /**
     * Translates app-level filters into the strings the API takes: enum values become their names,
     * so SortOrder.DESC is sent as "DESC", and a null type sends a null kind. Dates go through
     * formatDate, so null dates stay null. approvalCode has no default and must be passed
     * explicitly, though null is accepted. Called with only accountId, period and approvalCode, it
     * asks for page 0 with 10 records in descending order.
     */
    fun listTransactions(
        accountId: Long,
        period: PeriodType,
        minAmount: BigDecimal? = null,
        maxAmount: BigDecimal? = null,
        type: AccountTransactionType? = null,
        approvalCode: String?,
        fromDate: Date? = null,
        toDate: Date? = null,
        page: Long = 0L,
        recordsPerPage: Long = 10L,
        orderBy: String? = null,
        sortOrder: SortOrder = SortOrder.DESC
    ) = sodexoApiHelper.authApi.listTransactions(
        jwt = Session.lazyInstance.token ?: "",
        accountId = accountId,
        minAmount = minAmount,
        maxAmount = maxAmount,
        kind = type?.name,
        approvalCode = approvalCode,
        period = period.name,
        minDate = formatDate(fromDate),
        maxDate = formatDate(toDate),
        page = page,
        recordsPerPage = recordsPerPage,
        orderBy = orderBy,
        sortOrder = sortOrder.name
    )

    fun activateCard(cardId: Long) =
        sodexoApiHelper.authApi.activateCard(cardId = cardId, jwt = Session.lazyInstance.token ?: "")

    fun blockCard(cardId: Long) =
        sodexoApiHelper.authApi.blockCard(cardId = cardId, jwt = Session.lazyInstance.token ?: "")

    fun renewCard(oldCardId: Long) =
        sodexoApiHelper.authApi.renewCard(oldCardId = oldCardId, jwt = Session.lazyInstance.token ?: "")

    fun resetCardPin(cardId: Long) =
        sodexoApiHelper.authApi.resetCardPin(cardId = cardId, jwt = Session.lazyInstance.token ?: "")

    fun getCardInfo(cardId: Long) =
        sodexoApiHelper.authApi.getCardInfo(cardId = cardId, jwt = Session.lazyInstance.token ?: "")

    fun getCardPan(cardId: Long) =
        sodexoApiHelper.authApi.getCardPan(cardId = cardId, jwt = Session.lazyInstance.token ?: "")

    fun registerEmployee(employeeCode: String) =
        sodexoApiHelper.authApi.registerEmployee(employeeCode = employeeCode, jwt = Session.lazyInstance.token ?: "")

    fun registerPushToken() =
        sodexoApiHelper.authApi.registerPushToken(jwt = Session.lazyInstance.token ?: "")

    // Any error is reported as "no campaign" instead of failing the stream.
    fun getEmployeeCampaignStatus(employeeCode: String) =
        sodexoApiHelper.authApi
            .getEmployeeCampaignStatus(employeeCode = employeeCode, jwt = Session.lazyInstance.token ?: "")
            .onErrorResumeNext(Observable.just(
                CampaignStatus(
                    null,
                    CampaignStatus.EmployeeCampaignStatus.NO_CAMPAIGN
                )
            ))

    /**
     * The token is passed positionally as the first argument because the interface declares jwt
     * before accountId.
     */
    fun deleteTopUpCard(accountId: Long) =
        sodexoApiHelper.authApi.deleteTopUpCard(Session.lazyInstance.token ?: "", accountId)

    fun changeMobile(employeeCode: String, mobileNumber: String, newMobileConfirmed: Boolean, pan: String?) =
        sodexoApiHelper.authApi.changeMobile(
            jwt = Session.lazyInstance.token ?: "",
            employeeCode = employeeCode,
            mobile = mobileNumber,
            newMobileConfirmed = newMobileConfirmed,
            pan = pan
        )

    fun confirmMobileChange(employeeCode: String, code: String) =
        sodexoApiHelper.authApi.confirmMobileChange(
            jwt = Session.lazyInstance.token ?: "",
            employeeCode = employeeCode,
            confirmationCode = code
        )

    fun resendMobileConfirmationCode(employeeCode: String) =
        sodexoApiHelper.authApi.resendMobileConfirmationCode(
            jwt = Session.lazyInstance.token ?: "",
            employeeCode = employeeCode
        )

    fun getUserInfo() =
        sodexoApiHelper.authApi.getUserInfo(jwt = Session.lazyInstance.token ?: "")
}
