/*
 * Binds the push notification history screen: a MaterialCardView, a LoadingView and the
 * RecyclerView for the list, all under a ConstraintLayout root. inflate builds the layout and
 * calls bind, which checks three IDs in order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PushNotificationsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView pushCardView;

  /**
   * Found by the ID fragmentLoadingView as a child of the root; it is not the root view here.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView historyRecycler;

  private PushNotificationsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView pushCardView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView historyRecycler) {
    this.rootView = rootView;
    this.pushCardView = pushCardView;
    this.loadingView = loadingView;
    this.historyRecycler = historyRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_push_notifications_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationsHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cardViewPushNotificationsHistory;
      MaterialCardView pushCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (pushCardView == null) {
        break missingId;
      }

      id = R.id.fragmentLoadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerPushNotificationsHistory;
      RecyclerView historyRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three children are found.
      return new PushNotificationsHistoryBinding((ConstraintLayout) rootView, pushCardView,
          loadingView, historyRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
