/*
 * Calls the presenters behind two lists with stub views that only record what they are given, then
 * waits on the main looper for a result. The special offers test signs in first and checks each
 * offer's fields. The workshops test injects a map fragment, counts its first list, then searches
 * and expects the list to narrow to two named workshops.
 */
package rest

import android.location.Location
import filters.ListItem
import login.awaitMain
import login.signIn
import modules.FragmentModule
import one.adastra.sodexo.application.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import specialoffers.SpecialOffer
import specialoffers.SpecialOffersPresenter
import specialoffers.SpecialOffersView
import workshop.Workshop
import workshop2.CardType
import workshop2.MapFragment
import workshop2.WorkshopMapView

/** Jobs 9 and 13: the special offers list and the workshops list with its search. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @Test fun specialOffersListed() {
        signIn()
        // Either callback ends the wait; if the error comes, shown stays null and the first
        // assertion fails with its message.
        var shown: List<SpecialOffer>? = null
        var error: Int? = null
        SpecialOffersPresenter().apply {
            attachView(object : SpecialOffersView {
                override fun showLoading() {}
                override fun hideLoading() {}
                override fun showSpecialOffers(offers: List<SpecialOffer>) { shown = offers }
                override fun showError(messageRes: Int) { error = messageRes }
            })
            loadSpecialOffers()
        }
        awaitMain { shown != null || error != null }
        val offers = shown
        assertTrue("offers not shown", !offers.isNullOrEmpty())
        assertTrue(offers!!.all { it.name.isNotBlank() && it.company != null && it.validUntil.after(it.validFrom) })
    }

    @Test fun workshopsListedAndSearched() {
        val fragment = MapFragment()
        // The fragment gets its presenter factory from the app's component this way, without ever
        // being added to an activity.
        Application.getInstance().getComponent().fragmentInjector(FragmentModule(fragment)).injectFooter(fragment)
        var items: List<ListItem>? = null
        val presenter = fragment.presenterFactory.create()
        presenter.attachView(object : WorkshopMapView {
            override fun showFilter(filter: CardType) {}
            override fun showLocation(latLng: Location) {}
            override fun setPageCount(filtersCount: Int) {}
            override fun showItems(workshops: List<ListItem>) { items = workshops }
            override fun setDistanceVisible(visible: Boolean) {}
            override fun hideLoading() {}
            override fun showWorkshopDetails(item: Workshop) {}
            // An error sets an empty list, so the wait ends and the count assertion fails instead
            // of the wait running out.
            override fun showErrorSnackbar(messageRes: Int, retryFunction: () -> Unit) { items = emptyList() }
            override fun setLoading(loading: Boolean) {}
        })
        presenter.attachCurrentView()
        awaitMain { items != null }
        // filterIsInstance keeps only the workshop entries among the list's items.
        val gastro = items!!.filterIsInstance<Workshop>()
        assertEquals(8, gastro.size) // the seed's businesses taking the Gastro Pass card (product 37)

        // Clearing items first makes the next wait see only the search's answer, not the earlier
        // list.
        items = null
        presenter.setSearchQuery("kavárna")
        awaitMain { items != null }
        assertEquals(setOf("Kavárna Slavia", "Kavárna Industra"), items!!.filterIsInstance<Workshop>().map { it.name }.toSet())
    }
}
