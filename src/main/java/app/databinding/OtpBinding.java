/*
 * Gives typed access to the fragment_otp layout: a PinEntryView, confirm and resend buttons, a
 * progress bar, error and subtitle texts, a barrier and a nested header. inflate creates the tree,
 * attaches it on request and passes it to bind. bind resolves the children in a fixed order and
 * stops at the first missing one with a NullPointerException that names it. The header is found as
 * a plain view and then wrapped by DividerHeaderBinding.bind.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import one.adastra.sodexo.views.PinEntryView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtpBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button resendButton;

  /**
   * Binding of the included header layout rather than a view; reach the header's root and children
   * through it.
   */
  @NonNull
  public final DividerHeaderBinding header;

  @NonNull
  public final PinEntryView pinEntry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView subtitleText;

  private OtpBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button confirmButton, @NonNull Button resendButton, @NonNull DividerHeaderBinding header,
      @NonNull PinEntryView pinEntry, @NonNull ProgressBar progressBar,
      @NonNull TextView errorText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.confirmButton = confirmButton;
    this.resendButton = resendButton;
    this.header = header;
    this.pinEntry = pinEntry;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root that bind expects; the
    // parent receives it only through addView.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the listed order, and id is updated before each lookup, so the error names the
    // first absent view even when later ones are missing too.
    missingId: {
      id = R.id.barrierBottom;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buttonOtpConfirm;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.buttonOtpResend;
      Button resendButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped only after its view is confirmed present; an exception thrown here
      // stops the remaining lookups.
      DividerHeaderBinding binding_header = DividerHeaderBinding.bind(header);

      id = R.id.pinOtpEntryView;
      PinEntryView pinEntry = (PinEntryView) ViewBindings.findChildViewById(rootView, id);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.progressOtp;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textOtpError;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textOtpSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-id error.
      return new OtpBinding((ConstraintLayout) rootView, barrier, confirmButton, resendButton,
          binding_header, pinEntry, progressBar, errorText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
