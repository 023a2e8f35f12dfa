/*
 * Builds a WorkshopFilterPresenter from a repository, which must be assigned before create is
 * called.
 */
package workshop2

import app.location.WorkshopRepository
import mvp.PresenterFactory

class WorkshopFilterPresenterFactory : PresenterFactory<WorkshopFilterPresenter> {

    lateinit var workshopDataManager: WorkshopRepository

    override fun create() = WorkshopFilterPresenter(workshopDataManager)
}
