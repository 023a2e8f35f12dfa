package notifications.api

import app.notification.OAuthTokenRequest
import app.notification.OAuthTokenResponse
import app.notification.PushNotificationPayload
import he.p_2
import one.adastra.sodexo.api.retrofit.ApiClient

class PushApiService(private val sodexoApiHelper: ApiClient) {

    fun fetchNotifications(
        pageNumber: Long,
        recipients: List<String>,
        accessToken: String
    ): p_2<List<PushNotificationPayload>> =
        sodexoApiHelper
            .createSodexoPushApi()
            .fetchNotifications(pageNumber, recipients, accessToken)

    fun requestToken(requestBody: OAuthTokenRequest): p_2<OAuthTokenResponse> =
        sodexoApiHelper
            .createSodexoPushApi()
            .fetchToken(requestBody)
}
