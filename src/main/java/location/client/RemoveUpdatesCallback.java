/*
 * Fused callback tied to a task source: each update passes the response's result and the task
 * source to n8.m_2.b, and completion calls zzf on the stored callback.
 */
package location.client;

final class RemoveUpdatesCallback extends FusedLocationCallbackStub {
    final p9.m_2 taskSource;
    final f9.c0_2 callback;

    RemoveUpdatesCallback(p9.m_2 taskSource, f9.c0_2 callback) {
        this.taskSource = taskSource;
        this.callback = callback;
    }

    @Override
    public final void onUpdate(FusedLocationResponse response) {
        n8.m_2.b(response.getResult(), taskSource);
    }

    @Override
    public final void onComplete() {
        callback.zzf();
    }
}
