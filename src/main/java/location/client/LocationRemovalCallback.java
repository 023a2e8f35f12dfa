/*
 * Completion hook for a listener removal. It reports the listener holder it was built with and
 * completes its task source with null once onRemoved is called.
 */
package location.client;

import com.google.android.gms.common.api.internal.d_2;

final class LocationRemovalCallback implements SafeFrame {
    final d_2 listenerHolder;
    final p9.m_2 taskSource;

    /**
     * The client argument is not stored; only the holder and task source are kept.
     */
    LocationRemovalCallback(LocationClient client, d_2 listenerHolder, p9.m_2 taskSource) {
        this.listenerHolder = listenerHolder;
        this.taskSource = taskSource;
    }

    @Override // location.client.SafeFrame
    public final void setListenerHolder(d_2 listenerHolder) {
        // The holder is fixed at construction, so any attempt to replace it throws
        // IllegalStateException.
        throw new IllegalStateException();
    }

    @Override // location.client.SafeFrame
    public final d_2 getListenerHolder() {
        return this.listenerHolder;
    }

    @Override // location.client.SafeFrame
    public final void onRemoved() {
        this.taskSource.e(null);
    }
}
