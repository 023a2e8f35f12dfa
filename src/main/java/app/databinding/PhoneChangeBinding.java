/*
 * Binds the phone change form under a ConstraintLayout root: a change button, an included divider
 * header, a progress bar, pan and phone TextInputLayouts with their edit texts, a subtitle and a
 * pan description. inflate creates the view detached, optionally attaches it, then calls bind.
 * bind resolves nine ids in a fixed order and passes the header's view to
 * DividerHeaderBinding.bind. The first absent id stops the lookup and is reported by name in the
 * thrown exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sodexo.mobile.R;

public final class PhoneChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeButton;

  /**
   * A nested binding rather than a view; the header's views are reached through its fields. Its
   * root is the view found under layout_header.
   */
  @NonNull
  public final DividerHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The layout fields hold the TextInputLayout wrappers and the input fields hold the
   * TextInputEditText views. Each is found independently by its own id.
   */
  @NonNull
  public final TextInputLayout panInputLayout;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText panInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextView panDescriptionText;

  private PhoneChangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button changeButton,
      @NonNull DividerHeaderBinding header, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout panInputLayout, @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextInputEditText panInput, @NonNull TextView subtitleText,
      @NonNull TextInputEditText phoneInput, @NonNull TextView panDescriptionText) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.header = header;
    this.progressBar = progressBar;
    this.panInputLayout = panInputLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.panInput = panInput;
    this.subtitleText = subtitleText;
    this.phoneInput = phoneInput;
    this.panDescriptionText = panDescriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_phone_change without attaching it. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_phone_change;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      // The header is first looked up as a plain View, so a missing include is reported by id
      // before DividerHeaderBinding.bind is asked to bind its children.
      id = R.id.layout_header;
      View layout_header = ViewBindings.findChildViewById(rootView, id);
      if (layout_header == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method instead of reaching
      // the missing-id message below.
      DividerHeaderBinding header = DividerHeaderBinding.bind(layout_header);

      id = R.id.progress_phone_change;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_input_layout_pan;
      TextInputLayout panInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (panInputLayout == null) {
        break missingId;
      }

      id = R.id.text_input_layout_phone_number;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      // Lookup order only affects the error message. The pan edit text is checked after both input
      // layouts, so when several views are missing, the earliest in this sequence is the one
      // named.
      id = R.id.text_pan;
      TextInputEditText panInput = ViewBindings.findChildViewById(rootView, id);
      if (panInput == null) {
        break missingId;
      }

      id = R.id.text_phone_change_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.text_phone_pan_input_description;
      TextView panDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (panDescriptionText == null) {
        break missingId;
      }

      return new PhoneChangeBinding((ConstraintLayout) rootView, changeButton, header, progressBar,
          panInputLayout, phoneInputLayout, panInput, subtitleText, phoneInput, panDescriptionText);
    }
    // For example, if only text_phone_number is missing, every earlier check passes, id is left at
    // that value, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
