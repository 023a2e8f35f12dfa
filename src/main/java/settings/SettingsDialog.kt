package settings

/**
 * The name the generated injector gives the More screen's presenter.
 */
typealias SettingsDialog = more.MorePresenter
