/*
 * Binds the login screen layout: inflate inflates R.layout.activity_login and hands the root to
 * bind. bind finds the logout button, toolbar, loading view and navigation host container by id
 * and keeps them in final fields. A missing view fails at bind time with a NullPointerException
 * naming its resource, so callers can use every field without null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;

public final class ActivityLoginBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final MaterialToolbar layoutToolbar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FragmentContainerView navHostFragmentLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogout,
      @NonNull MaterialToolbar layoutToolbar, @NonNull LoadingView loadingView,
      @NonNull FragmentContainerView navHostFragmentLogin) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.layoutToolbar = layoutToolbar;
    this.loadingView = loadingView;
    this.navHostFragmentLogin = navHostFragmentLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so it can take the parent's layout params; it is
    // added by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in turn; the first one missing breaks out of this block with id still
    // holding its id, so the error below names exactly that view.
    missingId: {
      id = R.id.buttonLogout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      MaterialToolbar layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.navHostFragmentLogin;
      FragmentContainerView navHostFragmentLogin = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentLogin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a root of that type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonLogout, layoutToolbar,
          loadingView, navHostFragmentLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/name form, which becomes part of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
