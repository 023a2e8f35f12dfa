package navigation

/**
 * An activity that hosts a flow and acts on the [NavigationEvent]s of its screens.
 */
interface NavigationEventHandler {
    fun onNavigationEvent(event: NavigationEvent)
}
