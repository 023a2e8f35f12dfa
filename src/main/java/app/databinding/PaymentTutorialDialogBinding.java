/*
 * Binds the payment tutorial dialog layout: next and skip buttons, a tab layout and a view pager
 * under a ConstraintLayout root. inflate builds the view detached, optionally attaches it, and
 * then calls bind. bind looks up the four children in order and returns the binding only if all
 * are present; otherwise it throws naming the first missing id. Nothing here links the tab layout
 * to the pager, so the caller must do that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sodexo.mobile.R;

public final class PaymentTutorialDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private PaymentTutorialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton, @NonNull Button skipButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, the inflater still derives layout params from parent while
    // the attach step stays under this method's control. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.dialog_fragment_payment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTutorialDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_payment_tutorial_next;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.button_payment_tutorial_skip;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tab_layout_payment_tutorial;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_payment_tutorial;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PaymentTutorialDialogBinding((ConstraintLayout) rootView, nextButton, skipButton,
          tabLayout, viewPager);
    }
    // id holds whichever lookup failed. For example, if only the skip button is absent, the
    // message ends with the resource name of button_payment_tutorial_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
