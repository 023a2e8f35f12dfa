/*
 * Shows or hides the toolbar image inside the given toolbar group on every navigation destination
 * change.
 */
package app.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sodexo.mobile.R

class ToolbarImageVisibilityListener(private val toolbarGroup: ViewGroup) : NavController.OnDestinationChangedListener {

    /**
     * Destinations listed here set the image to GONE, and every other destination sets it back to
     * VISIBLE, so no state carries over between changes.
     */
    private val hiddenDestinationIds = setOf(
        R.id.fragment_profile_settings,
        R.id.fragment_card,
        R.id.fragment_phone_change,
        R.id.fragment_phone_change_verification,
        R.id.fragment_phone_success,
        R.id.fragment_add_payment_card,
        R.id.dialog_add_card_countdown,
        R.id.bottom_nav_pay_with_mobile
    )

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The image is looked up again on each change, and the group must contain a toolbarImage
        // child or setting its visibility throws.
        val toolbarImage = toolbarGroup.findViewById<View>(R.id.toolbarImage)
        val shouldShow = destination.id !in hiddenDestinationIds
        toolbarImage.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

}
