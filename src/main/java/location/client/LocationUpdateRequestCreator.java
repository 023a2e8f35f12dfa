/*
 * Rebuilds a LocationUpdateRequest from a parcel. It loops while the position is below the bound
 * read at the start, fills locals for field ids 1 to 6 and 8, and passes unknown ids to p8.b_2.x.
 * Binders are read raw here and become interfaces in the LocationUpdateRequest constructor.
 */
package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {

       @Override
        public final Object createFromParcel(Parcel parcel1) {
            int readHeader = p8.b_2.y(parcel1);
            IBinder iBinder1 = null;
            IBinder iBinder2 = null;
            PendingIntent pendingIntent = null;
            IBinder iBinder3 = null;
            String tag = null;
            LocationRequestInternal locationUpdateRequest1 = null;
            // The version defaults to 1 when field 1 is missing; every other field defaults to
            // null.
            int versionCode = 1;
            while (parcel1.dataPosition() < readHeader) {
               int header = p8.b_2.q(parcel1);
               switch (p8.b_2.i(header)) {
                     case 1:
                         versionCode = p8.b_2.s(parcel1, header);
                         // continue goes straight to the loop test; nothing follows the switch, so
                         // break would behave the same.
                         continue;
                     case 2:
                        // Field 2 holds the nested LocationRequestInternal, decoded by its own
                        // CREATOR.
                        locationUpdateRequest1 = p8.b_2.c(parcel1, header, LocationRequestInternal.CREATOR);
                         continue;
                     case 3:
                         iBinder1 = p8.b_2.r(parcel1, header);
                         continue;
                     case 4:
                         pendingIntent = p8.b_2.c(parcel1, header, PendingIntent.CREATOR);
                         continue;
                     case 5:
                         iBinder2 = p8.b_2.r(parcel1, header);
                         continue;
                     case 6:
                         iBinder3 = p8.b_2.r(parcel1, header);
                         continue;
                     case 8:
                         tag = p8.b_2.d(parcel1, header);
                         continue;
                     default:
                         p8.b_2.x(parcel1, header);
                         continue;
                 }
             }
             p8.b_2.h(parcel1, readHeader);
             // Locals for fields missing from the parcel reach the constructor as null, or as 1
             // for the version.
             return new LocationUpdateRequest(versionCode, locationUpdateRequest1, iBinder1, iBinder2, pendingIntent, iBinder3, tag);
         }

         @Override
         public final Object[] newArray(int i) {
            return new LocationUpdateRequest[i];
       }
 }
