/*
 * accessToken stays null when "access_token" is absent from the reply.
 */
package app.notification

import com.google.gson.annotations.SerializedName

class OAuthTokenResponse(
    @SerializedName("access_token") val accessToken: String? = null
)
