package screens

import androidx.recyclerview.widget.RecyclerView
import login.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sodexo.mobile.R
import ui.*
import workshop.Workshop

/** Job 13 from the launcher: the Map tab's workshop list, narrowed by a category in the filters dialog. */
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
}
