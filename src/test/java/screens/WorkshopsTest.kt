package screens

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import login.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sodexo.mobile.R
import ui.*
import workshop.Workshop

/** From the launcher: the Map tab's workshop list, narrowed by a category in the filters dialog; a workshop's detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkshopsTest {
    @Test fun categoryFilterNarrowsTheList() {
        val main = evaSignedIn()
        tapId(main.get(), R.id.bottom_nav_map)
        val list = main.get().findViewById<RecyclerView>(R.id.recyclerWorkshops)
        awaitMain { list.adapter!!.itemCount == 8 } // the seed's businesses taking the Gastro Pass
        tap("Show list")
        tap("Filters")
        tap("Kavárny")
        tap("Search")
        awaitMain { list.adapter!!.itemCount == 2 }
        picture(main.get(), "workshops")
        val shown = (0 until 2).map { ((list.adapter as app.workshop.ui.WorkshopAdapter).currentList[it] as Workshop).name }
        assertEquals(setOf("Kavárna Slavia", "Kavárna Industra"), shown.toSet())
    }

    /** A workshop's detail closes itself by its back arrow (the Map tab stays) and gives way to another tab. */
    @Test fun detailClosesItself() {
        val main = evaSignedIn()
        tapId(main.get(), R.id.bottom_nav_map)
        tap("Show list")
        tap("Kavárna Slavia")
        awaitText("Navigate")
        val toolbar = main.get().findViewById<Toolbar>(R.id.layoutToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        awaitMain { findText("Navigate") == null }
        assertNotNull(findText("Filters")) // the Map tab stays
        tap("Kavárna Slavia")
        awaitText("Navigate")
        tapId(main.get(), R.id.bottom_nav_more)
        awaitText("Log out")
        assertNull(findText("Navigate"))
    }
}
