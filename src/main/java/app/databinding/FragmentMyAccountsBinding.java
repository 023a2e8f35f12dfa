/*
 * Binds the my-accounts fragment layout, whose root view is itself a LoadingView around the
 * accounts RecyclerView. Only the list is looked up by id; if it is missing, bind throws a
 * NullPointerException naming its id.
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

public final class FragmentMyAccountsBinding implements ViewBinding {
    /**
     * rootView and loadingView hold the same object.
     */
    private final LoadingView rootView;

    public final RecyclerView accountsList;

    public final LoadingView loadingView;

    private FragmentMyAccountsBinding(LoadingView rootView, RecyclerView accountsList,
            LoadingView loadingView) {
        this.rootView = rootView;
        this.accountsList = accountsList;
        this.loadingView = loadingView;
    }

    @Override
    public LoadingView getRoot() {
        return rootView;
    }

    public static FragmentMyAccountsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyAccountsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The id is recyclerAccounts while the field is accountsList.
            id = R.id.recyclerAccounts;
            RecyclerView accountsList = ViewBindings.findChildViewById(rootView, id);
            if (accountsList == null) {
                break missingId;
            }

            // No lookup here: the root itself is the loading view, so this cast throws
            // ClassCastException if the root has another type.
            LoadingView loadingView = (LoadingView) rootView;

            return new FragmentMyAccountsBinding(loadingView, accountsList, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
