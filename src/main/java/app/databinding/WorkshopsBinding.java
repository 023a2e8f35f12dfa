/*
 * Gives typed access to the activity_workshops_new layout: a FrameLayout root, a ConstraintLayout
 * content area and a LoadingView. inflate passes an unattached root to bind. bind requires content
 * and mapsLoading and throws naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkshopsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Same object as rootFrame, because bind passes the root view for both fields.
   */
  @NonNull
  public final FrameLayout mapsFrame;

  @NonNull
  public final LoadingView loadingView;

  private WorkshopsBinding(@NonNull FrameLayout rootFrame, @NonNull ConstraintLayout content,
      @NonNull FrameLayout mapsFrame, @NonNull LoadingView loadingView) {
    this.rootFrame = rootFrame;
    this.content = content;
    this.mapsFrame = mapsFrame;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static WorkshopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkshopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_workshops_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkshopsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Not looked up by id: the root itself serves as the maps frame, so this step cannot fail
      // for a missing view but needs the root to be a FrameLayout.
      FrameLayout mapsFrame = (FrameLayout) rootView;

      // id is reassigned only here, so a missing LoadingView is reported as mapsLoading.
      id = R.id.mapsLoading;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new WorkshopsBinding(mapsFrame, content, mapsFrame, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
