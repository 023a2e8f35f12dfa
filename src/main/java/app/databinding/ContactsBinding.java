/*
 * Gives typed access to the contacts screen layout with a ConstraintLayout root: a card, two icons
 * and six text views. bind looks up all nine by ID in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException; inflate builds the layout and
 * then binds it. Several fields are named differently from the IDs they are filled from, so layout
 * edits must follow the IDs used in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;

public final class ContactsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * If the view with this ID is not a MaterialCardView, the assignment of the lookup result
     * throws a ClassCastException rather than the missing-view error.
     */
    public final MaterialCardView cardContactsAddress;

    public final ImageView imageMail;

    public final ImageView imagePhone;

    public final TextView txtContactsAddress;

    public final TextView txtContactsCompanyName;

    public final TextView txtContactsCompanyLabel;

    public final TextView txtEmail;

    public final TextView textContactsHoursValue;

    public final TextView textPhone;

    private ContactsBinding(ConstraintLayout rootView, MaterialCardView cardContactsAddress, ImageView imageMail,
            ImageView imagePhone, TextView txtContactsAddress, TextView txtContactsCompanyName,
            TextView txtContactsCompanyLabel, TextView txtEmail, TextView textContactsHoursValue,
            TextView textPhone) {
        this.rootView = rootView;
        this.cardContactsAddress = cardContactsAddress;
        this.imageMail = imageMail;
        this.imagePhone = imagePhone;
        this.txtContactsAddress = txtContactsAddress;
        this.txtContactsCompanyName = txtContactsCompanyName;
        this.txtContactsCompanyLabel = txtContactsCompanyLabel;
        this.txtEmail = txtEmail;
        this.textContactsHoursValue = textContactsHoursValue;
        this.textPhone = textPhone;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With several views absent, only the first in the order below is reported; for example, if
     * both imgContactsPhone and txtContactsEmail are missing, the message names imgContactsPhone.
     */
    public static ContactsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cardContactsAddress;
            MaterialCardView cardContactsAddress = ViewBindings.findChildViewById(rootView, id);
            if (cardContactsAddress == null) {
                break missingId;
            }

            // imageMail and imagePhone are filled from the IDs imgContactsEmail and
            // imgContactsPhone.
            id = R.id.imgContactsEmail;
            ImageView imageMail = ViewBindings.findChildViewById(rootView, id);
            if (imageMail == null) {
                break missingId;
            }

            id = R.id.imgContactsPhone;
            ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
            if (imagePhone == null) {
                break missingId;
            }

            // txtContactsAddress is filled from the ID txtContactsAddressLabel, while
            // txtContactsCompanyLabel below comes from txtContactsCompanyNameLabel.
            id = R.id.txtContactsAddressLabel;
            TextView txtContactsAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtContactsAddress == null) {
                break missingId;
            }

            id = R.id.txtContactsCompanyName;
            TextView txtContactsCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (txtContactsCompanyName == null) {
                break missingId;
            }

            id = R.id.txtContactsCompanyNameLabel;
            TextView txtContactsCompanyLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtContactsCompanyLabel == null) {
                break missingId;
            }

            id = R.id.txtContactsEmail;
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            // textContactsHoursValue is filled from the ID txtContactsOpeningHours.
            id = R.id.txtContactsOpeningHours;
            TextView textContactsHoursValue = ViewBindings.findChildViewById(rootView, id);
            if (textContactsHoursValue == null) {
                break missingId;
            }

            id = R.id.txtContactsPhone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            // Casting the root only at this point means a root that is not a ConstraintLayout
            // still passes every child lookup and then fails here with a ClassCastException.
            return new ContactsBinding((ConstraintLayout) rootView, cardContactsAddress, imageMail,
                    imagePhone, txtContactsAddress, txtContactsCompanyName, txtContactsCompanyLabel,
                    txtEmail, textContactsHoursValue, textPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ContactsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
