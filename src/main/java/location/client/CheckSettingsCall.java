/*
 * Starts a location-settings check on the bound location service and routes the service's reply
 * through a SettingsResultCallback built around the second argument.
 */
package location.client;

final class CheckSettingsCall implements n8.j_2 {
    private final f9.i_2 locationSettingsRequest;

    CheckSettingsCall(f9.i_2 locationSettingsRequest) {
        this.locationSettingsRequest = locationSettingsRequest;
    }

    @Override
    public final void a(Object obj, Object obj2) {
        p9.m_2 taskCompletionSource = (p9.m_2) obj2;
        // Both casts run before the null check, so a wrong argument type throws ClassCastException
        // even when the request is null.
        o8.c_2 client = (LocationClient) obj;
        f9.i_2 locationSettingsRequest = this.locationSettingsRequest;
        // Rejects a null request before any binder call is made.
        o8.p_2.b(locationSettingsRequest != null, "locationSettingsRequest can't be null");
        GoogleLocationManagerService googleLocationManagerService = (GoogleLocationManagerService) client.I();
        SettingsResultCallback settingsResultCallback=new SettingsResultCallback(taskCompletionSource);
        // The trailing String is passed as null; the proxy writes a null string in that slot in
        // any case.
        googleLocationManagerService.checkLocationSettings(locationSettingsRequest,settingsResultCallback ,null);
    }
}
