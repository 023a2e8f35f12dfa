package mvp

/**
 * Builds the presenter of a screen; the screen bases call it when no stored presenter exists.
 */
interface PresenterFactory<P> {
    fun create(): P
}
