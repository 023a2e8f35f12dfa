/*
 * Binds the transactions fragment layout: its CoordinatorLayout root, an included filter bar bound
 * as a FilterReloadBinding, a loading view and the transactions list. bind checks them in that
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;

public final class FragmentNewTransactionsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Same object as rootView; the layout's root is exposed under both names.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final FilterReloadBinding filterBar;

    public final LoadingView loadingView;

    public final RecyclerView transactionsRecycler;

    private FragmentNewTransactionsBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
            FilterReloadBinding filterBar, LoadingView loadingView, RecyclerView transactionsRecycler) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.filterBar = filterBar;
        this.loadingView = loadingView;
        this.transactionsRecycler = transactionsRecycler;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentNewTransactionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewTransactionsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view message.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.layoutFilterBar;
            // The filter bar is an include: here only its presence is checked, and
            // FilterReloadBinding.bind then checks its children and may throw its own error.
            View layoutFilterBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilterBar == null) {
                break missingId;
            }
            FilterReloadBinding filterBar = FilterReloadBinding.bind(layoutFilterBar);

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Field names differ from the ids: recyclerTransactions becomes transactionsRecycler
            // and layoutFilterBar becomes filterBar.
            id = R.id.recyclerTransactions;
            RecyclerView transactionsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (transactionsRecycler == null) {
                break missingId;
            }

            return new FragmentNewTransactionsBinding(coordinatorLayout, coordinatorLayout, filterBar,
                    loadingView, transactionsRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
