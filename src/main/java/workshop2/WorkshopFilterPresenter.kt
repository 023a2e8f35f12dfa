/*
 * Keeps a workshop filter screen in step with the filter parameters held by WorkshopRepository.
 * User actions call repository update methods whose success callbacks do nothing; the lists change
 * through the observeCurrentParams stream, and each emission from it goes through onFilterChanged.
 * That method compares each emission with the previous one and, when the product or category
 * changes, clears the dependent lists and starts cancellable loads of categories and
 * subcategories. One snapshot of the parameters, taken at construction, is kept as
 * selectedLocation and decides what handleFilterStateLoaded passes to the view.
 */
package workshop2

import app.location.WorkshopRepository
import app.logging.Logger
import com.google.android.libraries.places.api.model.Place
import filters.FilterErrorItem
import filters.FilterLoadingItem
import filters.FilterOptionItem
import filters.FilterOptionType
import filters.FilterPlace
import io.reactivex.disposables.Disposable
import mvp.BasePresenter
import workshop.WorkshopFilterParams

/**
 * Presenter responsible for updating UI based on selected filters and
 * forwarding user actions to data manager.
 */
class WorkshopFilterPresenter(
    private val workshopDataManager: WorkshopRepository
) : BasePresenter<WorkshopFilterView>() {

    /**
     * The last filter that onFilterChanged handled. It is null until the first emission, so that
     * emission starts loads for every id that is set.
     */
    private var currentFilter: WorkshopFilterParams? = null
    /**
     * Pending category and subcategory loads. Each is disposed before a new one starts, so an
     * older, slower response cannot overwrite a newer list.
     */
    private var categoriesJob: Disposable? = null
    private var subcategoriesJob: Disposable? = null
    /**
     * Location taken from the parameters once, at construction. handleFilterStateLoaded compares
     * against it.
     */
    private var selectedLocation: FilterLocation? = null
    /**
     * The lists last shown, kept so that a change of selection can re-mark them without loading
     * them again.
     */
    private var categories = emptyList<FilterOptionItem>()
    private var subcategories = emptyList<FilterOptionItem>()

    /**
     * Both subscriptions start at construction. Errors from either are only logged.
     */
    init {
        observeCurrentFilter()
        subscribeFlowable(workshopDataManager.observeCurrentParams(), ::onFilterChanged, ::logLoadError)
    }

    override fun inject() {
        component.injectWorkshopFilterPresenter(this)
    }

    /**
     * Loads current filter state asynchronously.
     */
    fun reloadFilterState() {
        // The result goes to the view through applyFilters. On failure applyFilters receives null,
        // so the view gets an answer either way.
        subscribeSingle(
            workshopDataManager.getCurrentParams(),
            ::handleFilterStateLoaded,
            ::handleFilterStateError
        )
    }

    fun resetFilters() {
        subscribeCompletable(workshopDataManager.resetFilters(), ::onResetSucceeded, ::onResetFailed)
    }

    fun selectFilterType(type: CardType) {
        subscribeCompletable(workshopDataManager.updateLocation(type), ::onFilterTypeSucceeded, ::onFilterTypeFailed)
    }

    /**
     * @param item selected filter option, if option is already selected, then this option will be deleted
     * from [WorkshopRepository]
     */
    fun toggleFilterOption(item: FilterOptionItem) {
        if (item.isChecked) {
            subscribeCompletable(workshopDataManager.updateType(item.type), ::onDeleteSucceeded, ::onDeleteFailed)
        } else {
            subscribeCompletable(workshopDataManager.updateOption(item), ::onSaveSucceeded, ::onSaveFailed)
        }
    }

    /**
     * Clears the place used as location filter.
     */
    fun clearLocationFilter() {
        subscribeCompletable(workshopDataManager.updatePlace(FilterPlace()), ::onSearchSucceeded, ::onSearchFailed)
    }

    /**
     * Applies the place chosen by the user as location filter.
     */
    fun applyPlaceFilter(place: Place) {
        // When place.latLng is null, both coordinates are null and only the name is passed on.
        val place2 = FilterPlace(place.latLng?.latitude, place.latLng?.longitude, place.name)

        subscribeCompletable(workshopDataManager.updatePlace(place2), ::onPlaceSearchSucceeded, ::ignorePlaceError)
    }

    /**
     * Success callbacks of the repository updates do nothing. Failures are logged, except for
     * place and search updates, whose errors are not handled here.
     */
    private fun ignorePlaceError(e: Throwable) {
    }

    private fun onSearchSucceeded() {
    }

    private fun onSearchFailed(e: Throwable) {
    }

    private fun onSaveSucceeded() {
    }

    private fun onSaveFailed(e: Throwable) {
        Logger.error(e)
    }

    private fun onPlaceSearchSucceeded() {
    }

    private fun onDeleteSucceeded() {
    }

    private fun onDeleteFailed(e: Throwable) {
        Logger.error(e)
    }

    private fun handleFilterStateLoaded(filter: WorkshopFilterParams) {
        view?.apply {
            // FilterLocation is a data class, so the check below compares latLng and name with
            // equals, not by identity.
            val filterLocation = filter.toSearchLocation()
            // Only a location that differs from the stored one is passed on
            applyFilters(filterLocation.takeIf { it != selectedLocation })
        }
    }

    private fun handleFilterStateError(e: Throwable) {
        view?.applyFilters(null)
        Logger.error(e)
    }

    /**
     * Compares against currentFilter, which is assigned last, so every check below sees the
     * previous filter. For example, if the product stays the same and the category goes from 3 to
     * 5, the categories are re-marked with 5 checked and the subcategories of 5 are loaded.
     */
    private fun onFilterChanged(filter: WorkshopFilterParams) {
        showFilterLocation(filter)
        showWorkshopTitle(filter.locationName.orEmpty())

        // Subcategories are cleared as well, because they are fetched per product and category.
        if (filter.productId != currentFilter?.productId) {
            clearSubcategories()
            clearCategories()
            loadCategories(filter.productId)
        }
        // After a product change this also fires when the category id differs. Since categories
        // was just emptied, the marked list shown here stays empty until onCategoriesLoaded runs.
        if (filter.categoryId != currentFilter?.categoryId) {
            categories = markSelectedCategory(categories, filter.categoryId)
            view?.apply {
                showCategories(categories)
            }
            clearSubcategories()
            loadSubcategories(filter.productId, filter.categoryId, filter.categoryName ?: "")
        }
        // A subcategory change only re-marks the stored list and loads nothing.
        if (filter.subCategoryId != currentFilter?.subCategoryId) {
            subcategories = markSelectedCategory(subcategories, filter.subCategoryId)
            view?.apply {
                showWorkshopSubcategory(subcategories, filter.categoryName.orEmpty())
            }
        }
        currentFilter = filter
    }

    private fun logLoadError(e: Throwable) {
        Logger.error(e)
    }

    private fun showFilterLocation(filter: WorkshopFilterParams) {
        view?.apply {
            showLocation(CardType.fromCode(filter.productId))
        }
    }

    private fun showWorkshopTitle(title: String) {
        view?.apply {
            showTitle(title)
        }
    }

    private fun clearCategories() {
        categories = emptyList()
        view?.showCategories(categories)
    }

    private fun clearSubcategories() {
        subcategories = emptyList()
        view?.showWorkshopSubcategory(subcategories)
    }

    /**
     * Returns copies in which only the items whose value equals selectedId are checked. For
     * example, values 3 and 5 with selectedId 5 give false and true, and a null selectedId
     * unchecks them all.
     */
    private fun markSelectedCategory(list: List<FilterOptionItem>, selectedId: String?) = list.map { item ->
        item.copy(isChecked = item.value == selectedId)
    }

    /**
     * Does nothing for a null product, so the cleared list stays. Otherwise it shows a loading
     * item, cancels any earlier category load, and maps the results to options, checking the one
     * that matches currentFilter's category id at the time map runs.
     */
    private fun loadCategories(productId: String?) {
        productId?.let {
            view?.showCategories(listOf(FilterLoadingItem))
            categoriesJob?.dispose()
            categoriesJob = subscribeSingle(
                workshopDataManager
                    .getCategories(it)
                    .map { categories ->
                        categories.map { category ->
                            FilterOptionItem(
                                FilterOptionType.WORKSHOP_CATEGORY,
                                category.id.toString(),
                                category.name.orEmpty(),
                                category.id.toString() == currentFilter?.categoryId
                            )
                        }
                    },
                ::onCategoriesLoaded,
                ::onCategoriesFailed
            )
        }
    }

    private fun onCategoriesLoaded(categories: List<FilterOptionItem>) {
        this.categories = categories
        view?.showCategories(categories)
    }

    /**
     * Replaces the shown list with a single error item. The stored categories field is left as it
     * was.
     */
    private fun onCategoriesFailed(e: Throwable) {
        view?.showCategories(listOf(FilterErrorItem))
    }

    /**
     * Both ids are required; if either is missing, the empty list from clearSubcategories stays.
     * categoryName is captured in the callbacks, so the heading shown with the results matches the
     * category that was requested.
     */
    private fun loadSubcategories(productId: String?, categoryId: String?, categoryName: String) {
        productId ?: return
        categoryId ?: return
        view?.showWorkshopSubcategory(listOf(FilterLoadingItem), categoryName)
        subcategoriesJob?.dispose()
        subcategoriesJob = subscribeSingle(
            workshopDataManager
                .getSubcategories(productId, categoryId)
                .map { subcategories ->
                    subcategories.map { subcategory ->
                        FilterOptionItem(
                            FilterOptionType.WORKSHOP_SUBCATEGORY,
                            subcategory.id.toString(),
                            subcategory.name.orEmpty(),
                            subcategory.id.toString() == currentFilter?.subCategoryId
                        )
                    }
                },
            { onSubcategoriesLoaded(categoryName, it) }
        ) { onSubcategoriesFailed(categoryName, it) }
    }

    private fun onSubcategoriesLoaded(categoryName: String, subcategories: List<FilterOptionItem>) {
        this.subcategories = subcategories
        view?.showWorkshopSubcategory(subcategories, categoryName)
    }

    private fun onSubcategoriesFailed(categoryName: String, e: Throwable) {
        view?.showWorkshopSubcategory(listOf(FilterErrorItem), categoryName)
    }

    /**
     * Called only from init, so selectedLocation holds the location from construction and later
     * changes do not update it.
     */
    private fun observeCurrentFilter() {
        subscribeSingle(workshopDataManager.getCurrentParams(), ::onFilterStateUpdated, ::logObserveError)
    }

    private fun onFilterStateUpdated(filter: WorkshopFilterParams) {
        selectedLocation = filter.toSearchLocation()
    }

    private fun logObserveError(e: Throwable) {
        Logger.error(e)
    }

    private fun onFilterTypeSucceeded() {
    }

    private fun onFilterTypeFailed(e: Throwable) {
        Logger.error(e)
    }

    private fun onResetSucceeded() {
    }

    private fun onResetFailed(e: Throwable) {
        Logger.error(e)
    }
}
