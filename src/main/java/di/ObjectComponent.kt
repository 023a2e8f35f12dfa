/*
 * Injects a WorkshopFiltersDialog, reached through AppComponent.objectInjector with an
 * ObjectModule.
 */
package di

import workshop2.WorkshopFiltersDialog

interface ObjectComponent {
    fun injectMembers(instance: WorkshopFiltersDialog)
}
