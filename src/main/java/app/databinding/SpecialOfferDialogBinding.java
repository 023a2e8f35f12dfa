/*
 * Wraps a dialog layout of offer details: a close button, a separator and seven text fields under
 * a ConstraintLayout root that is also exposed as container. inflate builds the layout unattached,
 * adds it to the parent on request, then calls bind. bind looks up each child by id in a fixed
 * order, stops at the first one absent and throws with its resource name. Every text is required,
 * so a layout variant must define all these ids even if some stay empty.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialOfferDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView advantageText;

    @NonNull
    public final TextView moreInfoText;

    @NonNull
    public final TextView localityText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView providerText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView urlNameText;

    @NonNull
    public final View separatorView;

    private SpecialOfferDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull ConstraintLayout container, @NonNull TextView advantageText,
            @NonNull TextView moreInfoText, @NonNull TextView localityText, @NonNull TextView nameText,
            @NonNull TextView providerText, @NonNull TextView bodyText, @NonNull TextView urlNameText,
            @NonNull View separatorView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
        this.advantageText = advantageText;
        this.moreInfoText = moreInfoText;
        this.localityText = localityText;
        this.nameText = nameText;
        this.providerText = providerText;
        this.bodyText = bodyText;
        this.urlNameText = urlNameText;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. A true attachToParent requires a non-null
        // parent for the later addView.
        View root = inflater.inflate(R.layout.fragment_dialog_special_offer_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialOfferDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The close button is the first lookup, so if it is missing it is reported ahead of
            // any later absent view.
            id = R.id.imgSpecialOfferDialogClose;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // container is the root itself, cast rather than looked up, so it cannot be missing.
            // The container field and getRoot return the same object.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The text lookups follow in a fixed order. After a break, id keeps the id of the
            // first text missing in that order.
            id = R.id.txtSpecialOfferDialogAdvantage;
            TextView advantageText = ViewBindings.findChildViewById(rootView, id);
            if (advantageText == null) {
                break missingId;
            }

            id = R.id.txtSpecialOfferDialogForMoreInformation;
            TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
            if (moreInfoText == null) {
                break missingId;
            }

            id = R.id.txtSpecialOfferDialogLocality;
            TextView localityText = ViewBindings.findChildViewById(rootView, id);
            if (localityText == null) {
                break missingId;
            }

            id = R.id.txtSpecialOfferDialogName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.txtSpecialOfferDialogProvider;
            TextView providerText = ViewBindings.findChildViewById(rootView, id);
            if (providerText == null) {
                break missingId;
            }

            // The body text is required like the shorter labels. A missing body stops binding here
            // and names this id.
            id = R.id.txtSpecialOfferDialogText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.txtSpecialOfferDialogUrlName;
            TextView urlNameText = ViewBindings.findChildViewById(rootView, id);
            if (urlNameText == null) {
                break missingId;
            }

            // The separator is a plain View but is still required. As the final lookup, it is
            // reported only when every earlier view was found.
            id = R.id.viewSpecialOfferDialogSeparator;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // The constructor parameter order must be kept: seven TextViews share a type, so a
            // swapped argument would compile and bind the wrong text.
            return new SpecialOfferDialogBinding((ConstraintLayout) rootView, closeButton,
                    container, advantageText, moreInfoText, localityText, nameText, providerText,
                    bodyText, urlNameText, separatorView);
        }
        // Turns the stored numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
