/*
 * Callbacks that FulltextResultsPresenter uses to show loading, one workshop or a failure.
 */
package fulltext

import app.workshop.Workshop
import mvp.BaseView

interface FulltextResultsView : BaseView {
    fun setLoading(loading: Boolean)
    fun showWorkshop(workshop: Workshop)
    fun showError()
}
