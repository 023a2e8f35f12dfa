/*
 * Inflates the card info fragment layout and exposes its single RecyclerView. inflate builds the
 * view and passes it to bind, which looks for recyclerIssues and throws with that resource's name
 * if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView issuesRecycler;

  private CardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView issuesRecycler) {
    this.rootView = rootView;
    this.issuesRecycler = issuesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerIssues;
      RecyclerView issuesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (issuesRecycler == null) {
        break missingId;
      }

      return new CardInfoBinding((ConstraintLayout) rootView, issuesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
