package app.workshop

import sc.c_2

/**
 * Every field is nullable with a null default, so absent values stay null. Only workshopId can be
 * reassigned.
 */
class Workshop(@c_2("id") var workshopId: String? = null,
               @c_2("name") val name: String? = null,
               @c_2("urlName") val urlName: String? = null,
               @c_2("phone") val phone: String? = null,
               @c_2("email") val email: String? = null,
               @c_2("www") val www: String? = null,
               @c_2("address") val address: WorkshopAddress? = null,
               @c_2("subcontractNote") val subcontractNote: String? = null,
               @c_2("note") val note: String? = null,
               @c_2("product") val products: List<TextProvider>? = null,
               @c_2("activity") val activities: List<WorkshopActivity>? = null,
               @c_2("openingHours") val openingHours: List<Any>? = null,
               @c_2("emission") val emissions: List<Any>? = null,
               @c_2("imageUrl") val imageUrl: String? = null)
