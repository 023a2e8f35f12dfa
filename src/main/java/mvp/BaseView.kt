package mvp

/**
 * Marker for the views a [BasePresenter] drives.
 */
interface BaseView
