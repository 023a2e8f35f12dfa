package app.converter

/**
 * The AD user code a stored payment card belongs to; kept encrypted in the database.
 */
data class UserIdentifier(val value: String)
