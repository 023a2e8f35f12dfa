package navigation

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/** Shows the toolbar on every destination but the graph's start destination. */
class ToolbarNavigationListener(private val toolbar: View) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        toolbar.visibility = if (destination.id == controller.graph.startDestinationId) View.GONE else View.VISIBLE
    }
}
