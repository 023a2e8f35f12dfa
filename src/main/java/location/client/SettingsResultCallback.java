/*
 * Turns a settings response into a task outcome by passing n8.m_2.a the response's a() value, a
 * f9.j_2 wrapping the response, and the task source.
 */
package location.client;

final class SettingsResultCallback extends ResponseCallback {
    final p9.m_2 taskSource;

    SettingsResultCallback(p9.m_2 taskSource) {
        this.taskSource = taskSource;
    }

    @Override 
    public final void onResponse(f9.k_2 settingsResponse) {
        n8.m_2.a(settingsResponse.a(), new f9.j_2(settingsResponse),
                this.taskSource);
    }
}
