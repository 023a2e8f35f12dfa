/*
 * Holds the user profile returned at login, with Gson mapping each JSON key named in
 * SerializedName and Parcelize generating the Parcelable code. Because the fields are vars, the
 * profile can be changed in place after login.
 */
package one.adastra.sodexo.login.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.login.request.Employee
import kotlinx.parcelize.Parcelize
import userinfo.UserInfo

@Keep
@Parcelize
data class LoginResponse(
    @SerializedName("username")
    var username: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("surname")
    var surname: String,
    @SerializedName("titleBefore")
    var titleBefore: String?,
    @SerializedName("titleAfter")
    var titleAfter: String?,
    @SerializedName("sex")
    var sex: String?,
    @SerializedName("adUserCode")
    var adUserCode: String,
    @SerializedName("employee")
    var employee: List<Employee>,
    @SerializedName("scphone")
    var scPhone: String?,
    @SerializedName("ciamId")
    var ciamId: String?,
    var sessionId: String? = null
) : Parcelable {

    /**
     * Returns each employee's details name in list order, or an empty list when there are no
     * employees.
     */
    fun getEmployeeNames(): List<String> {
        return employee.map { it.details.name }
    }

    /**
     * Null when the employee list is empty or the first employee has no phone.
     */
    val phoneOfFirstEmployee: String?
        get() {
            val firstEmployee = employee.firstOrNull()
            return firstEmployee?.phone
        }
    /**
     * Username, scPhone, ciamId and sessionId keep their current values.
     */
    fun updateWithUserInfo(userInfo: UserInfo) {
        name = userInfo.name
        surname = userInfo.surname
        titleBefore = userInfo.titleBefore
        titleAfter = userInfo.titleAfter
        sex = userInfo.sex
        adUserCode = userInfo.adusercode
        employee = userInfo.employee
    }
}
