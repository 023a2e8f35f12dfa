/*
 * Inflates or binds a row holding a single TextView under a ConstraintLayout root. inflate creates
 * the layout unattached, optionally adds it to the parent, and passes the root to bind. bind finds
 * the text by id and throws with its resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionMonthLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView monthText;

    private ItemTransactionMonthLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView monthText) {
        this.rootView = rootView;
        this.monthText = monthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionMonthLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params. With attachToParent true, addView
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction_month_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionMonthLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so any missing-view exception from this class names this
            // id.
            id = R.id.txtMonth;
            TextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with a cast exception rather than
            // the missing-view message.
            return new ItemTransactionMonthLabelBinding((ConstraintLayout) rootView, monthText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
