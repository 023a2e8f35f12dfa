package app.welrotra

import workshop2.WorkshopHandler

internal interface WelroTraActionHandler : WorkshopHandler {
  fun onActionSelected(action: WelroTraAction)
}
