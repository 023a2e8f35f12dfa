/*
 * Returns a new NewCustomPresenter on every create() call, keeping no instance.
 */
package newcustomscreen

import mvp.PresenterFactory

class NewCustomPresenterImpl : PresenterFactory<NewCustomPresenter> {
    override fun create(): NewCustomPresenter = NewCustomPresenter()
}
