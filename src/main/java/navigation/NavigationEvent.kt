package navigation

/** What a screen tells its host activity when its flow moves on. */
sealed class NavigationEvent {
    object Completed : NavigationEvent()
}
