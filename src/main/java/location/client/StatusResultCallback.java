/*
 * Completes a task source from a status reply: Z passes the status, the value fixed at
 * construction and the task source to n8.m_2.a.
 */
package location.client;

import com.google.android.gms.common.api.Status;

final class StatusResultCallback extends n8.e_2.a_2 {
    final Object value;
    final p9.m_2 taskSource;

    StatusResultCallback(Object value, p9.m_2 taskSource) {
        this.value = value;
        this.taskSource = taskSource;
    }

    @Override
    public final void Z(Status status) {
        n8.m_2.a(status, this.value, this.taskSource);
    }
}
