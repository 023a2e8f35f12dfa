package phonechange

import presenter.BasePresenter

class PhoneChangeScreen :
    BasePresenter<Any>() {

    override fun onScreenCreated() {
        component().inject(this)

    }
}
