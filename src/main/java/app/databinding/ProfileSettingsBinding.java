/*
 * Binds the profile settings screen under a ConstraintLayout root: two buttons, two
 * TextInputLayouts, two TextInputEditTexts, a LoadingView, a NestedScrollView and four text
 * labels. inflate builds the layout and calls bind, which checks twelve IDs in a fixed sequence.
 * It builds the binding only when all twelve are present. Each field name matches its ID name
 * exactly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProfileGoToWeb;

  @NonNull
  public final Button buttonPhoneChange;

  @NonNull
  public final TextInputLayout layoutInputEmail;

  @NonNull
  public final TextInputLayout layoutInputPhone;

  /**
   * Found as a child by ID, so it is a different object from the root. In SettingsBinding, by
   * contrast, loadingView is the root itself.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Typed as TextInputEditText; the cast in bind throws ClassCastException if the view with this
   * ID is a different kind of TextView.
   */
  @NonNull
  public final TextInputEditText textAccountName;

  @NonNull
  public final TextView textInfoTitle;

  @NonNull
  public final TextInputEditText textPhone;

  @NonNull
  public final TextView textPhoneTitle;

  @NonNull
  public final TextView textProfileUpdateInfo;

  @NonNull
  public final TextView txtProfileHeaderUsername;

  /**
   * Private, and bind is its only caller, so each of the twelve fields is non-null.
   */
  private ProfileSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProfileGoToWeb, @NonNull Button buttonPhoneChange,
      @NonNull TextInputLayout layoutInputEmail, @NonNull TextInputLayout layoutInputPhone,
      @NonNull LoadingView loadingView, @NonNull NestedScrollView nestedScroll,
      @NonNull TextInputEditText textAccountName, @NonNull TextView textInfoTitle,
      @NonNull TextInputEditText textPhone, @NonNull TextView textPhoneTitle,
      @NonNull TextView textProfileUpdateInfo, @NonNull TextView txtProfileHeaderUsername) {
    this.rootView = rootView;
    this.btnProfileGoToWeb = btnProfileGoToWeb;
    this.buttonPhoneChange = buttonPhoneChange;
    this.layoutInputEmail = layoutInputEmail;
    this.layoutInputPhone = layoutInputPhone;
    this.loadingView = loadingView;
    this.nestedScroll = nestedScroll;
    this.textAccountName = textAccountName;
    this.textInfoTitle = textInfoTitle;
    this.textPhone = textPhone;
    this.textPhoneTitle = textPhoneTitle;
    this.textProfileUpdateInfo = textProfileUpdateInfo;
    this.txtProfileHeaderUsername = txtProfileHeaderUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnProfileGoToWeb;
      Button btnProfileGoToWeb = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnProfileGoToWeb == null) {
        break missingId;
      }

      id = R.id.buttonPhoneChange;
      Button buttonPhoneChange = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneChange == null) {
        break missingId;
      }

      id = R.id.layoutInputEmail;
      TextInputLayout layoutInputEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInputEmail == null) {
        break missingId;
      }

      id = R.id.layoutInputPhone;
      TextInputLayout layoutInputPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInputPhone == null) {
        break missingId;
      }

      // Cast to the LoadingView type, so a view of another type with this ID fails here with
      // ClassCastException.
      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.textAccountName;
      TextInputEditText textAccountName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.textInfoTitle;
      TextView textInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextInputEditText textPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textPhoneTitle;
      TextView textPhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPhoneTitle == null) {
        break missingId;
      }

      id = R.id.textProfileUpdateInfo;
      TextView textProfileUpdateInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProfileUpdateInfo == null) {
        break missingId;
      }

      id = R.id.txtProfileHeaderUsername;
      TextView txtProfileHeaderUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProfileHeaderUsername == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all child lookups have succeeded.
      return new ProfileSettingsBinding((ConstraintLayout) rootView, btnProfileGoToWeb,
          buttonPhoneChange, layoutInputEmail, layoutInputPhone, loadingView, nestedScroll,
          textAccountName, textInfoTitle, textPhone, textPhoneTitle, textProfileUpdateInfo,
          txtProfileHeaderUsername);
    }
    // getResourceName turns the integer ID into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
