/*
 * Binds a layout with a NestedScrollView root and one required dismiss button. inflate inflates it
 * detached, adds it to the parent only on request and then calls bind, which throws a
 * NullPointerException naming the id if the button is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class FragmentNewCustomBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button dismissButton;

  private FragmentNewCustomBinding(@NonNull NestedScrollView rootView,
      @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root takes the parent's layout params; attachToParent true needs a
    // non-null parent, since the root is then added with parent.addView.
    View root = inflater.inflate(R.layout.fragment_new_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so only a root of that type binds.
      return new FragmentNewCustomBinding((NestedScrollView) rootView, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
