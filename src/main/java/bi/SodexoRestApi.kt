/*
 * Declares the HTTP endpoints Retrofit turns into calls; every path is relative to the client's
 * base URL and sits under ma.rest. Authenticated endpoints take the token as a jwt header
 * argument, which SodexoRepository supplies. The SC login calls carry an Envelope-CorrelationId
 * header instead. Return types set how results arrive: Observable for data bodies and Single for
 * the SC login flow. Observable<Response<Void>> is used where only the status matters, and
 * Completable where only success or failure is reported.
 */
package bi

import app.login.request.LoginRequest
import campaign.CampaignStatus
import account.Account
import account.AccountList
import userinfo.UserInfo
import one.adastra.sodexo.card.fragment.card.model.CardInfo
import one.adastra.sodexo.card.fragment.card.model.CardPan
import one.adastra.sodexo.login.model.LoginResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import specialoffers.SpecialOfferList
import transactions.TransactionPage
import java.math.BigDecimal
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

interface SodexoRestApi {

    /**
     * Uses the same path as listSpecialOffers but sends no page or recordsPerPage parameters,
     * leaving paging up to the server.
     */
    @GET("ma.rest/specialOffer/listByUser")
    fun listAllSpecialOffers(): Observable<SpecialOfferList>

    @GET("ma.rest/specialOffer/listByUser")
    fun listSpecialOffers(@Query("page") page: Int, @Query("recordsPerPage") recordsPerPage: Int): Observable<SpecialOfferList>

    @POST("ma.rest/user/userLogin")
    fun login(@Body request: LoginRequest): Observable<LoginResponse>

    @POST("ma.rest/user/loginSC")
    fun loginWithSc(
        @Header("Envelope-CorrelationId") requestId: String,
        @Query("codeVerifierSO") codeVerifier: String
    ): Single<LoginResponse>

    /**
     * With encoded = true, Retrofit inserts ciamId and sessionId exactly as given, without
     * percent-encoding, so callers must pass values that are already URL-safe.
     */
    @POST("ma.rest/user/loginSCRefresh")
    fun refreshScLogin(
        @Header("Envelope-CorrelationId") requestId: String,
        @Query(value = "ciamId", encoded = true) ciamId: String,
        @Query(value = "sessionId", encoded = true) sessionId: String
    ): Single<LoginResponse>

    @POST("ma.rest/user/pairingSC")
    fun pairSc(
        @Query(value = "ciamId", encoded = true) ciamId: String,
        @Header("jwt") jwt: String
    ): Single<LoginResponse>

    @GET("ma.rest/account/listAll")
    fun listAccounts(
        @Query(value = "employeeCode", encoded = true)
        employeeCode: String,
        @Header("jwt") jwt: String
    ): Observable<AccountList>

    @GET("ma.rest/account/info")
    fun getAccountInfo(
        @Query(value = "accountId", encoded = true)
        accountId: Long,
        @Header("jwt") jwt: String
    ): Observable<Account>

    /**
     * Retrofit drops any query parameter whose value is null, so unset filters such as minAmount,
     * kind or the dates are absent from the URL. BigDecimal amounts are sent in their string form,
     * so 12.50 is sent as "12.50".
     */
    @GET("ma.rest/transaction/listFilter")
    fun listTransactions(
        @Header("jwt") jwt: String,
        @Query(value = "accountId", encoded = true) accountId: Long,
        @Query("minAmount") minAmount: BigDecimal?,
        @Query("maxAmount") maxAmount: BigDecimal?,
        @Query("kind") kind: String?,
        @Query("approvalCode") approvalCode: String?,
        @Query("period") period: String,
        @Query("minDate") minDate: String?,
        @Query("maxDate") maxDate: String?,
        @Query("page") page: Long?,
        @Query("recordsPerPage") recordsPerPage: Long?,
        @Query("orderBy") orderBy: String?,
        @Query("sortOrder") sortOrder: String
    ): Observable<TransactionPage>

    /**
     * Wrapping Void in Response makes Retrofit emit non-2xx replies as values rather than errors,
     * so callers must check the status code themselves; the same holds for every other
     * Response<Void> endpoint here.
     */
    @POST("ma.rest/card/activate")
    fun activateCard(
        @Query("cardId") cardId: Long,
        @Header("jwt") jwt: String
    ): Observable<Response<Void>>

    @POST("ma.rest/card/block")
    fun blockCard(
        @Query("cardId") cardId: Long,
        @Header("jwt") jwt: String
    ): Observable<Response<Void>>

    @POST("ma.rest/card/renew")
    fun renewCard(
        @Query("oldCardId") oldCardId: Long,
        @Header("jwt") jwt: String
    ): Observable<Response<Void>>

    @POST("ma.rest/card/resetPIN")
    fun resetCardPin(
        @Query("cardId") cardId: Long,
        @Header("jwt") jwt: String
    ): Observable<Response<Void>>

    @GET("ma.rest/card/info")
    fun getCardInfo(
        @Query(value = "accountId", encoded = true)
        cardId: Long,
        @Header("jwt") jwt: String
    ): Observable<CardInfo>

    @GET("ma.rest/card/pan")
    fun getCardPan(
        @Query(value = "cardId", encoded = true)
        cardId: Long,
        @Header("jwt") jwt: String
    ): Observable<CardPan>

    @POST("ma.rest/campaign/registerEmployee")
    fun registerEmployee(
        @Query(value = "employeeCode", encoded = true)
        employeeCode: String,
        @Header("jwt") jwt: String
    ): Observable<Response<Void>>

    @GET("ma.rest/campaign/employeeCampaignStatus")
    fun getEmployeeCampaignStatus(
        @Query(value = "employeeCode", encoded = true)
        employeeCode: String,
        @Header("jwt") jwt: String
    ): Observable<CampaignStatus>

    /**
     * A Completable ignores any response body and signals only completion, or an error when the
     * request fails.
     */
    @DELETE("ma.rest/topUpCard/delete")
    fun deleteTopUpCard(
        @Header("jwt") jwt: String,
        @Query(value = "accountId", encoded = true)
        accountId: Long
    ): Completable

    /**
     * pan is optional and is left off the URL when null; newMobileConfirmed is sent as true or
     * false.
     */
    @POST("ma.rest/employee/newMobile")
    fun changeMobile(
        @Header("jwt") jwt: String,
        @Query("employeeCode") employeeCode: String,
        @Query("mobile") mobile: String,
        @Query("newMobileConfirmed") newMobileConfirmed: Boolean,
        @Query("pan") pan: String?
    ): Completable

    @POST("ma.rest/employee/confirmMobileChange")
    fun confirmMobileChange(
        @Header("jwt") jwt: String,
        @Query("employeeCode") employeeCode: String,
        @Query("confirmationCode") confirmationCode: String
    ): Completable

    @POST("ma.rest/employee/resendMobileConfirmationCode")
    fun resendMobileConfirmationCode(
        @Header("jwt") jwt: String,
        @Query("employeeCode") employeeCode: String
    ): Completable

    /**
     * Only the jwt header identifies whose info is returned; no other parameter is sent.
     */
    @GET("ma.rest/user/info")
    fun getUserInfo(
        @Header("jwt") jwt: String
    ): Observable<UserInfo>

    @POST("ma.rest/user/registerNTFMPush")
    fun registerPushToken(@Header("jwt") jwt: String): Observable<Response<Void>>
}
