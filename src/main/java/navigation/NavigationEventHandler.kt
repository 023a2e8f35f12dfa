package navigation

/** An activity that reacts to the [NavigationEvent]s of its screens. */
interface NavigationEventHandler {
    fun onNavigationEvent(event: NavigationEvent)
}
