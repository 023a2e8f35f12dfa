/*
 * Reports whether Play services are usable for maps: a null context gives false, the maps
 * initializer runs only after availability succeeds, and its return must equal 2.
 */
package workshop2

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapsInitializer

class PlayServicesChecker {

    fun isPlayServicesAvailable(context: Context?): Boolean =
            context?.let {
                GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                        && MapsInitializer.initialize(context) == 2
            } ?: false
}
