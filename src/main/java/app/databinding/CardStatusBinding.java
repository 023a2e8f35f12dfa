/*
 * Binds a layout whose whole content is one TextView, so the root and textCardStatus are the same
 * object and bind does no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sodexo.mobile.R;

public final class CardStatusBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView textCardStatus;

    private CardStatusBinding(TextView rootView, TextView textCardStatus) {
        this.rootView = rootView;
        this.textCardStatus = textCardStatus;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static CardStatusBinding bind(View rootView) {
        // A null root throws a NullPointerException with the message rootView; a root of any type
        // other than TextView fails at the cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView view = (TextView) rootView;

        return new CardStatusBinding(view, view);
    }

    public static CardStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_card_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
