/*
 * Creates group overlays and toggles layout suppression on a ViewGroup. On Android Q and later it
 * calls suppressLayout directly; on earlier versions it goes through a guarded fallback.
 */
package app.transition;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

class ViewGroupUtils {

    /**
     * This flag is shared across all calls; once cleared it stays false, so later fallback calls
     * do nothing.
     */
    private static boolean suppressLayoutSupported = true;

    static GroupOverlay createGroupOverlay(ViewGroup group) {
        return new GroupOverlayImpl(group);
    }

    @SuppressLint("NewApi")
    private static void suppressLayoutFallback(ViewGroup group, boolean suppress) {
        if (suppressLayoutSupported) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
        } else {
            suppressLayoutFallback(group, suppress);
        }
    }
}
