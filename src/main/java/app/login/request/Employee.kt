/*
 * A Parcelable Gson model in which every constructor parameter, including those of the nested
 * types, has a default. The class can therefore be built with no arguments, and fields left out
 * keep those defaults.
 */
package app.login.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One employment of the signed-in user: the employer's company, the user's role and rank there,
 * and the mobile number registered for it.
 */
@Parcelize
data class Employee(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("code")
    val code: String = "",
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("accountId")
    val accountId: String? = null,
    @SerializedName("role")
    val role: Role = Role(),
    @SerializedName("details")
    val details: Details = Details(),
    @SerializedName("company")
    val company: Company = Company(),
) : Parcelable {

    /**
     * employeeCode, phone and name read through to code, mobileNumber and details.name. They have
     * no backing field, so Parcelize does not write them.
     */
    val employeeCode: String get() = code

    val phone: String? get() = mobileNumber

    val name: String get() = details.name

    @Parcelize
    data class Role(
        @SerializedName("code")
        val code: String = "",
    ) : Parcelable

    @Parcelize
    data class Details(
        @SerializedName("name")
        val name: String = "",
    ) : Parcelable

    @Parcelize
    data class Company(
        @SerializedName("name")
        val name: String? = null,
    ) : Parcelable
}
