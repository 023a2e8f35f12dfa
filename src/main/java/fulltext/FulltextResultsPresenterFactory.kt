package fulltext

import app.location.WorkshopRepository
import mvp.PresenterFactory

/**
 * Builds the presenter of the workshop found for a search (a workshop id from the map or list).
 */
class FulltextResultsPresenterFactory(private val workshopRepository: WorkshopRepository) {

    fun create(query: String) = object : PresenterFactory<FulltextResultsPresenter> {
        override fun create() = FulltextResultsPresenter(workshopRepository, query)
    }
}
