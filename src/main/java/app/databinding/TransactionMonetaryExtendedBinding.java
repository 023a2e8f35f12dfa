/*
 * Binds an extended transaction item: amount, date, location and title texts plus credit and
 * card-payment texts and two ConstraintLayout Groups. inflate builds the layout and delegates to
 * bind. bind resolves all eleven children in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Because every lookup must succeed, the layout must keep all
 * eleven ids, even for rows that are meant to be hidden.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class TransactionMonetaryExtendedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references at once, so hiding
   * this group hides its whole set without touching each view.
   */
  @NonNull
  public final Group bankCardGroup;

  /**
   * Like bankCardGroup, a Group that shows or hides its referenced views together.
   */
  @NonNull
  public final Group creditGroup;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView creditAmountText;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView creditText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView payByCardText;

  @NonNull
  public final TextView payByCardAmountText;

  @NonNull
  public final TextView titleText;

  private TransactionMonetaryExtendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bankCardGroup, @NonNull Group creditGroup, @NonNull TextView amountText,
      @NonNull TextView creditAmountText, @NonNull TextView cardNumberText,
      @NonNull TextView creditText, @NonNull TextView dateText, @NonNull TextView locationText,
      @NonNull TextView payByCardText, @NonNull TextView payByCardAmountText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bankCardGroup = bankCardGroup;
    this.creditGroup = creditGroup;
    this.amountText = amountText;
    this.creditAmountText = creditAmountText;
    this.cardNumberText = cardNumberText;
    this.creditText = creditText;
    this.dateText = dateText;
    this.locationText = locationText;
    this.payByCardText = payByCardText;
    this.payByCardAmountText = payByCardAmountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionMonetaryExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item root that bind expects instead of parent; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_transaction_monetary_extended, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionMonetaryExtendedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The two groups are looked up first, so a layout lacking groupBankCard reports that id even
      // if text views are also missing.
      id = R.id.groupBankCard;
      Group bankCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (bankCardGroup == null) {
        break missingId;
      }

      id = R.id.groupCredit;
      Group creditGroup = ViewBindings.findChildViewById(rootView, id);
      if (creditGroup == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.txtAmountCredit;
      TextView creditAmountText = ViewBindings.findChildViewById(rootView, id);
      if (creditAmountText == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.txtCredit;
      TextView creditText = ViewBindings.findChildViewById(rootView, id);
      if (creditText == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.txtPayByCard;
      TextView payByCardText = ViewBindings.findChildViewById(rootView, id);
      if (payByCardText == null) {
        break missingId;
      }

      id = R.id.txtPayByCardAmount;
      TextView payByCardAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payByCardAmountText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, which is also the field order; adding a
      // view means updating the lookup, the argument list and the constructor together.
      return new TransactionMonetaryExtendedBinding((ConstraintLayout) rootView, bankCardGroup,
          creditGroup, amountText, creditAmountText, cardNumberText, creditText, dateText,
          locationText, payByCardText, payByCardAmountText, titleText);
    }
    // Only a break reaches here; with txtPayByCard absent, id still holds its value and the
    // message ends in package:id/txtPayByCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
