/*
 * Binds the pairing screen, a NestedScrollView holding a button, a body text and an included
 * header. inflate creates the tree and calls bind, which resolves each child by id. For the
 * header, bind wraps the found view in a DividerHeaderBinding, so the header's contents are
 * reached through that nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import sodexo.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPairingBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final Button buttonPairing;

  public final DividerHeaderBinding layoutHeader;

  public final TextView textPairingBody;

  private FragmentPairingBinding(NestedScrollView rootView,
      Button buttonPairing, DividerHeaderBinding layoutHeader,
      TextView textPairingBody) {
    this.rootView = rootView;
    this.buttonPairing = buttonPairing;
    this.layoutHeader = layoutHeader;
    this.textPairingBody = textPairingBody;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentPairingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pairing_sodexo_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPairingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPairing;
      Button buttonPairing = ViewBindings.findChildViewById(rootView, id);
      if (buttonPairing == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is bound only after its view is found to be non-null. Anything thrown by
      // DividerHeaderBinding.bind propagates out of this method unchanged, because it sits outside
      // the break path.
      DividerHeaderBinding binding_layoutHeader = DividerHeaderBinding.bind(layoutHeader);

      id = R.id.textPairingBody;
      TextView textPairingBody = ViewBindings.findChildViewById(rootView, id);
      if (textPairingBody == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. The header field receives the
      // nested binding, not the raw view found by id.
      return new FragmentPairingBinding((NestedScrollView) rootView, buttonPairing,
          binding_layoutHeader, textPairingBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
