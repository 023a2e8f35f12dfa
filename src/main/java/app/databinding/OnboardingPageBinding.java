/*
 * Gives typed access to the fragment_onboarding_page layout: an image, a title, a body text and a
 * spacer under a ConstraintLayout root. inflate builds the view tree unattached, adds it to the
 * parent when asked, and hands it to bind. bind looks up each child by id and either returns a
 * binding holding all four or throws with the name of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingPageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePage;

  @NonNull
  public final TextView textPage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSpacer;

  private OnboardingPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imagePage,
      @NonNull TextView textPage, @NonNull TextView textTitle, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.imagePage = imagePage;
    this.textPage = textPage;
    this.textTitle = textTitle;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a lookup fails and breaks out of
    // the block, id names that view. Example: if textTitle is absent, id holds R.id.textTitle and
    // the message ends with that resource's name.
    missingId: {
      id = R.id.imagePage;
      ImageView imagePage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePage == null) {
        break missingId;
      }

      id = R.id.textPage;
      TextView textPage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSpacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      return new OnboardingPageBinding((ConstraintLayout) rootView, imagePage, textPage, textTitle,
          viewSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
