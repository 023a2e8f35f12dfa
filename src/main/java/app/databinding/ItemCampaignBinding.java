/*
 * Wraps a campaign item, a register button with an image and a text, under a ConstraintLayout
 * root. inflate builds the layout unattached, adds it to the parent when asked, and calls bind.
 * bind looks up each child by id and throws on the first one missing, except container, which is
 * the root itself and needs no lookup.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCampaignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button registerButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView campaignImage;

    @NonNull
    public final TextView campaignText;

    private ItemCampaignBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button registerButton, @NonNull ConstraintLayout container,
            @NonNull ImageView campaignImage, @NonNull TextView campaignText) {
        this.rootView = rootView;
        this.registerButton = registerButton;
        this.container = container;
        this.campaignImage = campaignImage;
        this.campaignText = campaignText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, because it receives addView
        // after inflation.
        View root = inflater.inflate(R.layout.item_campaign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCampaignBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is looked up first, so if it is missing it is the one reported even when
            // later views are also absent.
            id = R.id.buttonRegister;
            Button registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            // container is the root cast, not a child lookup, so it can never be missing. The
            // container field and getRoot return the same object, and id still holds the button's
            // id at this point.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imageCampaign;
            ImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
            if (campaignImage == null) {
                break missingId;
            }

            // The text is the last lookup, and it is reached only when the button and image were
            // both found.
            id = R.id.textCampaign;
            TextView campaignText = ViewBindings.findChildViewById(rootView, id);
            if (campaignText == null) {
                break missingId;
            }

            // The root is cast twice, for rootView and, above, for container. Both casts fail in
            // the same way if the root is not a ConstraintLayout.
            return new ItemCampaignBinding((ConstraintLayout) rootView, registerButton, container,
                    campaignImage, campaignText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
