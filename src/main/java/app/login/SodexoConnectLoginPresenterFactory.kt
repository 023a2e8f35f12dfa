/*
 * Builds the presenter with the auth status string it received at construction.
 */
package app.login

import mvp.PresenterFactory

internal class SodexoConnectLoginPresenterFactory(private val authStatus: String?) :
  PresenterFactory<SodexoConnectLoginPresenter> {
  override fun create(): SodexoConnectLoginPresenter {
    return SodexoConnectLoginPresenter(authStatus)
  }
}
