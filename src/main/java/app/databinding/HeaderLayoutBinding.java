/*
 * Binds an existing header view, a ConstraintLayout with a divider and a header text;
 * CardRegistrationOtpBinding.bind calls it on its layoutHeader child, so a failure here aborts
 * that outer bind too.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class HeaderLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a view of any type with the divider ID is accepted.
     */
    public final View divider;

    public final TextView textHeader;

    private HeaderLayoutBinding(ConstraintLayout rootView, View divider, TextView textHeader) {
        this.rootView = rootView;
        this.divider = divider;
        this.textHeader = textHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HeaderLayoutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.textHeader;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            return new HeaderLayoutBinding((ConstraintLayout) rootView, divider, textHeader);
        }
        // Reached only by breaking out of the block above, when id still holds the ID of the view
        // that was not found, either divider or textHeader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
