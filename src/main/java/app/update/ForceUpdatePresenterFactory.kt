/*
 * Makes a new ForceUpdatePresenter on each create call for the MVP layer.
 */
package app.update

import mvp.PresenterFactory

class ForceUpdatePresenterFactory : PresenterFactory<ForceUpdatePresenter> {
    override fun create(): ForceUpdatePresenter = ForceUpdatePresenter()
}
