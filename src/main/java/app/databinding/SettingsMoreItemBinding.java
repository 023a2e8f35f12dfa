/*
 * Binds one settings "more" row: a leading icon, a trailing next icon and a text label in a
 * ConstraintLayout. inflate builds the row and calls bind, which checks three IDs and throws with
 * the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView moreNextIcon;

  @NonNull
  public final TextView moreText;

  private SettingsMoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moreIcon,
      @NonNull ImageView moreNextIcon, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.moreNextIcon = moreNextIcon;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imgMorePersonalProtection;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.imgMorePersonalProtectionNext;
      ImageView moreNextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreNextIcon == null) {
        break missingId;
      }

      id = R.id.txtMorePersonalProtection;
      TextView moreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed.
      return new SettingsMoreItemBinding((ConstraintLayout) rootView, moreIcon, moreNextIcon,
          moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
