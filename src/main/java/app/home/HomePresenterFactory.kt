package app.home

import app.base.PresenterFactory

class HomePresenterFactory : PresenterFactory<HomePresenter> {
    
    /**
     * Returns a new presenter on every call; none is shared.
     */
    override fun create() = HomePresenter()
}
