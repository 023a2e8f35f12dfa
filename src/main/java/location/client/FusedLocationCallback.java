/*
 * Binder callback interface that receives FusedLocationResponse updates and a completion signal.
 */
package location.client;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {

    void onUpdate(FusedLocationResponse response);

    void onComplete();
}
