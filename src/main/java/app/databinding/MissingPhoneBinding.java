/*
 * Binds the missing phone screen: a ConstraintLayout root with continue and logout buttons, a lock
 * image, and title and description texts. inflate creates the tree unattached and passes it to
 * bind. bind resolves the five snake_case layout ids, in order, into camelCase fields and throws
 * on the first one that is absent. Once built, the object only hands back those references and the
 * root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sodexo.mobile.R;

public final class MissingPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain Button, while the logout button is a MaterialButton. bind casts each view to
   * its declared type, so changing the widget class in the layout needs a matching change to the
   * field and cast here.
   */
  @NonNull
  public final Button buttonMissingPhoneContinue;

  @NonNull
  public final MaterialButton buttonMissingPhoneLogout;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final TextView textMissingPhoneDescription;

  @NonNull
  public final TextView textMissingPhoneTitle;

  private MissingPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMissingPhoneContinue,
      @NonNull MaterialButton buttonMissingPhoneLogout, @NonNull ImageView imageLock,
      @NonNull TextView textMissingPhoneDescription, @NonNull TextView textMissingPhoneTitle) {
    this.rootView = rootView;
    this.buttonMissingPhoneContinue = buttonMissingPhoneContinue;
    this.buttonMissingPhoneLogout = buttonMissingPhoneLogout;
    this.imageLock = imageLock;
    this.textMissingPhoneDescription = textMissingPhoneDescription;
    this.textMissingPhoneTitle = textMissingPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, even when attachToParent is true. Attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_missing_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. For example, if both buttons are found but image_lock
    // is missing, the block exits with id set to image_lock, the message names that resource, and
    // the two text views are never looked up.
    missingId: {
      id = R.id.button_missing_phone_continue;
      Button buttonMissingPhoneContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMissingPhoneContinue == null) {
        break missingId;
      }

      id = R.id.button_missing_phone_logout;
      MaterialButton buttonMissingPhoneLogout = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonMissingPhoneLogout == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.text_missing_phone_description;
      TextView textMissingPhoneDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMissingPhoneDescription == null) {
        break missingId;
      }

      id = R.id.text_missing_phone_title;
      TextView textMissingPhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMissingPhoneTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException if it is given a
      // root of another type.
      return new MissingPhoneBinding((ConstraintLayout) rootView, buttonMissingPhoneContinue,
          buttonMissingPhoneLogout, imageLock, textMissingPhoneDescription, textMissingPhoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
