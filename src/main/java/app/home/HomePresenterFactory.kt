/*
 * Factory that creates a fresh HomePresenter on each create call.
 */
package app.home

import mvp.PresenterFactory

class HomePresenterFactory : PresenterFactory<HomePresenter> {
    
    override fun create() = HomePresenter()
}
