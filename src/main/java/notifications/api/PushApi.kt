/*
 * Declares the Retrofit endpoints of the push notification backend: a POST that exchanges an
 * OAuthTokenRequest body for a token, and a GET for one page of notification payloads, both as
 * RxJava Observables. The access token from the first call is sent unchanged as the second call's
 * Authorization header.
 */
package notifications.api

import app.notification.OAuthTokenRequest
import app.notification.OAuthTokenResponse
import app.notification.PushNotificationPayload
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PushApi {

    companion object {
        const val API_FETCH_NOTIFICATIONS = "api/notifications/{pageNumber}"
        const val API_TOKEN = "oauth/token"

        const val PARAM_ACCESS_TOKEN = "Authorization"
        const val PARAM_PAGE_NUMBER = "pageNumber"
        /**
         * Retrofit sends a List query value as a repeated recipients[] parameter, one for each
         * element.
         */
        const val PARAM_RECIPIENTS = "recipients[]"
    }

    @POST(API_TOKEN)
    fun fetchToken(@Body requestBody: OAuthTokenRequest): Observable<OAuthTokenResponse>

    @GET(API_FETCH_NOTIFICATIONS)
    fun fetchNotifications(
        @Path(PARAM_PAGE_NUMBER) pageNumber: Long,
        @Query(PARAM_RECIPIENTS) recipients: List<String>,
        @Header(PARAM_ACCESS_TOKEN) accessToken: String
    ): Observable<List<PushNotificationPayload>>
}
