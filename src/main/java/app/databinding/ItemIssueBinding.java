/*
 * View binding for the issue item layout. It holds the root and three text views (balance,
 * expiration, name), so callers can set text without looking views up. inflate builds the view
 * tree and passes it to bind, which finds each child by id and fails on the first one that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class ItemIssueBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView balanceText;

    public final TextView expirationText;

    public final TextView nameText;

    private ItemIssueBinding(ConstraintLayout rootView, TextView balanceText, TextView expirationText,
            TextView nameText) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.expirationText = expirationText;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemIssueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation, but a non-null parent still supplies its
        // layout params. Attaching happens below, and parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemIssueBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this labeled block leaves it naming the
        // first missing view. For example, if txtIssueExpiration is absent, txtIssueName is never
        // searched and the exception names txtIssueExpiration.
        missingId:
        {
            id = R.id.txtIssueBalance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.txtIssueExpiration;
            TextView expirationText = ViewBindings.findChildViewById(rootView, id);
            if (expirationText == null) {
                break missingId;
            }

            id = R.id.txtIssueName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException.
            return new ItemIssueBinding((ConstraintLayout) rootView, balanceText, expirationText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
