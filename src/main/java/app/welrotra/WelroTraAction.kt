/*
 * Closed set of actions an assistance item can carry. Only NoAction is defined.
 */
package app.welrotra

sealed interface WelroTraAction {
  object NoAction : WelroTraAction
}
