package app.location

import he.b_2
import he.g_2
import he.p_2
import he.w_2

import one.adastra.sodexo.workshops.fragment.filter.FilterDatabase

import app.consent.AccountRepository

import workshopdetails.WorkshopDetails

import workshop.PremiumWorkshop
import workshop.StandardWorkshop
import workshop.WorkshopFilterParams
import workshop.WorkshopsResponse

import workshop2.CardType

import filteroptions.CheckableItem
import filteroptions.FilterOptionType
import filteroptions.Place2

class WorkshopRepository(
  private val apiServices: app.workshop.api.WorkshopRepository,
  private val sessionDataManager: AccountRepository,
  private val filterDatabase: FilterDatabase,
) {
  fun updateType(type: FilterOptionType): b_2 = this.getCurrentParams().n { params ->
    val updatedParams: WorkshopFilterParams =
      when (type) {
        FilterOptionType.WORKSHOP_CATEGORY -> params.copy(categoryId = null, categoryName = null, subCategoryId = null)

        FilterOptionType.WORKSHOP_SUBCATEGORY -> params.copy(subCategoryId = null)
      }
    this.filterDatabase.dao.saveFilters(updatedParams)
  }

  fun getCategories(productId: String): w_2<List<PremiumWorkshop>> = this.apiServices.getCategories(productId)

  fun getSubcategories(productId: String, categoryId: String): w_2<List<StandardWorkshop>> = this.apiServices.getSubcategories(productId, categoryId)

  fun getWorkshop(workshopId: String): p_2<WorkshopDetails> = this.apiServices.getBusiness(workshopId)

  fun getCurrentParams(): w_2<WorkshopFilterParams> = this.filterDatabase.dao.getFilters().q { it.first() }

  fun observeCurrentParams(): g_2<WorkshopFilterParams> = this.filterDatabase.dao.observeFilters()
    .h { it.isNotEmpty() }
    .l { it.first() }

  fun fetchFilters(
    params: WorkshopFilterParams,
    page: Int,
    sort: String?,
    location: LatLng2?,
  ): w_2<WorkshopsResponse> = this.apiServices.getWorkshops(params, page, sort, location)



  fun resetFilters(): b_2 {
    return this.filterDatabase.dao.saveFilters(WorkshopFilterParams())
  }

  // Selecting another card clears the category and subcategory choice.
  fun updateLocation(card: CardType?): b_2 {
    return this.getCurrentParams().n { params ->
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

  fun updateOption(optionItem: CheckableItem): b_2 {
    return this.getCurrentParams().n { params ->
      val updatedParams: WorkshopFilterParams = when (optionItem.type) {
        FilterOptionType.WORKSHOP_CATEGORY -> params.copy(
          categoryId = optionItem.id,
          categoryName = optionItem.name,
          subCategoryId = null,
        )
        FilterOptionType.WORKSHOP_SUBCATEGORY -> params.copy(subCategoryId = optionItem.id)
      }
      this.filterDatabase.dao.saveFilters(updatedParams)
    }
  }

  fun updatePlace(place: Place2): b_2 {
    return this.getCurrentParams().n { params ->
      val updatedParams: WorkshopFilterParams = params.copy(
        latitude = place.latitude?.let { it.toString() },
        longitude = place.longitude?.let { it.toString() },
        locationName = place.locationName,
      )
      this.filterDatabase.dao.saveFilters(updatedParams)
    }
  }


}
