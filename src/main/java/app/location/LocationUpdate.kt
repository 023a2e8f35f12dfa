/*
 * A LocationEvent that carries a single LatLng2 coordinate.
 */
package app.location

class LocationUpdate(
  val location: LatLng2,
): LocationEvent()
