/*
 * Reads and edits the first stored row of workshop filter parameters, and passes workshop queries
 * straight to the API service. Each update method reads the current params, copies them with some
 * fields changed, and saves the copy back through the filter DAO as one Completable. Changing a
 * broader choice clears the narrower ones: a product change clears category and subcategory, and a
 * category change clears subcategory.
 */
package app.location

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import one.adastra.sodexo.workshops.fragment.filter.FilterDatabase

import app.consent.AccountRepository

import app.workshop.Workshop

import workshop.PremiumWorkshop
import workshop.StandardWorkshop
import workshop.WorkshopFilterParams
import workshop.WorkshopsResponse

import workshop2.CardType

import filters.FilterOptionItem
import filters.FilterOptionType
import filters.FilterPlace

class WorkshopRepository(
  private val apiServices: app.workshop.api.WorkshopRepository,
  private val sessionDataManager: AccountRepository,
  private val filterDatabase: FilterDatabase,
) {
  /**
   * Clears one filter level. Clearing the category also drops its name and the subcategory, while
   * clearing the subcategory leaves the category as it is.
   */
  fun updateType(type: FilterOptionType): Completable = this.getCurrentParams().flatMapCompletable { params ->
    val updatedParams: WorkshopFilterParams =
      when (type) {
        FilterOptionType.WORKSHOP_CATEGORY -> params.copy(categoryId = null, categoryName = null, subCategoryId = null)

        FilterOptionType.WORKSHOP_SUBCATEGORY -> params.copy(subCategoryId = null)
      }
    this.filterDatabase.dao.saveFilters(updatedParams)
  }

  fun getCategories(productId: String): Single<List<PremiumWorkshop>> = this.apiServices.getCategories(productId)

  fun getSubcategories(productId: String, categoryId: String): Single<List<StandardWorkshop>> = this.apiServices.getSubcategories(productId, categoryId)

  fun getWorkshop(workshopId: String): Observable<Workshop> = this.apiServices.getBusiness(workshopId)

  /**
   * Takes the first row. If the DAO returns an empty list, first() throws NoSuchElementException
   * and the Single errors, so every update method built on this fails too.
   */
  fun getCurrentParams(): Single<WorkshopFilterParams> = this.filterDatabase.dao.getFilters().map { it.first() }

  /**
   * Unlike getCurrentParams, this skips empty emissions, so observers wait until a row exists.
   */
  fun observeCurrentParams(): Flowable<WorkshopFilterParams> = this.filterDatabase.dao.observeFilters()
    .filter { it.isNotEmpty() }
    .map { it.first() }

  fun fetchFilters(
    params: WorkshopFilterParams,
    page: Int,
    sort: String?,
    location: LatLng2?,
  ): Single<WorkshopsResponse> = this.apiServices.getWorkshops(params, page, sort, location)



  /**
   * Saves a default-constructed params object in place of the current filters.
   */
  fun resetFilters(): Completable {
    return this.filterDatabase.dao.saveFilters(WorkshopFilterParams())
  }

  // Selecting another card clears the category and subcategory choice.
  fun updateLocation(card: CardType?): Completable {
    return this.getCurrentParams().flatMapCompletable { params ->
      this.filterDatabase.dao.saveFilters(
        params.copy(
          productId = card?.code,
          categoryId = null,
          categoryName = null,
          subCategoryId = null,
        )
      )
    }
  }

  fun updateOption(optionItem: FilterOptionItem): Completable {
    return this.getCurrentParams().flatMapCompletable { params ->
      val updatedParams: WorkshopFilterParams = when (optionItem.type) {
        FilterOptionType.WORKSHOP_CATEGORY -> params.copy(
          categoryId = optionItem.value,
          categoryName = optionItem.name,
          subCategoryId = null,
        )
        // Only the subcategory changes; the category id and name stay as they were set.
        FilterOptionType.WORKSHOP_SUBCATEGORY -> params.copy(subCategoryId = optionItem.value)
      }
      this.filterDatabase.dao.saveFilters(updatedParams)
    }
  }

  /**
   * Coordinates are saved as their toString text, and a null lat or lng saves null, overwriting
   * any earlier point. The location name is replaced as well.
   */
  fun updatePlace(place: FilterPlace): Completable {
    return this.getCurrentParams().flatMapCompletable { params ->
      val updatedParams: WorkshopFilterParams = params.copy(
        latitude = place.lat?.let { it.toString() },
        longitude = place.lng?.let { it.toString() },
        locationName = place.name,
      )
      this.filterDatabase.dao.saveFilters(updatedParams)
    }
  }


}
