package errors

/**
 * A screen that shows loading, messages and a generic error.
 */
interface ErrorView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
    fun showError()
}
