/*
 * Loads the workshop for one query from WorkshopRepository and reports it to the view: loading on,
 * then either the workshop or an error, with loading switched off first in both cases.
 */
package fulltext

import app.location.WorkshopRepository
import mvp.BasePresenter

class FulltextResultsPresenter(
    private val workshopRepository: WorkshopRepository,
    private val query: String
) : BasePresenter<FulltextResultsView>() {

    /**
     * Runs from BasePresenter's init, before workshopRepository and query are assigned, so it must
     * not read them.
     */
    override fun inject() {
        component().injectFilterView(this)
    }

    fun load() {
        view?.setLoading(true)
        subscribeObservable(workshopRepository.getWorkshop(query), { workshop ->
            view?.setLoading(false)
            view?.showWorkshop(workshop)
        }, {
            view?.setLoading(false)
            view?.showError()
        })
    }
}
