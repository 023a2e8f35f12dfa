/*
 * Declares the list and state callbacks a presenter drives: row insertion, full refresh, loading,
 * empty, retry, content.
 */
package filter

import mvp.BaseView

interface PresenterView : BaseView {
    fun notifyRangeInserted(pos : Int, count: Int)
    fun refreshAll()
    fun showContent()
    fun showLoading()
    fun showEmpty()
    fun showRetry(action : () -> Unit)
    fun hideLoading()
    fun hideRetry(action : () -> Unit)
    fun hideContent()
}
