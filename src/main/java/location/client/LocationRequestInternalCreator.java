/*
 * Rebuilds a LocationRequestInternal from a parcel. It loops while the parcel position is below
 * the bound obtained at the start, switching on the id taken from each field header. Cases 1, 5,
 * 8, 9, 11, 12, 13 and 14 store values, and any other id goes to the default branch. All values,
 * read or defaulted, then pass through the constructor, so decoding applies the same folding as
 * direct construction.
 */
package location.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        LocationRequest request = null;
        ArrayList list = null;
        String str = null;
        int readHeader = p8.b_2.y(parcel);
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        // These defaults match "unset" in the constructor, so a field missing from the parcel
        // changes nothing in the copied request.
        long j = Long.MAX_VALUE;
        // Each case must consume its field so the position advances; otherwise the loop would not
        // reach the bound.
        while (parcel.dataPosition() < readHeader) {
            int readFieldHeader = p8.b_2.q(parcel);
            switch (p8.b_2.i(readFieldHeader)) {
                case 1:
                    request = p8.b_2.c(parcel, readFieldHeader, LocationRequest.CREATOR);
                    break;
                case 5:
                    // If field 5 is absent the list stays null and the work source is left alone;
                    // if it is present but empty, the work source is cleared.
                    list = p8.b_2.g(parcel, readFieldHeader, o8.d_2.CREATOR);
                    break;
                case 8:
                    z = p8.b_2.j(parcel, readFieldHeader);
                    break;
                case 9:
                    z2 = p8.b_2.j(parcel, readFieldHeader);
                    break;
                case 11:
                    z3 = p8.b_2.j(parcel, readFieldHeader);
                    break;
                case 12:
                    z4 = p8.b_2.j(parcel, readFieldHeader);
                    break;
                case 13:
                    str = p8.b_2.d(parcel, readFieldHeader);
                    break;
                case 14:
                    j = p8.b_2.u(parcel, readFieldHeader);
                    break;
                default:
                    // Ids with no case are passed to p8.b_2.x, so parcels carrying extra fields
                    // still decode.
                    p8.b_2.x(parcel, readFieldHeader);
                    break;
            }
        }
        p8.b_2.h(parcel, readHeader);
        // For example, a parcel holding only field 1 yields the same result as createFromRequest
        // on that request.
        return new LocationRequestInternal(request, list, z, z2, z3, z4, str, j);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LocationRequestInternal[i];
    }
}
