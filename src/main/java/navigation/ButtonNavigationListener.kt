package navigation

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/** Shows the button on every destination but the graph's start destination. */
class ButtonNavigationListener(private val button: View) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        button.visibility = if (destination.id == controller.graph.startDestinationId) View.GONE else View.VISIBLE
    }
}
