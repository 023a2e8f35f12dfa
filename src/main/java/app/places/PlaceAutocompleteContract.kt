/*
 * Activity-result contract that takes no input and opens the Places full-screen autocomplete, with
 * results limited to the country code CZ. The intent requests only id, name, address and
 * coordinates, so the returned Place carries no other fields. The chosen place, or null, is the
 * result.
 */
package app.places

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

class PlaceAutocompleteContract : ActivityResultContract<Unit, Place?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        // Specify the fields to return.
        val placeFields = listOf(
            Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG
        )
        // Build the autocomplete intent.
        return Autocomplete.IntentBuilder(
            AutocompleteActivityMode.FULLSCREEN, placeFields
        ).setCountries(listOf("CZ")).build(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Place? {
        // Cancellation, errors and a missing intent all map to null, so callers cannot tell them
        // apart.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            Autocomplete.getPlaceFromIntent(intent)
        } else {
            null
        }
    }

}
