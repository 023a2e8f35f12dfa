package navigation

/**
 * A step a flow's screen reports to the activity hosting the flow.
 */
sealed interface NavigationEvent {
    /** The flow is done. */
    object Completed : NavigationEvent
}
