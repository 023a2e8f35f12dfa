/*
 * Wraps an account card item whose root is a MaterialCardView. It exposes a button, an icon, two
 * decoration views, a guideline, and texts for the account name, number, balance, currency,
 * card-connected state and pay-back. inflate builds the layout unattached, adds it to the parent
 * on request, then calls bind. bind finds every child by id in a fixed order and throws on the
 * first one absent, naming it. Each view is required, so a layout variant must keep every id, even
 * for views it shows only sometimes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button addBankCardButton;

    @NonNull
    public final Guideline decorationGuideline;

    @NonNull
    public final ImageView accountIcon;

    @NonNull
    public final ImageView leftDecorationImage;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView balanceCurrencyText;

    @NonNull
    public final TextView accountNameText;

    @NonNull
    public final TextView accountNumberText;

    @NonNull
    public final TextView bankCardConnectedText;

    @NonNull
    public final TextView payBackText;

    @NonNull
    public final View leftDecorationView;

    private ItemAccountCardBinding(@NonNull MaterialCardView rootView,
            @NonNull Button addBankCardButton, @NonNull Guideline decorationGuideline,
            @NonNull ImageView accountIcon, @NonNull ImageView leftDecorationImage,
            @NonNull TextView balanceText, @NonNull TextView balanceCurrencyText,
            @NonNull TextView accountNameText, @NonNull TextView accountNumberText,
            @NonNull TextView bankCardConnectedText, @NonNull TextView payBackText,
            @NonNull View leftDecorationView) {
        this.rootView = rootView;
        this.addBankCardButton = addBankCardButton;
        this.decorationGuideline = decorationGuideline;
        this.accountIcon = accountIcon;
        this.leftDecorationImage = leftDecorationImage;
        this.balanceText = balanceText;
        this.balanceCurrencyText = balanceCurrencyText;
        this.accountNameText = accountNameText;
        this.accountNumberText = accountNumberText;
        this.bankCardConnectedText = bankCardConnectedText;
        this.payBackText = payBackText;
        this.leftDecorationView = leftDecorationView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params here. It must be non-null when attachToParent is true,
        // because addView is called on it afterwards.
        View root = inflater.inflate(R.layout.item_account_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountCardBinding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out of this block with id still holding the id of the view not found.
        // Success returns from inside the block.
        missingId: {
            id = R.id.buttonAddBankCard;
            Button addBankCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addBankCardButton == null) {
                break missingId;
            }

            // A Guideline is a real child view of the ConstraintLayout, so it is looked up and
            // required like the others even though it draws nothing.
            id = R.id.guidelineDecoration;
            Guideline decorationGuideline = ViewBindings.findChildViewById(rootView, id);
            if (decorationGuideline == null) {
                break missingId;
            }

            id = R.id.imageViewAccountIcon;
            ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountIcon == null) {
                break missingId;
            }

            id = R.id.imageViewLeftDecoration;
            ImageView leftDecorationImage = ViewBindings.findChildViewById(rootView, id);
            if (leftDecorationImage == null) {
                break missingId;
            }

            // The amount and its currency are separate TextViews. Both must be present, and the
            // currency is checked right after the amount.
            id = R.id.textViewAccountBalance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.textViewAccountBalanceCurrency;
            TextView balanceCurrencyText = ViewBindings.findChildViewById(rootView, id);
            if (balanceCurrencyText == null) {
                break missingId;
            }

            id = R.id.textViewAccountName;
            TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
            if (accountNameText == null) {
                break missingId;
            }

            id = R.id.textViewAccountNumber;
            TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberText == null) {
                break missingId;
            }

            // The connected-card text is required alongside the add-card button, so both exist in
            // every card even if only one is shown at a time.
            id = R.id.textViewBankCardConnected;
            TextView bankCardConnectedText = ViewBindings.findChildViewById(rootView, id);
            if (bankCardConnectedText == null) {
                break missingId;
            }

            id = R.id.textViewPayBack;
            TextView payBackText = ViewBindings.findChildViewById(rootView, id);
            if (payBackText == null) {
                break missingId;
            }

            // This is the last lookup. If every earlier view was found, a miss here is reported
            // with this id.
            id = R.id.viewLeftDecoration;
            View leftDecorationView = ViewBindings.findChildViewById(rootView, id);
            if (leftDecorationView == null) {
                break missingId;
            }

            // The constructor parameter order must be kept: six TextViews and two ImageViews share
            // types, so a swapped argument would compile and wire the wrong view.
            return new ItemAccountCardBinding((MaterialCardView) rootView, addBankCardButton,
                    decorationGuideline, accountIcon, leftDecorationImage, balanceText,
                    balanceCurrencyText, accountNameText, accountNumberText, bankCardConnectedText,
                    payBackText, leftDecorationView);
        }
        // The numeric id becomes its resource name for the message. A root that is not a
        // MaterialCardView fails instead with a cast exception on the line above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
