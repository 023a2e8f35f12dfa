/*
 * Pairs a campaign with the employee's status in it, both nullable after Gson parsing, and
 * presents the pair as a Sortable with fixed view type 6 and order 1.
 */
package campaign

import accounts.Sortable
import com.google.gson.annotations.SerializedName

data class CampaignStatus(
        @SerializedName("campaign") val campaign:Campaign?,
        @SerializedName("employeeCampaignStatus") val employeeCampaignStatus:EmployeeCampaignStatus?): Sortable {

    /**
     * Each constant's label is the same as its own name.
     */
    enum class EmployeeCampaignStatus(private val label: String) {
        NO_CAMPAIGN    ("NO_CAMPAIGN"),
        EMPLOYEE_REGISTERED("EMPLOYEE_REGISTERED"),
        CAMPAIGN_WITHOUT_REGISTRATION("CAMPAIGN_WITHOUT_REGISTRATION"),
        REGISTRATION_REQUIRED("REGISTRATION_REQUIRED"),
        SHOW_CREDIT("SHOW_CREDIT")
    }

    override val viewType: Int
        get() = 6

    override val order: Int
        get() = 1

}
