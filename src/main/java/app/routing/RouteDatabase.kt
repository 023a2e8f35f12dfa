package app.routing

import okhttp3.Route

// A set of failed routes that should be avoided.
class RouteDatabase {
  private val failedRoutes: MutableSet<Route> = LinkedHashSet()

  @Synchronized fun removeFailedRoute(route: Route) {
    failedRoutes.remove(route)
  }

  /**
   * Adds `failedRoute` to the database.
   */
  @Synchronized fun addFailedRoute(failedRoute: Route) {
    failedRoutes.add(failedRoute)
  }

  /**
   * Returns true if `route` is recorded as failed and should be avoided.
   */
  @Synchronized fun containsFailedRoute(route: Route) = route in failedRoutes

}
