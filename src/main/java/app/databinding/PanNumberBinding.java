/*
 * Gives typed access to the fragment_pairing_pan_number layout: a TextInputLayout and its
 * TextInputEditText, a verification button, a progress bar, a subtitle and a nested header.
 * inflate builds the tree unattached, attaches it on request and hands it to bind. bind looks up
 * each child by id in order and either returns the full binding or throws naming the first missing
 * id. This layout uses underscore ids such as button_pan_verification, unlike the camel-case ids
 * of the phone pairing layout, so renames must follow the layout file.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanNumberBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final DividerHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Outer field wrapper; the editable text is panInput, which is found separately by its own id
   * rather than through this layout.
   */
  @NonNull
  public final TextInputLayout panLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputEditText panInput;

  private PanNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull DividerHeaderBinding header, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout panLayout, @NonNull TextView subtitle,
      @NonNull TextInputEditText panInput) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.header = header;
    this.progressBar = progressBar;
    this.panLayout = panLayout;
    this.subtitle = subtitle;
    this.panInput = panInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root that bind expects; the
    // parent receives it only through addView.
    View root = inflater.inflate(R.layout.fragment_pairing_pan_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanNumberBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order, not field order, decides which id is reported. panInput is checked last, so a
    // layout missing both it and the subtitle reports text_pairing_subtitle.
    missingId: {
      id = R.id.button_pan_verification;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      DividerHeaderBinding binding_header = DividerHeaderBinding.bind(header);

      id = R.id.progress_pan_verification;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_input_layout_pan;
      TextInputLayout panLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (panLayout == null) {
        break missingId;
      }

      id = R.id.text_pairing_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_pan;
      TextInputEditText panInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (panInput == null) {
        break missingId;
      }

      return new PanNumberBinding((ConstraintLayout) rootView, confirmButton, binding_header,
          progressBar, panLayout, subtitle, panInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
