/*
 * Binds the four buttons of a card-actions layout under a ConstraintLayout root. It checks their
 * IDs in order and throws on the first one missing. The private constructor is reached only from
 * bind, and there is no inflate method, so the caller supplies an existing view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button blockCardButton;

  @NonNull
  public final Button changePinButton;

  @NonNull
  public final Button requestNewButton;

  @NonNull
  public final Button unblockCardButton;

  /**
   * Private; bind passes in four buttons that have already been checked for null.
   */
  private CardActionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button blockCardButton,
      @NonNull Button changePinButton, @NonNull Button requestNewButton,
      @NonNull Button unblockCardButton) {
    this.rootView = rootView;
    this.blockCardButton = blockCardButton;
    this.changePinButton = changePinButton;
    this.requestNewButton = requestNewButton;
    this.unblockCardButton = unblockCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBlockCard;
      Button blockCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (blockCardButton == null) {
        break missingId;
      }

      id = R.id.btnChangePin;
      Button changePinButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.btnRequestNew;
      Button requestNewButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (requestNewButton == null) {
        break missingId;
      }

      id = R.id.btnUnblockCard;
      Button unblockCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unblockCardButton == null) {
        break missingId;
      }

      // Because rootView is cast here, a wrong root type fails with ClassCastException only after
      // all four button lookups have succeeded.
      return new CardActionsBinding((ConstraintLayout) rootView, blockCardButton, changePinButton,
          requestNewButton, unblockCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
