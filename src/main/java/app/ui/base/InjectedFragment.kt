/*
 * Presenter typed on Any whose only work is dependency injection through injector().
 */
package app.ui.base

import mvp.BasePresenter

class InjectedFragment : BasePresenter<Any>() {
    override fun inject() {
        injector().injectInjectedFragment(this)
    }
}
