/*
 * Rebuilds a PendingRequest from a parcel using the same field loop as the other creators. Ids 1,
 * 2, 3, 4 and 6 fill the code, two binders, a pending intent and the tag.
 */
package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingRequestCreator implements Parcelable.Creator {

         @Override
        public final Object createFromParcel(Parcel parcel1) {
            int readHeader = p8.b_2.y(parcel1);
            String tag = null;
            IBinder iBinder1 = null;
            IBinder iBinder2 = null;
            PendingIntent pendingIntent = null;
            // The code defaults to 0, unlike the version default of 1 in
            // LocationUpdateRequestCreator.
            int code = 0;
            while (parcel1.dataPosition() < readHeader) {
                 int header = p8.b_2.q(parcel1);
                 switch (p8.b_2.i(header)) {
                     case 1:
                         code = p8.b_2.s(parcel1, header);
                         continue;
                     case 2:
                         iBinder1 = p8.b_2.r(parcel1, header);
                         continue;
                     case 3:
                         iBinder2 = p8.b_2.r(parcel1, header);
                         continue;
                     case 4:
                         pendingIntent = p8.b_2.c(parcel1, header, PendingIntent.CREATOR);
                         continue;
                     case 6:
                         tag = p8.b_2.d(parcel1, header);
                         continue;
                 }
                 // Handled cases continue straight to the loop test, so only ids without a case
                 // reach this call; id 5 is one of them.
                 p8.b_2.x(parcel1, header);
            }
            p8.b_2.h(parcel1, readHeader);
            // Fields missing from the parcel reach the constructor as null, or as 0 for the code.
            return new PendingRequest(code, iBinder1, iBinder2, pendingIntent, tag);
        }

         @Override
        public final Object[] newArray(int size) {
            return new PendingRequest[size];
        }
}
