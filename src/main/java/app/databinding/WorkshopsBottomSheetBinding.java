/*
 * Binds a workshops bottom sheet: a separator, a recycler and a handle view under a
 * ConstraintLayout root. Only bind is provided, so the caller passes the inflated root. bind looks
 * up the three children in order and throws naming the first missing id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class WorkshopsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * separatorView and viewHandle are plain Views, so any view class under their ids is accepted.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewHandle;

  private WorkshopsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View separatorView,
      @NonNull RecyclerView recyclerView, @NonNull View viewHandle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
    this.recyclerView = recyclerView;
    this.viewHandle = viewHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkshopsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, so both fields point to one object. A root that is not a
      // ConstraintLayout fails this cast before any lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.bottomSheetSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.recyclerWorkshops;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewHandle;
      View viewHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewHandle == null) {
        break missingId;
      }

      return new WorkshopsBottomSheetBinding((ConstraintLayout) rootView, contentLayout,
          separatorView, recyclerView, viewHandle);
    }
    // For example, a missing recyclerWorkshops leaves id at that value, and its resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
