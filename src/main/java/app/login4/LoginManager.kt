/*
 * Runs several login flows and sends each successful response through one shared post-login step
 * before the caller gets it. That step copies the stored session id into the response, sets the
 * rating flag, stores the response in AccountRepository and registers for push once.
 * getNextLoginStep and getEmployeesByPan read that stored response, so they only see login data
 * after a login has finished.
 */
package app.login4

import app.api.ForceUpdateService
import app.binding.PairingOutcome
import app.consent.AccountRepository
import app.login.request.ForceUpdateInfo
import app.rating2.RateAppSharedPreferences
import app.update.LoginPrefs
import bi.SodexoRepository
import errors.ApiError
import io.reactivex.Observable
import io.reactivex.Single
import one.adastra.sodexo.login.model.LoginResponse
import retrofit2.Response

class LoginManager(
	private val mApiServices: SodexoRepository,
	private val mLoginSharedPreferences: LoginPrefs,
	private val updateApiServices: ForceUpdateService,
	private val sessionDataManager: AccountRepository,
	private val rateAppSharedPreferences: RateAppSharedPreferences
) {

	/**
	 * Registration errors become an empty success, so a failed push registration never fails the
	 * login, and the original response is emitted either way.
	 */
	private fun subscribeToPushNotifications(response: LoginResponse): Observable<LoginResponse> {
		return if (hasPushSubscription()) {
			Observable.just(response)
		} else {
			mApiServices.registerPushToken()
				.doOnNext {
					// remember the registration only when the request succeeded
					if (it.errorBody() == null) {
						clearLoginPreferences()
					}
				}
				.onErrorReturn { Response.success(null) }
				.flatMap { Observable.just(response) }
		}
	}

	/**
	 * The response is stored before push registration starts, so readers can use it while the push
	 * request is still pending.
	 */
	private fun actionsAfterLogin(response: LoginResponse): Observable<LoginResponse> {
		response.sessionId = mLoginSharedPreferences.sessionId
		rateAppSharedPreferences.markLoginScRefreshCalled()
		sessionDataManager.loginResponse = response
		return subscribeToPushNotifications(response)
	}

	private fun hasPushSubscription(): Boolean = mLoginSharedPreferences.isNtfmRegistered

	private fun clearLoginPreferences() = mLoginSharedPreferences.markNtfmRegistered()

	fun getEmployeesByPhone(
		phone: String,
		byPan: Boolean = false,
		pan: String? = null
	): Observable<ApiError> {
		return sessionDataManager
			.primaryEmployeeCodeSingle
			.flatMapObservable { employeeCode ->
				sessionDataManager.requestMobileLink(employeeCode, phone, byPan, pan)
			}
	}

	fun observeUpdates(): Single<ForceUpdateInfo> {
		return updateApiServices.fetchForceUpdateInfo()
	}

	/**
	 * A stored response with more than one employee gives COMPLETED. With one employee, a null
	 * phone gives NEW_MOBILE, a phone that differs from scPhone gives CHOOSE, and a matching phone
	 * gives COMPLETED. With no stored response the result is also COMPLETED.
	 */
	fun getNextLoginStep(): PairingOutcome {
		return sessionDataManager.loginResponse?.run {
			when {
				employee.size > 1 -> PairingOutcome.COMPLETED
				phoneOfFirstEmployee == null -> PairingOutcome.NEW_MOBILE
				phoneOfFirstEmployee !=  scPhone -> PairingOutcome.CHOOSE
				else -> PairingOutcome.COMPLETED
			}
		} ?: PairingOutcome.COMPLETED
	}

	fun login(username: String, password: String): Observable<LoginResponse> {
		return mApiServices.login(username, password)
			.flatMap { actionsAfterLogin(it) }
	}

	fun loginWithCodeVerifier(codeVerifier: String): Observable<LoginResponse> {
		return mApiServices.loginWithSc(codeVerifier)
			.flatMapObservable { actionsAfterLogin(it) }
	}

	fun loginWithCiam(ciamId: String, jwt: String): Single<LoginResponse> {
		return mApiServices.pairSc(ciamId, jwt)
			.flatMap { actionsAfterLogin(it).singleOrError() }
	}

	fun loginWithSession(ciamId: String, sessionId: String): Observable<LoginResponse> {
		return sessionDataManager.requestLogin(ciamId, sessionId)
			.flatMapObservable {
				actionsAfterLogin(it)
			}
	}

	fun logout() {
		sessionDataManager.setLoading(false)
		mLoginSharedPreferences.clearSession()
	}

	fun getEmployeesByPan(pan: String): Observable<ApiError> {
		return getEmployeesByPhone(sessionDataManager.loginResponse?.scPhone.orEmpty(), true, pan)
	}

}
