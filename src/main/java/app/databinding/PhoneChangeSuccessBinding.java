/*
 * Binds the phone change success screen: a button, an image, and title and description texts under
 * a ConstraintLayout root. inflate produces the detached view, attaches it only when asked, and
 * passes it to bind. bind resolves the four children in order and throws naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class PhoneChangeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field named button is looked up under the id button_to_the_profile.
   */
  @NonNull
  public final Button button;

  /**
   * Typed as AppCompatImageView, so the view under image_phone_change_success must be that class
   * or a subclass. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private PhoneChangeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull AppCompatImageView imageView, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneChangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_phone_change_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneChangeSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_to_the_profile;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_phone_change_success;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_phone_change_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_phone_change_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PhoneChangeSuccessBinding((ConstraintLayout) rootView, button, imageView,
          descriptionText, titleText);
    }
    // id still holds the failed lookup. For example, if only the title is missing, getResourceName
    // yields the name of text_phone_change_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
