/*
 * Presenter with an untyped view that injects itself through component().
 */
package phonechange

import mvp.BasePresenter

class PhoneChangeScreen :
    BasePresenter<Any>() {

    override fun inject() {
        component().injectPhoneChangeScreen(this)

    }
}
