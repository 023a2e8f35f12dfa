/*
 * Forwards token and notification-page requests to the push API, which it gets from the ApiClient
 * again on every call instead of keeping it.
 */
package notifications.api

import app.notification.OAuthTokenRequest
import app.notification.OAuthTokenResponse
import app.notification.PushNotificationPayload
import io.reactivex.Observable
import one.adastra.sodexo.api.retrofit.ApiClient

class PushApiService(private val sodexoApiHelper: ApiClient) {

    fun fetchNotifications(
        pageNumber: Long,
        recipients: List<String>,
        accessToken: String
    ): Observable<List<PushNotificationPayload>> =
        sodexoApiHelper
            .createSodexoPushApi()
            .fetchNotifications(pageNumber, recipients, accessToken)

    fun requestToken(requestBody: OAuthTokenRequest): Observable<OAuthTokenResponse> =
        sodexoApiHelper
            .createSodexoPushApi()
            .fetchToken(requestBody)
}
