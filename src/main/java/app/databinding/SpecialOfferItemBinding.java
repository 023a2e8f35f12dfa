/*
 * Binds a special offer list item whose root is a MaterialCardView holding an image and a title
 * text. inflate creates the item and calls bind, which checks two IDs and takes the card from the
 * root. As a result, cardView and getRoot() return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialOfferItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  private SpecialOfferItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull MaterialCardView cardView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imgItemSpecialOffer;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root by a cast, because findChildViewById searches only beneath rootView. A
      // root of another type fails here, after the image lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.txtItemSpecialOfferTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A second cast of the same root, which already passed the cast above.
      return new SpecialOfferItemBinding((MaterialCardView) rootView, imageView, cardView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
