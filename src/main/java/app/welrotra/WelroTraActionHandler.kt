/*
 * Workshop handler that is also told which assistance action was selected.
 */
package app.welrotra

import workshop2.WorkshopHandler

interface WelroTraActionHandler : WorkshopHandler {
  fun onActionSelected(action: WelroTraAction)
}
