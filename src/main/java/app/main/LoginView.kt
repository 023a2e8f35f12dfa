/*
 * View contract that LoginPresenter calls after a session event.
 */
package app.main

import mvp.BaseView

interface LoginView : BaseView {
    fun onLoginSuccess()
}
