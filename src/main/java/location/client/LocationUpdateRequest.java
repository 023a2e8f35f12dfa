/*
 * Parcelable bundle for a legacy update request: a version code, the inner request, up to three
 * callback binders, a pending intent and a tag. The constructor turns raw binders into interfaces.
 * writeToParcel turns them back into binders under the field ids that LocationUpdateRequestCreator
 * reads.
 */
package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class LocationUpdateRequest extends p8.a_2 {
        
        public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();
        private final int versionCode;
        private final LocationRequestInternal request;
        private final f9.f0_2 locationCallback;
        private final PendingIntent pendingIntent;
        private final f9.c0_2 statusCallback;
        private final FusedLocationCallback fusedCallback;
        private final String tag;

        /**
         * Each binder may be null, and that yields a null callback. For binder3,
         * queryLocalInterface returns the in-process FusedLocationCallback when there is one;
         * otherwise the binder is wrapped in a FusedLocationCallbackProxy.
         */
        LocationUpdateRequest(int versionCode,LocationRequestInternal request,IBinder binder1,IBinder binder2,PendingIntent pendingIntent,IBinder binder3, String tag){
                this.versionCode = versionCode;
                this.request = request;
                FusedLocationCallback fl;
                this.locationCallback = binder1 == null ? null : f9.e0_2.l(binder1);
                this.pendingIntent = pendingIntent;
                this.statusCallback = binder2 == null ? null : f9.b0_2.l(binder2);
                if (binder3 == null) {
                        fl=null;
                } else {
                        IInterface iInterfaceQueryLocalInterface = binder3.queryLocalInterface(
                                "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                        fl = iInterfaceQueryLocalInterface instanceof FusedLocationCallback ? (FusedLocationCallback) iInterfaceQueryLocalInterface : new FusedLocationCallbackProxy(binder3);
                }
                this.fusedCallback = fl;
                this.tag = tag;
        } 
   

 @Override
        public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 6 and 8 must match the cases in LocationUpdateRequestCreator; id 7 is
        // used by neither side.
        int i2 = this.versionCode;
        int beginObjectHeader = p8.c_2.a(parcel);
        p8.c_2.l(parcel, 1, i2);
        p8.c_2.q(parcel, 2, this.request, flags, false);
        IInterface locationCallbackInterface = this.locationCallback;
        // Each callback is written through asBinder, and null is passed for an absent callback, so
        // the constructor's null checks map it back to null.
        p8.c_2.k(parcel, 3,locationCallbackInterface == null ? null : locationCallbackInterface.asBinder(), false);
        p8.c_2.q(parcel, 4, this.pendingIntent, flags, false);
        IInterface statusCallback = this.statusCallback;
        p8.c_2.k(parcel, 5,statusCallback == null ? null : statusCallback.asBinder(), false);
        IInterface fusedCallback2 = this.fusedCallback;
      p8.c_2.k(parcel, 6,fusedCallback2 != null ? fusedCallback2.asBinder() : null, false);
      p8.c_2.r(parcel, 8, this.tag, false);
        p8.c_2.b(parcel, beginObjectHeader);
        }

}
