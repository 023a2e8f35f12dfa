/*
 * Binds the login form layout, whose root is a NestedScrollView. Its fields are an included
 * header, a progress bar, a login button, two text input layouts with their edit texts, and a
 * subtitle text. bind checks eight ids in a fixed order and stops at the first one that is absent,
 * so a layout that only partly matches never yields a binding. Both inflate and direct bind calls
 * pass through the same checks, and every field is final and set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sodexo.mobile.R;

public final class LoginSodexoOneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding for the included header rather than a raw view. It is built from the
   * view whose id is layoutHeader, so the field name and the layout id differ.
   */
  @NonNull
  public final DividerHeaderBinding header;

  @NonNull
  public final ProgressBar loadingSodexoOne;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUsername;

  @NonNull
  public final TextInputEditText textPassword;

  @NonNull
  public final TextView textSodexoOneSubtitle;

  private LoginSodexoOneBinding(@NonNull NestedScrollView rootView, @NonNull DividerHeaderBinding header,
      @NonNull ProgressBar loadingSodexoOne, @NonNull Button loginButton,
      @NonNull TextInputEditText textEmail, @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutUsername, @NonNull TextInputEditText textPassword,
      @NonNull TextView textSodexoOneSubtitle) {
    this.rootView = rootView;
    this.header = header;
    this.loadingSodexoOne = loadingSodexoOne;
    this.loginButton = loginButton;
    this.textEmail = textEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutUsername = textInputLayoutUsername;
    this.textPassword = textPassword;
    this.textSodexoOneSubtitle = textSodexoOneSubtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSodexoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. When attachToParent is true, the root is added
    // to parent by hand, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_sodexo_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSodexoOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup is kept as a plain View with no cast, because it is only handed to
      // DividerHeaderBinding.bind. That nested binding is created before any of the other seven
      // views are checked.
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      DividerHeaderBinding header = DividerHeaderBinding.bind(layoutHeader);

      id = R.id.loadingSodexoOne;
      ProgressBar loadingSodexoOne = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSodexoOne == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.textEmail;
      // The edit texts are cast to TextInputEditText and their containers to TextInputLayout. A
      // view of another class under one of these ids throws ClassCastException, not the
      // missing-view exception below.
      TextInputEditText textEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUsername;
      TextInputLayout textInputLayoutUsername = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.textPassword;
      TextInputEditText textPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.textSodexoOneSubtitle;
      TextView textSodexoOneSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSodexoOneSubtitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast assumes bind was given a
      // NestedScrollView.
      return new LoginSodexoOneBinding((NestedScrollView) rootView, header, loadingSodexoOne,
          loginButton, textEmail, textInputLayoutPassword, textInputLayoutUsername, textPassword,
          textSodexoOneSubtitle);
    }
    // Reached only through a break. getResourceName turns the saved int id into its full resource
    // name for the message, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
