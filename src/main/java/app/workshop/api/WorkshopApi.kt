/*
 * Retrofit endpoints for categories, subcategories, business search and one business by id,
 * returned as RxJava types. Paging and filters travel as query parameters.
 */
package app.workshop.api

import app.workshop.Workshop
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import workshop.PremiumWorkshop
import workshop.StandardWorkshop
import workshop.WorkshopsResponse

interface WorkshopApi {

    @GET("category")
    fun getCategories(
        @Query("productId", encoded = true) productId: String
    ): Single<List<PremiumWorkshop>>

    @GET("subcategory")
    fun getSubcategories(
        @Query("productId", encoded = true) productId: String,
        @Query("categoryId", encoded = true) categoryId: String
    ): Single<List<StandardWorkshop>>

    /**
     * Encoded parameters are sent as given, without escaping, but fulltext is escaped by Retrofit.
     * Null parameters are left out of the URL. Defaults fetch page 0 with 500 results.
     */
    @GET("business")
    fun getWorkshops(
        @Query("productId", encoded = true) productId: String?,
        @Query("categoryId", encoded = true) categoryId: String? = null,
        @Query("subcategoryId", encoded = true) subcategoryId: String? = null,
        @Query("lat", encoded = true) lat: String? = null,
        @Query("lng", encoded = true) lng: String? = null,
        @Query("fulltext") fulltext: String? = null,
        @Query("page", encoded = true) page: Int = 0,
        @Query("countPerPage", encoded = true) countPerPage: Int = 500
    ): Single<WorkshopsResponse>

    /**
     * The id fills the path segment and is escaped by Retrofit by default.
     */
    @GET("business/{businessId}")
    fun getBusiness(
        @Path("businessId") businessId: String
    ): Observable<Workshop>
}
