/*
 * Finds the divider and the header text inside a root that is already inflated, and wraps them
 * together with that root typed as a ConstraintLayout. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DividerHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView headerText;

    private DividerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView headerText) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DividerHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. Breaking out of the block therefore leaves
        // id naming the first view not found, and the divider is checked before the header text.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.textHeader;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            return new DividerHeaderBinding((ConstraintLayout) rootView, divider, headerText);
        }
        // Turns the numeric id into its resource name for the message. A root that is not a
        // ConstraintLayout fails with a cast exception at construction instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
