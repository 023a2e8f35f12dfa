/*
 * Holds typed references to the views of the coordinator layout so callers need not look them up
 * by id again. inflate builds the view tree with no parent and finds each required child by id in
 * a fixed order. It constructs the binding only if every lookup succeeds, and otherwise throws an
 * exception naming the first id that was missing. getRoot returns the inflated root, which is also
 * exposed as parentLayout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

public final class CoordinatorBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * inflate passes the same root RelativeLayout for both rootView and parentLayout, so the two
     * fields refer to one view.
     */
    public CoordinatorBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull RelativeLayout parentLayout,
            @NonNull CoordinatorLayout parent,
            @NonNull FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.parentLayout = parentLayout;
        this.overlayFrame = overlayFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent with attachToRoot false returns the layout's own root, detached, so
     * the caller decides where to add getRoot().
     */
    @NonNull
    public static CoordinatorBinding inflate(@NonNull final LayoutInflater inflater) {

        // 準備

        final View item = inflater.inflate(Layouts.coordinator, null, false);

        // バインディング

        int id = Ids.contentFrame;
        // id is reassigned before each lookup, so at the throw it still holds the id that failed;
        // for example, if contentFrame is found but the coordinator is not, the message names
        // Ids.coordinator.
        final FrameLayout contentFrame = ViewBindings.findChildViewById(item, id);
        if (contentFrame != null) {
            // Casting the root requires the layout's top element to be a RelativeLayout; any other
            // root type makes this cast throw ClassCastException rather than the
            // NullPointerException below.
            final RelativeLayout parentLayout = (RelativeLayout)item;
            id = Ids.coordinator;
            final CoordinatorLayout parent = ViewBindings.findChildViewById(item, id);
            if (parent != null) {
                id = Ids.overlayFrame;
                final FrameLayout overlayFrame = ViewBindings.findChildViewById(item, id);
                if (overlayFrame != null) {
                    // バインディングの生成

                    return new CoordinatorBinding(parentLayout, contentFrame, parentLayout, parent, overlayFrame);
                }
            }
        }

        // バインディングエラー

        final String resourceName = item.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
