/*
 * Binds the special offers screen, whose root is a LoadingView containing a RecyclerView; inflate
 * creates it and bind casts the root and finds the list by ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;

public final class SpecialOffersBinding implements ViewBinding {
    private final LoadingView rootView;

    /**
     * Same object as the root, also reachable through getRoot.
     */
    public final LoadingView loadingView;

    public final RecyclerView recyclerSpecialOffers;

    private SpecialOffersBinding(LoadingView rootView, LoadingView loadingView,
            RecyclerView recyclerSpecialOffers) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerSpecialOffers = recyclerSpecialOffers;
    }

    @Override
    public LoadingView getRoot() {
        return rootView;
    }

    public static SpecialOffersBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root that is not a LoadingView throws a
            // ClassCastException at once, even when the list is missing; id is still unset here,
            // which is fine because no break can happen before it is assigned.
            LoadingView loadingView = (LoadingView) rootView;

            id = R.id.recyclerSpecialOffers;
            RecyclerView recyclerSpecialOffers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSpecialOffers == null) {
                break missingId;
            }

            // Passing loadingView twice makes the root and the loadingView field share one
            // instance.
            return new SpecialOffersBinding(loadingView, loadingView, recyclerSpecialOffers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SpecialOffersBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_special_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
