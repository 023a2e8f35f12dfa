/*
 * Wraps a section with a button and a RecyclerView under a ConstraintLayout root. inflate creates
 * the layout unattached, optionally adds it to the parent, and calls bind. bind finds both
 * children by id in order and throws, naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSpecialOfferBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button moreOffersButton;

    @NonNull
    public final RecyclerView specialOffersScroller;

    private LayoutSpecialOfferBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button moreOffersButton, @NonNull RecyclerView specialOffersScroller) {
        this.rootView = rootView;
        this.moreOffersButton = moreOffersButton;
        this.specialOffersScroller = specialOffersScroller;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.layout_special_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpecialOfferBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is checked before the list, so a layout missing both reports the button's
            // id.
            id = R.id.buttonMoreOffers;
            Button moreOffersButton = ViewBindings.findChildViewById(rootView, id);
            if (moreOffersButton == null) {
                break missingId;
            }

            // The list is required too. A layout without it fails here even though the button was
            // found.
            id = R.id.recyclerSpecialOffers;
            RecyclerView specialOffersScroller = ViewBindings.findChildViewById(rootView, id);
            if (specialOffersScroller == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a non-ConstraintLayout root fails with a cast
            // exception.
            return new LayoutSpecialOfferBinding((ConstraintLayout) rootView, moreOffersButton,
                    specialOffersScroller);
        }
        // Converts the stored id into its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
