/*
 * Gives typed access to the fragment_pairing_number layout: two RadioButtons, two LinearLayouts, a
 * confirm button, a progress bar, a subtitle and a nested header. inflate creates the view tree
 * without attaching it, adds it to the parent only when asked, and passes it to bind. bind
 * resolves the children in a fixed order and wraps the header in DividerHeaderBinding. It then
 * either returns the complete binding or throws a NullPointerException naming the first view it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairingNumberBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final DividerHeaderBinding header;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout scPhoneLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two radio buttons are exposed separately, and nothing here links them, so any choice
   * between them is left to the code using this binding.
   */
  @NonNull
  public final RadioButton phoneRadio;

  @NonNull
  public final RadioButton scPhoneRadio;

  @NonNull
  public final TextView subtitle;

  private PairingNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull DividerHeaderBinding header, @NonNull LinearLayout phoneLayout,
      @NonNull LinearLayout scPhoneLayout, @NonNull ProgressBar progressBar,
      @NonNull RadioButton phoneRadio, @NonNull RadioButton scPhoneRadio,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.header = header;
    this.phoneLayout = phoneLayout;
    this.scPhoneLayout = scPhoneLayout;
    this.progressBar = progressBar;
    this.phoneRadio = phoneRadio;
    this.scPhoneRadio = scPhoneRadio;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true; inflating with attach false
    // keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_pairing_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairingNumberBinding bind(@NonNull View rootView) {
    int id;
    // Example: if layoutScPhone is missing, id was set to R.id.layoutScPhone just before the
    // failed lookup, so the break leaves that value for getResourceName and the message names it.
    // By then confirmButton, the header and phoneLayout have already been found.
    missingId: {
      id = R.id.buttonPairingPhoneConfirm;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped only after its view is found; an exception thrown here stops the
      // remaining lookups.
      DividerHeaderBinding binding_header = DividerHeaderBinding.bind(header);

      id = R.id.layoutPhone;
      LinearLayout phoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.layoutScPhone;
      LinearLayout scPhoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scPhoneLayout == null) {
        break missingId;
      }

      id = R.id.progressPairingNumber;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioPhone;
      RadioButton phoneRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (phoneRadio == null) {
        break missingId;
      }

      id = R.id.radioScPhone;
      RadioButton scPhoneRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (scPhoneRadio == null) {
        break missingId;
      }

      id = R.id.textPairingSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new PairingNumberBinding((ConstraintLayout) rootView, confirmButton, binding_header,
          phoneLayout, scPhoneLayout, progressBar, phoneRadio, scPhoneRadio, subtitle);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
