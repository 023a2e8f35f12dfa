/*
 * API client for location settings checks. c wraps the request in a CheckSettingsCall, builds a
 * call descriptor around it with the constant 2426, and returns what g yields for it.
 */
package location.client;

import android.content.Context;

import com.google.android.gms.common.api.e_2;

public final class LocationSettingsClient extends e_2 implements f9.n_2 {
    public LocationSettingsClient(Context context1) {
        super(context1, LocationServicesApi.API, com.google.android.gms.common.api.a_2.d_2.a, e_2.a_2.c);
    }

    @Override
    public final p9.l_2<f9.j_2> c(f9.i_2 locationSettingsRequest) {
        return g(com.google.android.gms.common.api.internal.f_2.a().b(new CheckSettingsCall(locationSettingsRequest)).e(2426).a());
    }
}
