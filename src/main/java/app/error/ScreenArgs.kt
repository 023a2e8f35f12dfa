package app.error

/** Options a tab of the card screen is opened with. */
sealed class ScreenArgs {
    /** [showDetails]: the details tab starts adding the top-up bank card. */
    data class Options(val showDetails: Boolean) : ScreenArgs()
}
