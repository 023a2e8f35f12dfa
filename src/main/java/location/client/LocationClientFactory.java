/*
 * Keeps no state; the constructor takes a vf.j_2 argument and stores nothing from it.
 */
package location.client;

public final class LocationClientFactory {

    public LocationClientFactory(vf.j_2 markerRef) {
    }
}
