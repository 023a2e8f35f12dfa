/*
 * One-shot location callback: on a result it completes its task source with the value from
 * locationResult.d(), then calls requestCurrentLocation on the client with a holder keyed to
 * itself under the tag GetCurrentLocation.
 */
package location.client;

import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

final class CurrentLocationCallback extends f9.f_2 {
    final LocationClient client;
    final p9.m_2 taskSource;

    CurrentLocationCallback(LocationClient client, p9.m_2 taskSource) {
        this.client = client;
        this.taskSource = taskSource;
    }

    @Override
    public final void b(LocationResult locationResult) {
        // The task completes before the follow-up client call, so a RemoteException from that call
        // cannot hold back the delivered result.
        this.taskSource.e(locationResult.d());
        try {
            // A fresh task source is passed here, so holders of taskSource never observe this
            // call's outcome.
            this.client.requestCurrentLocation(com.google.android.gms.common.api.internal.e_2.c(this, "GetCurrentLocation"), false,new p9.m_2<>());
        } catch (RemoteException unused) {
            // failing to remove this one-shot listener is ignored
        }
    }
}
