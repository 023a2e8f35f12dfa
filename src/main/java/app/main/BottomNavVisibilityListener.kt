/*
 * Shows or hides the bottom navigation bar each time the navigation controller moves to a new
 * destination.
 */
package app.main

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sodexo.mobile.R

class BottomNavVisibilityListener(private val bottomNavigation: BottomNavigationView) : NavController.OnDestinationChangedListener {

    /**
     * Destinations in this set hide the bar with GONE, which frees its layout space, and any other
     * destination shows it again.
     */
    private val hiddenDestinationIds = setOf(R.id.fragment_card, R.id.fragment_add_payment_card)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        bottomNavigation.visibility = if (destination.id !in hiddenDestinationIds) View.VISIBLE else View.GONE
    }

}
