/*
 * Client-side binder proxy for the remote location manager service. Each method writes its
 * arguments into a parcel in a fixed order and sends a transaction under a fixed code. Methods
 * returning nothing call transactOneWay and read no reply. The three that return a value call
 * transactAndRead, decode the reply and recycle it. Argument order and codes are the wire contract
 * with the named remote interface and must change on both sides together.
 */
package location.client;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

public final class GoogleLocationManagerProxy extends ServiceProxy implements GoogleLocationManagerService {
    GoogleLocationManagerProxy(IBinder iBinder) {
        // Descriptor naming the remote interface this proxy talks to, passed to ServiceProxy along
        // with the binder.
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    /**
     * Writes the device request, then the status callback binder, and sends code 82; no reply is
     * read, so any answer has to arrive through locationStatusCallback.
     */
    @Override // location.client.GoogleLocationManagerService
    public final void requestLocationUpdatesWith(f9.e_2 deviceLocationRequest, LocationStatusCallback locationStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, deviceLocationRequest);
        ParcelHelper.writeStrongInterface(obtainParcel, locationStatusCallback);
        transactOneWay(82, obtainParcel);
    }

    /**
     * Sends only the update request under code 59. That request can carry callback binders and a
     * pending intent of its own (see LocationUpdateRequest.writeToParcel).
     */
    @Override // location.client.GoogleLocationManagerService
    public final void removeLocationUpdates(LocationUpdateRequest locationUpdateRequest) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, locationUpdateRequest);
        transactOneWay(59, obtainParcel);
    }

    /**
     * Code 87 sends the request and callback, then reads a strong binder from the reply and wraps
     * it with o8.k_2.a_2.l. The reply parcel is recycled only after that read.
     */
    @Override // location.client.GoogleLocationManagerService
    public final o8.k_2 getCurrentLocation(f9.a_2 contextRequest, LocationStatusCallback locationStatusCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, contextRequest);
        ParcelHelper.writeStrongInterface(obtainParcel, locationStatusCallback);
        Parcel transactAndRead = transactAndRead(87, obtainParcel);
        o8.k_2 asInterface = o8.k_2.a_2.l(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    /**
     * Writes the pending request, the location request and the listener holder binder, in that
     * order, and sends code 88.
     */
    @Override // location.client.GoogleLocationManagerService
    public final void requestLocationUpdates(PendingRequest pendingRequest, LocationRequest locationRequest, n8.e_2 listenerHolder) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, pendingRequest);
        ParcelHelper.writeParcelable(obtainParcel, locationRequest);
        ParcelHelper.writeStrongInterface(obtainParcel, listenerHolder);
        transactOneWay(88, obtainParcel);
    }

    /**
     * Same shape as requestLocationUpdates but without a LocationRequest, sent under code 89.
     */
    @Override // location.client.GoogleLocationManagerService
    public final void requestLocationUpdatesInternal(PendingRequest pendingRequest, n8.e_2 listenerHolder) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, pendingRequest);
        ParcelHelper.writeStrongInterface(obtainParcel, listenerHolder);
        transactOneWay(89, obtainParcel);
    }

    /**
     * The third slot is always written as a null string, so this parcel always holds three values;
     * it is sent one-way under code 63.
     */
    @Override // location.client.GoogleLocationManagerService
    public final void checkLocationSettings(f9.i_2 locationSettingsRequest, QuizRepository quizRepository, String str) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, locationSettingsRequest);
        ParcelHelper.writeStrongInterface(obtainParcel, quizRepository);
        obtainParcel.writeString(null);
        transactOneWay(63, obtainParcel);
    }

    /**
     * Code 92 sends two parcelables and returns a binder from the reply, wrapped the same way as
     * in getCurrentLocation.
     */
    @Override // location.client.GoogleLocationManagerService
    public final o8.k_2 getLocationAvailability(f9.a_2 contextRequest, PendingRequest pendingRequest) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, contextRequest);
        ParcelHelper.writeParcelable(obtainParcel, pendingRequest);
        Parcel transactAndRead = transactAndRead(92, obtainParcel);
        o8.k_2 asInterface = o8.k_2.a_2.l(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    /**
     * Writes the device request before the pending request and sends code 90 without reading a
     * reply.
     */
    @Override // location.client.GoogleLocationManagerService
    public final void updateLocationRequest(f9.e_2 deviceLocationRequest, PendingRequest pendingRequest) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, deviceLocationRequest);
        ParcelHelper.writeParcelable(obtainParcel, pendingRequest);
        transactOneWay(90, obtainParcel);
    }

    /**
     * Code 7 sends no arguments of its own; the reply is decoded with Location.CREATOR and
     * recycled before the location is returned.
     */
    @Override // location.client.GoogleLocationManagerService
    public final Location getLastLocation() {
        Parcel transactAndRead = transactAndRead(7, obtainParcel());
        Location location = (Location) ParcelHelper.readParcelable(transactAndRead, Location.CREATOR);
        transactAndRead.recycle();
        return location;
    }
}
