package app.notification

import com.google.gson.annotations.SerializedName

/**
 * Body of the push-history server's token request.
 */
class OAuthTokenRequest(
    @SerializedName("grant_type") val grantType: String = "client_credentials"
)
