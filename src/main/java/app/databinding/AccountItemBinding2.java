/*
 * Holds typed references to the progress bar and the two remaining-amount text views of an account
 * item whose root is a ConstraintLayout. Instances come only from bind, which looks up each child
 * by id in a fixed order and fails fast if one is absent. There is no inflate method here, so the
 * caller must supply a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class AccountItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbAccountItem;

  @NonNull
  public final TextView txtAccountItemRemainingLabel;

  @NonNull
  public final TextView txtAccountItemRemainingValue;

  private AccountItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbAccountItem,
      @NonNull TextView txtAccountItemRemainingLabel,
      @NonNull TextView txtAccountItemRemainingValue) {
    this.rootView = rootView;
    this.pbAccountItem = pbAccountItem;
    this.txtAccountItemRemainingLabel = txtAccountItemRemainingLabel;
    this.txtAccountItemRemainingValue = txtAccountItemRemainingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbAccountItem;
      ProgressBar pbAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (pbAccountItem == null) {
        break missingId;
      }

      id = R.id.txtAccountItemRemainingLabel;
      TextView txtAccountItemRemainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountItemRemainingLabel == null) {
        break missingId;
      }

      id = R.id.txtAccountItemRemainingValue;
      TextView txtAccountItemRemainingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountItemRemainingValue == null) {
        break missingId;
      }

      return new AccountItemBinding2((ConstraintLayout) rootView, pbAccountItem,
          txtAccountItemRemainingLabel, txtAccountItemRemainingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
