package home

/** The main screen's presenter, under the name the DI component injects it by. */
typealias HomeFragment = app.main.LoginPresenter
