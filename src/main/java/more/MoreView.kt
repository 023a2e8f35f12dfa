/*
 * Calls MorePresenter makes: user name, the chosen employer's security code, and the employer list
 * with selection and enabled flag.
 */
package more

import app.login.request.Employee
import mvp.BaseView

interface MoreView : BaseView {
    fun showUserName(name: String, surname: String)
    fun showSecurityCode(selectedEmployer: Employee)
    fun showEmployers(employersNames: List<String>, selectedPosition: Int, enabled: Boolean)
}
