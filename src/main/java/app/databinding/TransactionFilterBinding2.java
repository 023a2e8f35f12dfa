/*
 * Gives typed access to the transaction filter form inside a LoadingView root: two spinners for
 * period and transaction type, amount-from, amount-to and authorization inputs, two labels and a
 * search button. inflate builds the layout and bind casts the root, then looks up eleven children
 * by ID in a fixed order. The first child not found stops the lookups and raises a
 * NullPointerException naming its resource, so a finished binding has no null fields. Each text
 * input has both a TextInputLayout field and a TextInputEditText field, looked up by separate IDs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;

public final class TransactionFilterBinding2 implements ViewBinding {
    /**
     * Same instance as loadingView; getRoot and the loadingView field return one object.
     */
    private final LoadingView rootView;

    public final LoadingView loadingView;

    public final Button searchButton;

    public final Spinner spinnerPeriod;

    public final Spinner spinnerTypeOfTransaction;

    /**
     * Edit fields are bound separately from their TextInputLayout containers, so both kinds of
     * reference are available without calling getEditText on a layout.
     */
    public final TextInputEditText textAmountFrom;

    public final TextInputEditText textAmountTo;

    public final TextInputEditText textAuthorization;

    public final TextInputLayout textInputAmountFrom;

    public final TextInputLayout textInputAmountTo;

    public final TextInputLayout textLayoutAuthorization;

    public final TextView txtTransactionsFilterLabelPeriod;

    public final TextView txtTransactionsFilterLabelTransactionType;

    private TransactionFilterBinding2(LoadingView rootView, LoadingView loadingView, Button searchButton,
            Spinner spinnerPeriod, Spinner spinnerTypeOfTransaction, TextInputEditText textAmountFrom,
            TextInputEditText textAmountTo, TextInputEditText textAuthorization,
            TextInputLayout textInputAmountFrom, TextInputLayout textInputAmountTo,
            TextInputLayout textLayoutAuthorization, TextView txtTransactionsFilterLabelPeriod,
            TextView txtTransactionsFilterLabelTransactionType) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.searchButton = searchButton;
        this.spinnerPeriod = spinnerPeriod;
        this.spinnerTypeOfTransaction = spinnerTypeOfTransaction;
        this.textAmountFrom = textAmountFrom;
        this.textAmountTo = textAmountTo;
        this.textAuthorization = textAuthorization;
        this.textInputAmountFrom = textInputAmountFrom;
        this.textInputAmountTo = textInputAmountTo;
        this.textLayoutAuthorization = textLayoutAuthorization;
        this.txtTransactionsFilterLabelPeriod = txtTransactionsFilterLabelPeriod;
        this.txtTransactionsFilterLabelTransactionType = txtTransactionsFilterLabelTransactionType;
    }

    @Override
    public LoadingView getRoot() {
        return rootView;
    }

    /**
     * The root must be a LoadingView; the cast runs before any lookup, so a wrong root type throws
     * a ClassCastException whether the children are present or missing.
     */
    public static TransactionFilterBinding2 bind(View rootView) {
        int id;
        // Because id is set right before each lookup, breaking out leaves it naming the failed
        // view; for example, with textAmountTo and textAuthorization both absent the message names
        // textAmountTo, the earlier of the two, and the remaining views are never checked.
        missingId:
        {
            LoadingView loadingView = (LoadingView) rootView;

            id = R.id.searchButton;
            Button searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.spinnerPeriod;
            // Stored as Spinner; a view with this ID of another type gives a ClassCastException on
            // assignment instead of the missing-view message.
            Spinner spinnerPeriod = ViewBindings.findChildViewById(rootView, id);
            if (spinnerPeriod == null) {
                break missingId;
            }

            id = R.id.spinnerTypeOfTransaction;
            Spinner spinnerTypeOfTransaction = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTypeOfTransaction == null) {
                break missingId;
            }

            id = R.id.textAmountFrom;
            TextInputEditText textAmountFrom = ViewBindings.findChildViewById(rootView, id);
            if (textAmountFrom == null) {
                break missingId;
            }

            id = R.id.textAmountTo;
            TextInputEditText textAmountTo = ViewBindings.findChildViewById(rootView, id);
            if (textAmountTo == null) {
                break missingId;
            }

            id = R.id.textAuthorization;
            TextInputEditText textAuthorization = ViewBindings.findChildViewById(rootView, id);
            if (textAuthorization == null) {
                break missingId;
            }

            // The TextInputLayout lookups come after all three edit text lookups, so a missing
            // layout is reported only once every edit text has been found.
            id = R.id.textInputAmountFrom;
            TextInputLayout textInputAmountFrom = ViewBindings.findChildViewById(rootView, id);
            if (textInputAmountFrom == null) {
                break missingId;
            }

            id = R.id.textInputAmountTo;
            TextInputLayout textInputAmountTo = ViewBindings.findChildViewById(rootView, id);
            if (textInputAmountTo == null) {
                break missingId;
            }

            id = R.id.textLayoutAuthorization;
            TextInputLayout textLayoutAuthorization = ViewBindings.findChildViewById(rootView, id);
            if (textLayoutAuthorization == null) {
                break missingId;
            }

            // The two labels are checked last; they are the only fields declared as TextView in
            // this binding.
            id = R.id.txtTransactionsFilterLabelPeriod;
            TextView txtTransactionsFilterLabelPeriod = ViewBindings.findChildViewById(rootView, id);
            if (txtTransactionsFilterLabelPeriod == null) {
                break missingId;
            }

            id = R.id.txtTransactionsFilterLabelTransactionType;
            TextView txtTransactionsFilterLabelTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (txtTransactionsFilterLabelTransactionType == null) {
                break missingId;
            }

            return new TransactionFilterBinding2(loadingView, loadingView, searchButton,
                    spinnerPeriod, spinnerTypeOfTransaction, textAmountFrom, textAmountTo,
                    textAuthorization, textInputAmountFrom, textInputAmountTo, textLayoutAuthorization,
                    txtTransactionsFilterLabelPeriod, txtTransactionsFilterLabelTransactionType);
        }
        // getResourceName turns the stored ID into the full package:id/entry name, so the message
        // reads Missing required view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TransactionFilterBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters during inflation even though attaching is deferred;
        // with attachToParent true, parent must not be null because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_transaction_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
