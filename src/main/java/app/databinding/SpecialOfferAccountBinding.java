/*
 * Binds a special offer item whose root is a MaterialCardView holding an image and a title;
 * inflate builds the item and bind looks up the two children, throwing a NullPointerException that
 * names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;

public final class SpecialOfferAccountBinding implements ViewBinding {
    private final MaterialCardView rootView;

    public final ImageView avatarImg;

    /**
     * Refers to the same object as the root, so the card is reachable both through this field and
     * through getRoot.
     */
    public final MaterialCardView itemSpecialOfferContainer;

    public final TextView title;

    private SpecialOfferAccountBinding(MaterialCardView rootView, ImageView avatarImg,
            MaterialCardView itemSpecialOfferContainer, TextView title) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.itemSpecialOfferContainer = itemSpecialOfferContainer;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * The root is cast only after the image is found, so with the image missing a non-card root is
     * reported as a missing view, while with the image present it fails the cast with a
     * ClassCastException before the title is checked.
     */
    public static SpecialOfferAccountBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.imgItemSpecialOffer;
            ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            MaterialCardView itemSpecialOfferContainer = (MaterialCardView) rootView;

            id = R.id.txtItemSpecialOfferTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The card is passed twice, once as the root and once as itemSpecialOfferContainer.
            return new SpecialOfferAccountBinding(itemSpecialOfferContainer, avatarImg, itemSpecialOfferContainer,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SpecialOfferAccountBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_special_offer_my_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
