/*
 * Wraps the add-bank-card dialog layout. The inflate overloads build the view tree from the layout
 * resource and hand the root to bind, which resolves seven required children by id into public
 * final fields. Either path returns a holder whose getRoot is the dialog's ConstraintLayout. A
 * child missing from the layout ends binding with a NullPointerException that names its resource
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import sodexo.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddBankCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonAddCard;

  public final ImageButton buttonDismiss;

  public final MaterialCheckBox checkTerms;

  public final TextView textCheckText;

  public final TextView textFooter;

  public final TextView textMessage;

  public final TextView textTitle;

  private DialogAddBankCardBinding(ConstraintLayout rootView,
      Button buttonAddCard, ImageButton buttonDismiss,
      MaterialCheckBox checkTerms, TextView textCheckText,
      TextView textFooter, TextView textMessage, TextView textTitle) {
    this.rootView = rootView;
    this.buttonAddCard = buttonAddCard;
    this.buttonDismiss = buttonDismiss;
    this.checkTerms = checkTerms;
    this.textCheckText = textCheckText;
    this.textFooter = textFooter;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated without a parent to supply layout params
   * and is not attached anywhere, so the caller must place it, for example as a dialog's content
   * view.
   */
  public static DialogAddBankCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAddBankCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view by hand afterwards. This way the inflated
    // layout root, not the parent, is what gets bound and returned. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_add_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven ids in field order and leaves the labeled block at the first absent child.
   * That child's id stays in id and is used for the error message after the block.
   */
  public static DialogAddBankCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAddCard;
      Button buttonAddCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCard == null) {
        break missingId;
      }

      id = R.id.buttonDismiss;
      ImageButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.checkTerms;
      MaterialCheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.textCheckText;
      TextView textCheckText = ViewBindings.findChildViewById(rootView, id);
      if (textCheckText == null) {
        break missingId;
      }

      id = R.id.textFooter;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new DialogAddBankCardBinding((ConstraintLayout) rootView, buttonAddCard, buttonDismiss,
          checkTerms, textCheckText, textFooter, textMessage, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
