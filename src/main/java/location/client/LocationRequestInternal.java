/*
 * Parcelable wrapper that folds legacy options into one LocationRequest, built by copying the
 * given request. A client identity list becomes a WorkSource, and four flags and a long each set a
 * builder option when present. Only the built request is kept, so equals, hashCode, toString and
 * writeToParcel depend on it alone.
 */
package location.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

@Deprecated
public final class LocationRequestInternal extends p8.a_2 {
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();
    LocationRequest request;

    LocationRequestInternal(LocationRequest locationRequest, List list, boolean z,  boolean  z2, boolean z3, boolean z4, String str, long j) {
        LocationRequest.a_2 a_2 = new LocationRequest.a_2(locationRequest);
        // A null list leaves the copied work source unchanged. An empty list sets it to null
        // explicitly, because workSource stays null when there are no identities.
        if (list != null) {
            WorkSource workSource = null;
            if (!list.isEmpty()) {
                workSource = new WorkSource();
                for (o8.d_2 identity : (List<o8.d_2>) list) {
                    s8.p_2.a(workSource, identity.X, identity.Y);
                }
            }
            a_2.n(workSource);
        }
        if (z) {
            a_2.c(1);
        }
        if (z2) {
            a_2.l(2);
        }
        if (z3) {
            a_2.m(true);
        }
        if (z4) {
            a_2.k(true);
        }
        // Long.MAX_VALUE means "not set", so for that value the copy keeps the request's own
        // setting.
        if (j != Long.MAX_VALUE) {
            a_2.e(j);
        }
        this.request = a_2.a();
    }

    @Deprecated
    public static LocationRequestInternal createFromRequest(String str, LocationRequest locationRequest) {
        // Every option is passed as unset, with MAX_VALUE for the long, so the result wraps an
        // unchanged copy of locationRequest.
        return new LocationRequestInternal(locationRequest, null, false, false, false, false, null, Long.MAX_VALUE);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof LocationRequestInternal) {
            // Equality compares only the wrapped requests, so two instances built from different
            // option lists can still be equal.
            return o8.o_2.a(request, ((LocationRequestInternal) obj).request);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return request.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return request.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = p8.c_2.a(parcel);
        // The request is the only field written, as field 1. A parcel round trip therefore
        // restores just the request, and the creator's other fields take their defaults.
        p8.c_2.q(parcel, 1, request, i, false);
        p8.c_2.b(parcel, beginObjectHeader);
    }
}
