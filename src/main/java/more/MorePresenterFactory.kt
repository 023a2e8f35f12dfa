/*
 * Each create() returns a fresh MorePresenter, which injects itself during construction.
 */
package more

import mvp.PresenterFactory

class MorePresenterFactory : PresenterFactory<MorePresenter> {
    override fun create() = MorePresenter()
}
