package campaign

import accounts.Sortable
import sc.c_2

data class CampaignStatus(
        @c_2("campaign") val campaign:Campaign?,
        @c_2("employeeCampaignStatus") val employeeCampaignStatus:EmployeeCampaignStatus?): Sortable {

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
