/*
 * Listens for navigation changes and recolors the window's status bar for each destination, using
 * a per-destination color table with a fallback.
 */
package app.ui

import android.os.Bundle
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sodexo.mobile.R

class WindowStatusBarController(private val window: Window): NavController.OnDestinationChangedListener {


    private val defaultColor = R.color.slate_gray_1
    private val colorsByDestination = mapOf(
        R.id.fragment_login_sodexo_connect to R.color.primary,
        R.id.fragment_onboarding to R.color.primary,
        R.id.fragment_new_custom to R.color.very_yellow_3,
        )


    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Looks up the destination id in the table, falling back to defaultColor for every
        // unlisted destination, then resolves the color resource to an ARGB int using the window's
        // context.
        val color = ContextCompat.getColor(
            window.context,
            colorsByDestination.getOrDefault(destination.id, defaultColor)
        )
        setStatusBarColor(window, color)
    }
}
