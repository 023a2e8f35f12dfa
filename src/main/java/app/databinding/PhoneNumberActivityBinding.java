/*
 * Gives typed access to the activity_phone_number layout: a MaterialToolbar and a
 * FragmentContainerView under a ConstraintLayout root. The one-argument inflate delegates with no
 * parent and no attachment. The three-argument form inflates unattached and adds the view to the
 * parent on request. Both end in bind, which requires both children and throws naming the first id
 * it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneNumberActivityBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  private PhoneNumberActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the LayoutInflater has no parent to resolve the root element's layout
    // parameters against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is found by navHostFragmentPhoneNumber while the field is named
      // navHostFragment, so search by this id when changing the layout.
      id = R.id.navHostFragmentPhoneNumber;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PhoneNumberActivityBinding((ConstraintLayout) rootView, navHostFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
