package app.routing

import dh.f0_2

// A set of failed routes that should be avoided.
class RouteDatabase {
  private val failedRoutes: MutableSet<f0_2> = LinkedHashSet()

  @Synchronized fun removeFailedRoute(route: f0_2) {
    failedRoutes.remove(route)
  }

  /**
   * Adds `failedRoute` to the database.
   */
  @Synchronized fun addFailedRoute(failedRoute: f0_2) {
    failedRoutes.add(failedRoute)
  }

  /**
   * Returns true if `route` is recorded as failed and should be avoided.
   */
  @Synchronized fun containsFailedRoute(route: f0_2) = route in failedRoutes

}
