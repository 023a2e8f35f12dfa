/*
 * Binder interface for the remote location manager service. It covers requesting and removing
 * updates, current-location and availability queries, settings checks and the last known location.
 * GoogleLocationManagerProxy implements it by marshalling each call into a parcel. Methods
 * returning o8.k_2 hand back an object wrapped around a binder from the reply.
 */
package location.client;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

public interface GoogleLocationManagerService extends IInterface {
    @Deprecated
    void requestLocationUpdatesWith(f9.e_2 deviceLocationRequest, LocationStatusCallback locationStatusCallback);

    @Deprecated
    void removeLocationUpdates(LocationUpdateRequest locationUpdateRequest);

    @Deprecated
    o8.k_2 getCurrentLocation(f9.a_2 contextRequest, LocationStatusCallback locationStatusCallback);

    void requestLocationUpdates(PendingRequest pendingRequest, LocationRequest locationRequest, n8.e_2 mListenerHolder);

    void requestLocationUpdatesInternal(PendingRequest pendingRequest, n8.e_2 mListenerHolder);

    void checkLocationSettings(f9.i_2 locationSettingsRequest, QuizRepository quizRepository, String str);

    o8.k_2 getLocationAvailability(f9.a_2 contextRequest, PendingRequest pendingRequest);

    void updateLocationRequest(f9.e_2 deviceLocationRequest, PendingRequest pendingRequest);

    @Deprecated
    Location getLastLocation();
}
