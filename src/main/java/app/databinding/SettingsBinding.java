/*
 * Binds the settings screen, whose root is a LoadingView. It holds a PIN change card and button, a
 * NestedScrollView, two MaterialSwitch toggles and three text views. inflate builds the layout and
 * calls bind, which looks up eight IDs in order and takes the loading view from the root itself.
 * As a result, getRoot() and loadingView refer to the same object.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LoadingView rootView;

  @NonNull
  public final Button pinChangeButton;

  @NonNull
  public final MaterialCardView pinChangeCard;

  /**
   * Same instance as rootView; it is set from the root cast in bind, not from an ID lookup.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialSwitch pushMarketingSwitch;

  @NonNull
  public final MaterialSwitch pushStyraxSwitch;

  @NonNull
  public final TextView accountInfoText;

  @NonNull
  public final TextView notificationLabelText;

  @NonNull
  public final TextView versionText;

  private SettingsBinding(@NonNull LoadingView rootView, @NonNull Button pinChangeButton,
      @NonNull MaterialCardView pinChangeCard, @NonNull LoadingView loadingView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialSwitch pushMarketingSwitch,
      @NonNull MaterialSwitch pushStyraxSwitch, @NonNull TextView accountInfoText,
      @NonNull TextView notificationLabelText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.pinChangeButton = pinChangeButton;
    this.pinChangeCard = pinChangeCard;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.pushMarketingSwitch = pushMarketingSwitch;
    this.pushStyraxSwitch = pushStyraxSwitch;
    this.accountInfoText = accountInfoText;
    this.notificationLabelText = notificationLabelText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnChangePin;
      Button pinChangeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (pinChangeButton == null) {
        break missingId;
      }

      id = R.id.cardViewSettingsPinChange;
      MaterialCardView pinChangeCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (pinChangeCard == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root cannot be found by ID and is cast
      // directly instead. A root of another type fails here with ClassCastException, after the
      // first two lookups.
      LoadingView loadingView = (LoadingView) rootView;

      id = R.id.profileNestedScroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The two switches have separate IDs. A layout with switchPushMarketing but no
      // switchPushStyrax reports switchPushStyrax.
      id = R.id.switchPushMarketing;
      MaterialSwitch pushMarketingSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (pushMarketingSwitch == null) {
        break missingId;
      }

      id = R.id.switchPushStyrax;
      MaterialSwitch pushStyraxSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (pushStyraxSwitch == null) {
        break missingId;
      }

      id = R.id.txtAccountSettingsInformation;
      TextView accountInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountInfoText == null) {
        break missingId;
      }

      id = R.id.txtSettingsNotificationLabel;
      TextView notificationLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationLabelText == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // rootView is cast again here; it already passed the same cast at the loading view step, so
      // this one cannot fail.
      return new SettingsBinding((LoadingView) rootView, pinChangeButton, pinChangeCard,
          loadingView, scrollView, pushMarketingSwitch, pushStyraxSwitch, accountInfoText,
          notificationLabelText, versionText);
    }
    // id names the first lookup that came back null, and getResourceName makes it readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
