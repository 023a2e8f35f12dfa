/*
 * Holds typed references to the views of the account card info layout, whose root is a
 * ConstraintLayout with two text views inside it. Callers either call inflate, which always ends
 * in bind, or call bind on a view tree they already have. bind looks up both children once and
 * stores them. After that, the object only hands back those stored references and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class AccountCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAccountNumber;

  @NonNull
  public final TextView txtAccountNumberLabel;

  private AccountCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtAccountNumber, @NonNull TextView txtAccountNumberLabel) {
    this.rootView = rootView;
    this.txtAccountNumber = txtAccountNumber;
    this.txtAccountNumberLabel = txtAccountNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself, but passing parent still lets it build
    // layout params for that parent. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_card_info_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it holds the id of the first view that
    // was not found. For example, if txtAccountNumber exists but txtAccountNumberLabel does not,
    // the message names txtAccountNumberLabel.
    missingId: {
      id = R.id.txtAccountNumber;
      TextView txtAccountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txtAccountNumberLabel;
      TextView txtAccountNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumberLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new AccountCardInfoBinding((ConstraintLayout) rootView, txtAccountNumber,
          txtAccountNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
