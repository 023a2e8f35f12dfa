package filters

/**
 * State to store place to filter workshops by.
 */
data class FilterPlace(val lat: Double? = null, val lng: Double? = null, val name: String? = null)
