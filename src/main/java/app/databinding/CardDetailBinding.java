/*
 * Binds a card detail screen whose root is a LoadingView wrapping a ConstraintLayout and two
 * included sub-layouts. bind finds each child by id, hands the included layouts to their own
 * binding classes' bind methods, and assembles the result. Any missing id ends the block and
 * throws with that id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final LoadingView rootView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final CardActionsBinding cardActions;

  @NonNull
  public final BankCardBinding cardDetail;

  /**
   * Same object as rootView, because bind assigns both from the root cast.
   */
  @NonNull
  public final LoadingView loadingView;

  private CardDetailBinding(@NonNull LoadingView rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull CardActionsBinding cardActions,
      @NonNull BankCardBinding cardDetail, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.cardActions = cardActions;
    this.cardDetail = cardDetail;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_card_detail_new detached; attaching it afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_card_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintRoot;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.layoutCardActions;
      View layoutCardActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardActions == null) {
        break missingId;
      }
      // Runs only after the included root is confirmed non-null. Anything this nested bind throws
      // passes straight out, bypassing this method's own missing-id message.
      CardActionsBinding cardActions = CardActionsBinding.bind(layoutCardActions);

      id = R.id.layoutCardDetail;
      View layoutCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardDetail == null) {
        break missingId;
      }
      BankCardBinding cardDetail = BankCardBinding.bind(layoutCardDetail);

      // The root doubles as loadingView. A root that is not a LoadingView fails here with
      // ClassCastException, only after all three child lookups have succeeded.
      LoadingView loadingView = (LoadingView) rootView;

      return new CardDetailBinding((LoadingView) rootView, constraintRoot, cardActions, cardDetail,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
