package phonechange

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sodexo.mobile.R

class ToolbarVisibilityListener(
    // Holds a reference to the toolbar
    private val toolbar: MaterialToolbar
) : NavController.OnDestinationChangedListener {

    // List of navigation destinations where the toolbar should be hidden
    private val hiddenDestinationIds = listOf<Int>(
        R.id.fragment_missing_phone_lock
    )

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Set toolbar visibility based on whether the current destination is in the hidden list
        toolbar.visibility = if (hiddenDestinationIds.contains(destination.id)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
