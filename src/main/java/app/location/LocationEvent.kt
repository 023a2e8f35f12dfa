/*
 * Sealed root for location events, such as LocationUpdate carrying a coordinate.
 */
package app.location

sealed class LocationEvent
