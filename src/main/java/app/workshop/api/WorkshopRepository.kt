/*
 * Wraps the workshop endpoints of the client's WorkshopApi. Calls pass straight through, except
 * the workshop search, which combines filter parameters with the device location.
 */
package app.workshop.api

import app.location.LatLng2
import app.workshop.Workshop
import io.reactivex.Observable
import io.reactivex.Single
import one.adastra.sodexo.api.retrofit.ApiClient
import workshop.PremiumWorkshop
import workshop.StandardWorkshop
import workshop.WorkshopFilterParams
import workshop.WorkshopsResponse

class WorkshopRepository(sodexoApiHelper: ApiClient) {

    private val api: WorkshopApi = sodexoApiHelper.getDatorApi()

    fun getBusiness(workshopId: String): Observable<Workshop> {
        return api.getBusiness(workshopId)
    }

    fun getWorkshops(params: WorkshopFilterParams, page: Int, fulltext: String?, location: LatLng2?): Single<WorkshopsResponse> {
        val productId = params.productId
        val categoryId = params.categoryId
        val subCategoryId = params.subCategoryId
        // Filter coordinates win over the device location. For example, a null params.latitude
        // with location latitude 50.5 sends "50.5", and if both are null the parameter is omitted.
        val latitude = params.latitude ?: location?.latitude?.toString()
        val longitude = params.longitude ?: location?.longitude?.toString()
        // countPerPage is not passed, so every page uses the interface default of 500.
        return api.getWorkshops(productId, categoryId, subCategoryId, latitude, longitude, fulltext, page)
    }

    fun getCategories(productId: String): Single<List<PremiumWorkshop>> {
        return api.getCategories(productId)
    }

    fun getSubcategories(productId: String, categoryId: String): Single<List<StandardWorkshop>> {
        return api.getSubcategories(productId, categoryId)
    }
}
