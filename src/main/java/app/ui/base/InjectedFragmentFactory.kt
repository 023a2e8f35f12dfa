/*
 * Creates a new InjectedFragment on each create call.
 */
package app.ui.base

import mvp.PresenterFactory

class InjectedFragmentFactory : PresenterFactory<InjectedFragment> {
    override fun create(): InjectedFragment {
        return InjectedFragment()
    }
}
