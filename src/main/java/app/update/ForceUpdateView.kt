package app.update

import mvp.BaseView

interface ForceUpdateView : BaseView {
    /** [title] is the store address of the update, when the backend names one. */
    fun showUpdateDialog(title: String?, message: String)
}
