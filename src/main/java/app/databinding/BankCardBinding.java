/*
 * Holds typed references to the views of a bank card layout whose root is a MaterialCardView, so
 * callers look each view up only once. Instances come only from bind, which checks twelve child
 * IDs in a fixed order and passes the found views to the private constructor, so every public
 * field is non-null once a binding exists. There is no inflate method, so the caller must already
 * hold the card view, for example from a parent layout or a list row.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final Button removeCardButton;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final AppCompatImageView paymentCardImage;

  @NonNull
  public final AppCompatImageView paymentCardPathImage;

  @NonNull
  public final AppCompatImageView cardIconImage;

  @NonNull
  public final TextView activeText;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final TextView expirationDateText;

  @NonNull
  public final TextView payByCardText;

  @NonNull
  public final TextView payRestCardNumberText;

  /**
   * Private, so only bind can build an instance, and only after each view has passed its null
   * check.
   */
  private BankCardBinding(@NonNull MaterialCardView rootView, @NonNull Button addCardButton,
      @NonNull Button removeCardButton, @NonNull View separatorLine,
      @NonNull AppCompatImageView paymentCardImage,
      @NonNull AppCompatImageView paymentCardPathImage, @NonNull AppCompatImageView cardIconImage,
      @NonNull TextView activeText, @NonNull TextView cardNumberText,
      @NonNull TextView cardTitleText, @NonNull TextView expirationDateText,
      @NonNull TextView payByCardText, @NonNull TextView payRestCardNumberText) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.removeCardButton = removeCardButton;
    this.separatorLine = separatorLine;
    this.paymentCardImage = paymentCardImage;
    this.paymentCardPathImage = paymentCardPathImage;
    this.cardIconImage = cardIconImage;
    this.activeText = activeText;
    this.cardNumberText = cardNumberText;
    this.cardTitleText = cardTitleText;
    this.expirationDateText = expirationDateText;
    this.payByCardText = payByCardText;
    this.payRestCardNumberText = payRestCardNumberText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The checks run in the order written below. Reordering them changes which ID a broken layout
    // reports when several are missing.
    missingId: {
      id = R.id.buttonAddBankCard;
      Button addCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.buttonRemoveBankCard;
      Button removeCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (removeCardButton == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      // Kept as a plain View with no cast, so a view of any type carrying this ID is accepted.
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.imagePaymentCard;
      AppCompatImageView paymentCardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentCardImage == null) {
        break missingId;
      }

      id = R.id.imagePaymentCardPath;
      AppCompatImageView paymentCardPathImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentCardPathImage == null) {
        break missingId;
      }

      id = R.id.imgCardIcon;
      AppCompatImageView cardIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardIconImage == null) {
        break missingId;
      }

      id = R.id.txtActive;
      TextView activeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeText == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView cardNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.txtCardTitle;
      TextView cardTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      id = R.id.txtExpirationDate;
      TextView expirationDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expirationDateText == null) {
        break missingId;
      }

      id = R.id.txtPayByCard;
      TextView payByCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payByCardText == null) {
        break missingId;
      }

      id = R.id.txtPayRestCardNumber;
      TextView payRestCardNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payRestCardNumberText == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view exception, if the root passed in
      // is not a MaterialCardView. It runs only after all twelve lookups succeed.
      return new BankCardBinding((MaterialCardView) rootView, addCardButton, removeCardButton,
          separatorLine, paymentCardImage, paymentCardPathImage, cardIconImage, activeText,
          cardNumberText, cardTitleText, expirationDateText, payByCardText,
          payRestCardNumberText);
    }
    // Reached only through a break, so id holds the ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
