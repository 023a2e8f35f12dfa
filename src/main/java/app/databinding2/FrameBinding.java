/*
 * Binds a three-frame layout whose root FrameLayout is itself leftFrame. inflate creates the
 * detached tree and requires frameCenter and then frameRight. If either is absent, it throws with
 * the missing id's resource name.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout leftFrame;

    public final FrameLayout centerFrame;

    public final FrameLayout rightFrame;

    public FrameBinding(
            @NonNull FrameLayout leftFrame,
            FrameLayout centerFrame,
            FrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
     */
    @NonNull
    public FrameLayout getLeftFrame() {
        return leftFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return leftFrame;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull final LayoutInflater inflater) {

        // 準備

        final View item = inflater.inflate(Layouts.frame, null, false);

        // バインディング

        int id = Ids.frameCenter;
        // If frameCenter is missing, the check fails at once and id still holds Ids.frameCenter
        // for the error message.
        final FrameLayout centerFrame = ViewBindings.findChildViewById(item, id);
        if (centerFrame != null) {
            id = Ids.frameRight;
            final FrameLayout rightFrame = ViewBindings.findChildViewById(item, id);
            // Once both children are found, the root is cast to FrameLayout and stored as
            // leftFrame, so the layout's top element must be a FrameLayout.
            if (rightFrame != null) {
                // バインディングの生成

                return new FrameBinding((FrameLayout) item, centerFrame, rightFrame);
            }
        }

        // バインディングエラー

        final String resourceName = item.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
