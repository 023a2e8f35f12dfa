/*
 * Gives typed access to a bottom sheet with a send button, a recycler, a title and a handle view.
 * Only bind exists, so the caller supplies the inflated root. bind checks the four children in
 * order and throws naming the first one not found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class AssistanceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so any view class carrying the view_handle id is accepted.
   */
  @NonNull
  public final View handleView;

  private AssistanceBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button sendButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull View handleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sendButton = sendButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.handleView = handleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistanceBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is reused as contentLayout, so contentLayout and rootView refer to the
      // same object. The cast throws ClassCastException before any lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.button_send_assistance_email;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.recycler_assistance;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_assistance_payment_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_handle;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      return new AssistanceBottomSheetBinding((ConstraintLayout) rootView, contentLayout, sendButton,
          recyclerView, titleText, handleView);
    }
    // Reached only via break, while id still holds the last id tried. For example, a missing
    // recycler leaves id at recycler_assistance, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
