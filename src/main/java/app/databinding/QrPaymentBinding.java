/*
 * Holds typed references to a QR payment layout built on a ConstraintLayout: the QR image, title
 * and footer texts, and a handle view. Only bind is offered, so the caller must already have the
 * inflated root. bind checks the four children in order and throws a NullPointerException naming
 * the first one not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class QrPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast in bind and exposed publicly under a second name.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView paymentTitleText;

  @NonNull
  public final View handleView;

  private QrPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView qrImage,
      @NonNull TextView footerText, @NonNull TextView paymentTitleText, @NonNull View handleView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.qrImage = qrImage;
    this.footerText = footerText;
    this.paymentTitleText = paymentTitleText;
    this.handleView = handleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.image_qr;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.text_qr_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.text_qr_payment_title;
      TextView paymentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleText == null) {
        break missingId;
      }

      id = R.id.view_handle_qr;
      // Stored as a plain View and passed on as handleView, so no cast to a narrower widget is
      // made.
      View viewHandleQr = ViewBindings.findChildViewById(rootView, id);
      if (viewHandleQr == null) {
        break missingId;
      }

      return new QrPaymentBinding((ConstraintLayout) rootView, containerLayout, qrImage, footerText,
          paymentTitleText, viewHandleQr);
    }
    // Only reached by a break, after which id still holds the failed lookup; a missing
    // text_qr_footer gives a message ending in package:id/text_qr_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
