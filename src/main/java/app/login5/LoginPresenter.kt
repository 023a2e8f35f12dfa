/*
 * Loads user info for a login view and relays results, employee selection and a web-profile
 * launch. On success, loadUserInfo records the first employee's account id and passes the info to
 * the view. On error, it asks the view to rerun it after login.
 */
package app.login5

import android.content.Context
import mvp.BasePresenter
import app.consent.AccountRepository
import userinfo.UserInfo
import app.util.Session
import app.util.openProfileWebAdministration

class LoginPresenter : BasePresenter<LoginView>() {

    internal lateinit var mSessionManager: AccountRepository

    private var accountId: String? = null

    override fun inject() {
        component().injectProfileFragment(this)
    }

    private fun invokeView(block: () -> Unit) {
        view()?.runAfterLogin(block)
    }

    private fun handleLogin(result: UserInfo) {
        // An empty employee list leaves accountId null.
        accountId = result.employee.firstOrNull()?.accountId
        view()?.hideProgress()
        view()?.onUserInfo(result)
    }

    fun selectEmployee(userInfo: UserInfo) {
        // Does nothing if the login response or its employee list is null, or if no employee in
        // userInfo has a matching id.
        mSessionManager.loginResponse
            ?.employee
            ?.get(mSessionManager.employeeIndex)
            ?.let { employee ->
                val selectedEmployee = userInfo.employee.firstOrNull { it.id == employee.id }
                if (selectedEmployee != null) {
                    view()?.onEmployeeSelected(selectedEmployee)
                }
            }
    }

    fun loadUserInfo() {
        view()?.showProgress()
        subscribe(
            mSessionManager.getUserInfo(),
            { handleLogin(it) },
            { invokeView { loadUserInfo() } },
        )
    }

    fun launchWebSession(context: Context?) {
        val session = Session.lazyInstance

        // Requires a non-null session token, since !! throws otherwise.
        context.openProfileWebAdministration(session.token!!, mSessionManager.getPrimaryEmployeeCode())
    }
}
