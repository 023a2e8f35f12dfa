package phonechange

import mvp.BasePresenter

class PhoneChangeScreen :
    BasePresenter<Any>() {

    override fun onScreenCreated() {
        component().inject(this)

    }
}
