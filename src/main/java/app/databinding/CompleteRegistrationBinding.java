/*
 * Gives typed access to the registration-complete layout: inflate creates the ConstraintLayout
 * root and bind finds its button and text view by ID, throwing a NullPointerException that names
 * the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class CompleteRegistrationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button buttonComplete;

    public final TextView textRegistrationComplete;

    private CompleteRegistrationBinding(ConstraintLayout rootView, Button buttonComplete,
            TextView textRegistrationComplete) {
        this.rootView = rootView;
        this.buttonComplete = buttonComplete;
        this.textRegistrationComplete = textRegistrationComplete;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Views are checked button first, then text, so when both are absent only the button's
     * resource name appears in the message.
     */
    public static CompleteRegistrationBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The field buttonComplete is filled from the ID buttonRegistrationComplete.
            id = R.id.buttonRegistrationComplete;
            Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }

            id = R.id.textRegistrationComplete;
            TextView textRegistrationComplete = ViewBindings.findChildViewById(rootView, id);
            if (textRegistrationComplete == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found, so a wrong
            // root type surfaces here as a ClassCastException rather than as a missing-view error.
            return new CompleteRegistrationBinding((ConstraintLayout) rootView, buttonComplete,
                    textRegistrationComplete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CompleteRegistrationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the view is added with addView
        // after inflation rather than by the inflater.
        View root = inflater.inflate(R.layout.fragment_complete_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
