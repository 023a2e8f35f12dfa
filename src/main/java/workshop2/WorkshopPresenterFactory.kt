/*
 * Each create call builds a new map presenter around the repository this factory was given.
 */
package workshop2

import app.location.WorkshopRepository
import mvp.PresenterFactory

class WorkshopPresenterFactory(private val workshopRepository: WorkshopRepository) : PresenterFactory<WorkshopMapPresenter> {

    override fun create() = WorkshopMapPresenter(workshopRepository)
}
