package app.util

/** A backend base address published through [ApiEndpointHolder]. */
data class Endpoint(val url: String)
