package more

import mvp.BasePresenter

/**
 * The signed-in user and their employers on the More screen; choosing an employer makes it the
 * one the app shows.
 */
class MorePresenter : BasePresenter<MoreView>() {

    override fun inject() {
        component().injectSettingsDialog(this)
    }

    fun loadData() {
        val loginResponse = accountRepository.loginResponse ?: return
        val selected = accountRepository.employeeIndex
        view?.showUserName(loginResponse.name, loginResponse.surname)
        view?.showEmployers(loginResponse.getEmployeeNames(), selected, loginResponse.employee.size > 1)
        loginResponse.employee.getOrNull(selected)?.let { view?.showSecurityCode(it) }
    }

    fun selectEmployer(position: Int) {
        val employee = accountRepository.loginResponse?.employee?.getOrNull(position) ?: return
        accountRepository.setEmployeeIndex(position)
        view?.showSecurityCode(employee)
    }
}
