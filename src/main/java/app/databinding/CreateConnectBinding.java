/*
 * Gives typed access to the views of a layout whose root is a NestedScrollView: an included
 * header, a button and a subtitle text. inflate builds the layout and passes its root to bind.
 * bind looks up each child in turn and binds the header through its own binding. It then returns
 * the holder, or throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class CreateConnectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DividerHeaderBinding header;

  @NonNull
  public final Button loginCreateButton;

  @NonNull
  public final TextView subtitleText;

  private CreateConnectBinding(@NonNull NestedScrollView rootView,
      @NonNull DividerHeaderBinding header, @NonNull Button loginCreateButton,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.header = header;
    this.loginCreateButton = loginCreateButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent supply layout params while the call
    // still returns the layout's own root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_create_sodexo_connect, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      DividerHeaderBinding header = DividerHeaderBinding.bind(layoutHeader);

      id = R.id.loginCreate;
      Button loginCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (loginCreateButton == null) {
        break missingId;
      }

      id = R.id.textCreateSodexoConnectSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CreateConnectBinding((NestedScrollView) rootView, header, loginCreateButton,
          subtitleText);
    }
    // Reached only by a break, so id holds the failed lookup; if loginCreate is absent, the
    // message ends in its full resource name, such as package:id/loginCreate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
