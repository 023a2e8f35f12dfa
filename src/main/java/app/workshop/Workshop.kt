/*
 * A Gson model of a workshop record, with each property bound to a JSON key by SerializedName.
 */
package app.workshop

import com.google.gson.annotations.SerializedName
import workshop.Money

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves its
 * property null. The openingHours and emissions lists are typed List<Any>, so Gson fills them with
 * generic maps, numbers and strings.
 */
class Workshop(@SerializedName("id") var workshopId: String? = null,
               @SerializedName("name") val name: String? = null,
               @SerializedName("urlName") val urlName: String? = null,
               @SerializedName("phone") val phone: String? = null,
               @SerializedName("email") val email: String? = null,
               @SerializedName("www") val www: String? = null,
               @SerializedName("address") val address: Money? = null,
               @SerializedName("subcontractNote") val subcontractNote: String? = null,
               @SerializedName("note") val note: String? = null,
               @SerializedName("product") val products: List<TextProvider>? = null,
               @SerializedName("activity") val activities: List<WorkshopActivity>? = null,
               @SerializedName("openingHours") val openingHours: List<Any>? = null,
               @SerializedName("emission") val emissions: List<Any>? = null,
               @SerializedName("imageUrl") val imageUrl: String? = null)
