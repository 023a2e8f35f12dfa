/*
 * Binds the pairing-required screen, a NestedScrollView whose six required children are resolved
 * by resource id: an error card, two images, a progress bar, an error text and a button. bind
 * collects them into public final fields. inflate builds the tree from its layout resource and
 * then delegates to bind. The class only hands out references and sets no text or visibility
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPairingRequiredBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final Button buttonPairingRequiredError;

  public final MaterialCardView cardErrorPairing;

  public final ImageView imageSodexoConnect;

  public final ImageView imageViewAlert;

  public final ProgressBar progressPairing;

  public final TextView textPairingRequiredError;

  private FragmentPairingRequiredBinding(NestedScrollView rootView,
      Button buttonPairingRequiredError, MaterialCardView cardErrorPairing,
      ImageView imageSodexoConnect, ImageView imageViewAlert,
      ProgressBar progressPairing, TextView textPairingRequiredError) {
    this.rootView = rootView;
    this.buttonPairingRequiredError = buttonPairingRequiredError;
    this.cardErrorPairing = cardErrorPairing;
    this.imageSodexoConnect = imageSodexoConnect;
    this.imageViewAlert = imageViewAlert;
    this.progressPairing = progressPairing;
    this.textPairingRequiredError = textPairingRequiredError;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * id is overwritten before each lookup, so when a lookup returns null and the block is left
   * through break, id names exactly that view. For example, if the layout lacked the progress bar,
   * the first four lookups succeed, the fifth breaks, and the message names the progress bar's
   * resource.
   */
  public static FragmentPairingRequiredBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPairingRequiredError;
      Button buttonPairingRequiredError = ViewBindings.findChildViewById(rootView, id);
      if (buttonPairingRequiredError == null) {
        break missingId;
      }

      id = R.id.cardErrorPairing;
      MaterialCardView cardErrorPairing = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorPairing == null) {
        break missingId;
      }

      id = R.id.imageSodexoConnect;
      ImageView imageSodexoConnect = ViewBindings.findChildViewById(rootView, id);
      if (imageSodexoConnect == null) {
        break missingId;
      }

      id = R.id.imageViewAlert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.progressPairing;
      ProgressBar progressPairing = ViewBindings.findChildViewById(rootView, id);
      if (progressPairing == null) {
        break missingId;
      }

      id = R.id.textPairingRequiredError;
      TextView textPairingRequiredError = ViewBindings.findChildViewById(rootView, id);
      if (textPairingRequiredError == null) {
        break missingId;
      }

      return new FragmentPairingRequiredBinding((NestedScrollView) rootView,
          buttonPairingRequiredError, cardErrorPairing, imageSodexoConnect, imageViewAlert,
          progressPairing, textPairingRequiredError);
    }
    // Reached only by a break from inside the block. A successful bind always returns before this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentPairingRequiredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Declared after bind but behaves like the other inflate methods: it inflates without
    // attaching, optionally adds the root to parent by hand, then binds the root. A missing child
    // therefore surfaces from here as the same NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pairing_required_sodexo_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
