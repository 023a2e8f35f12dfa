package profile

/**
 * The name the generated injector gives the profile screen's presenter.
 */
typealias ProfileFragment = app.login5.LoginPresenter
