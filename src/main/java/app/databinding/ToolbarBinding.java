/*
 * Wraps a FrameLayout that holds a MaterialToolbar and an image, giving callers typed references
 * to both plus the frame itself. bind casts the root, finds the toolbar and then the image, and
 * throws a NullPointerException with the resource name of whichever is missing first.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import sodexo.mobile.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout instance as rootView, which getRoot also returns.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView toolbarImage) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens first, so a root of another type throws ClassCastException before either
      // child is checked.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      return new ToolbarBinding((FrameLayout) rootView, containerLayout, toolbar, toolbarImage);
    }
    // If toolbar is missing, toolbarImage is never looked up and only the toolbar id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
