/*
 * Receiving side of LocationStatusCallback: incoming transactions are decoded here, and subclasses
 * supply onLocationStatus.
 */
package location.client;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only code 1 is handled. The status is read before the location, checkParcelEnd runs,
        // then the callback is invoked. Any other code returns false.
        if (i == 1) {
            Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
            Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
            ParcelHelper.checkParcelEnd(parcel);
            onLocationStatus(status, location);
            return true;
        }
        return false;
    }
}
