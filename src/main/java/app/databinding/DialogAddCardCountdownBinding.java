/*
 * Binds the countdown dialog layout and gives direct access to a circular progress indicator and
 * two text views. inflate builds the tree from the layout resource and passes its root to bind.
 * bind requires all three children and throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import sodexo.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddCardCountdownBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircularProgressIndicator progressCountdown;

  public final TextView textSecondsLeft;

  public final TextView textTitle;

  private DialogAddCardCountdownBinding(ConstraintLayout rootView,
      CircularProgressIndicator progressCountdown, TextView textSecondsLeft,
      TextView textTitle) {
    this.rootView = rootView;
    this.progressCountdown = progressCountdown;
    this.textSecondsLeft = textSecondsLeft;
    this.textTitle = textTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAddCardCountdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through LayoutInflater. The root is added to parent by hand only
    // when asked, so bind always receives the layout root. There is no single-argument overload,
    // so callers must pass parent and the flag explicitly.
    View root = inflater.inflate(R.layout.dialog_add_card_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is progress indicator, seconds text, then title. If several are absent, the
   * error names the earliest one in that order.
   */
  public static DialogAddCardCountdownBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressCountdown;
      CircularProgressIndicator progressCountdown = ViewBindings.findChildViewById(rootView, id);
      if (progressCountdown == null) {
        break missingId;
      }

      id = R.id.textSecondsLeft;
      TextView textSecondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (textSecondsLeft == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type fails with ClassCastException
      // after the children have been found.
      return new DialogAddCardCountdownBinding((ConstraintLayout) rootView, progressCountdown,
          textSecondsLeft, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
