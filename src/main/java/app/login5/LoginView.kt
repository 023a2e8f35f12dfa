/*
 * View contract for showing user info, a selected employee, progress, and actions deferred until
 * after login.
 */
package app.login5

import mvp.BaseView
import app.login.request.Employee
import userinfo.UserInfo

interface LoginView : BaseView {

    fun onUserInfo(userInfo: UserInfo)
    fun onEmployeeSelected(employee: Employee)

    fun showProgress()
    fun hideProgress()

    fun runAfterLogin(block: () -> Unit)
}
