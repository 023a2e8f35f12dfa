/*
 * Callback that receives a Workshop to show and extends WorkshopHandler.
 */
package workshop2

import workshop.Workshop

interface WorkshopItemHandler : WorkshopHandler {
    fun showWorkshop(workshop: Workshop)
}
