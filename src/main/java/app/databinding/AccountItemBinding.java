/*
 * Holds direct references to the views of an account list row whose root is a ConstraintLayout, so
 * callers read them as fields instead of searching the view tree. The only factory is the static
 * bind, and there is no inflate method, so the caller must supply a row that is already inflated.
 * bind looks up six required children by resource id and builds a holder whose fields never
 * change. If any child is absent, construction stops with an exception that names that child's id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imgAccountItem;

  public final ImageView imgAccountItemGoNext;

  public final TextView txtAccountItemAccountId;

  public final TextView txtAccountItemBalance;

  public final TextView txtAccountItemBalanceLabel;

  public final TextView txtAccountItemType;

  private AccountItemBinding(ConstraintLayout rootView, ImageView imgAccountItem,
      ImageView imgAccountItemGoNext, TextView txtAccountItemAccountId,
      TextView txtAccountItemBalance, TextView txtAccountItemBalanceLabel,
      TextView txtAccountItemType) {
    this.rootView = rootView;
    this.imgAccountItem = imgAccountItem;
    this.imgAccountItemGoNext = imgAccountItemGoNext;
    this.txtAccountItemAccountId = txtAccountItemAccountId;
    this.txtAccountItemBalance = txtAccountItemBalance;
    this.txtAccountItemBalanceLabel = txtAccountItemBalanceLabel;
    this.txtAccountItemType = txtAccountItemType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in field order, and id is overwritten before each lookup. The first
   * lookup that returns null leaves the labeled block, and id still holds that child's resource id
   * for the code after the block. If every lookup succeeds, the block returns and the throw is
   * never reached.
   */
  public static AccountItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgAccountItem;
      ImageView imgAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountItem == null) {
        break missingId;
      }

      id = R.id.imgAccountItemGoNext;
      ImageView imgAccountItemGoNext = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountItemGoNext == null) {
        break missingId;
      }

      id = R.id.txtAccountItemAccountId;
      TextView txtAccountItemAccountId = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountItemAccountId == null) {
        break missingId;
      }

      id = R.id.txtAccountItemBalance;
      TextView txtAccountItemBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountItemBalance == null) {
        break missingId;
      }

      id = R.id.txtAccountItemBalanceLabel;
      TextView txtAccountItemBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountItemBalanceLabel == null) {
        break missingId;
      }

      id = R.id.txtAccountItemType;
      TextView txtAccountItemType = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountItemType == null) {
        break missingId;
      }

      // The root is cast without a check. Passing a root that is not a ConstraintLayout fails with
      // ClassCastException, even when all six children were found.
      return new AccountItemBinding((ConstraintLayout) rootView, imgAccountItem,
          imgAccountItemGoNext, txtAccountItemAccountId, txtAccountItemBalance,
          txtAccountItemBalanceLabel, txtAccountItemType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only through a break, so id is always the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
