/*
 * Binds the card registration method screen, whose root is a LoadingView. It exposes a button, a
 * nested header binding, a RecyclerView and a title text. inflate creates the layout and hands it
 * to bind, which looks up four IDs and builds a HeaderLayoutBinding from the header view. The
 * loadingView field and getRoot() return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardRegistrationMethodBinding implements ViewBinding {
  @NonNull
  private final LoadingView rootView;

  @NonNull
  public final MaterialButton registrationButton;

  @NonNull
  public final HeaderLayoutBinding headerBinding;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView formTitleText;

  private CardRegistrationMethodBinding(@NonNull LoadingView rootView,
      @NonNull MaterialButton registrationButton, @NonNull HeaderLayoutBinding headerBinding,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView formTitleText) {
    this.rootView = rootView;
    this.registrationButton = registrationButton;
    this.headerBinding = headerBinding;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.formTitleText = formTitleText;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRegistrationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_registration_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRegistrationMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button_go_to_registration;
      MaterialButton registrationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Found as a plain View and then passed to HeaderLayoutBinding.bind, so the header's own
      // child views are resolved by that class, not here.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      HeaderLayoutBinding headerBinding = HeaderLayoutBinding.bind(layoutHeader);

      // Cast from the root instead of found by ID, because findChildViewById searches only beneath
      // rootView and would never match the root itself.
      LoadingView loadingView = (LoadingView) rootView;

      id = R.id.recycler_card_registration_method;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_form_title;
      TextView formTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formTitleText == null) {
        break missingId;
      }

      // A root that is not a LoadingView has already failed at the earlier cast, after the button
      // and header lookups ran.
      return new CardRegistrationMethodBinding((LoadingView) rootView, registrationButton,
          headerBinding, loadingView, recyclerView, formTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
