/*
 * Gson request body with login credentials; defaults give a no-argument constructor.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
        @SerializedName("username")
        val username: String = "",

        @SerializedName("password")
        val password: String = ""
)
