package userinfo

import app.login.request.Employee
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile (ma.rest/user/info).
 */
data class UserInfo(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("surname")
    val surname: String = "",
    @SerializedName("titleBefore")
    val titleBefore: String? = null,
    @SerializedName("titleAfter")
    val titleAfter: String? = null,
    @SerializedName("sex")
    val sex: String? = null,
    @SerializedName("adUserCode")
    val adusercode: String = "",
    @SerializedName("employee")
    val employee: List<Employee> = emptyList(),
)
