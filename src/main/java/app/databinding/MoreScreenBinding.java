/*
 * Binds the more screen layout: a ConstraintLayout root with a menu card, two recycler views, a
 * Spinner, and four text views. bind looks up the eight children in declaration order. It either
 * returns a binding with every field set, or throws an exception naming the first id it could not
 * find. inflate always ends in bind, so both entry points share the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;

public final class MoreScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewMoreMenu;

  /**
   * The menu list and the settings list are separate RecyclerViews. bind requires both ids to be
   * present in the layout.
   */
  @NonNull
  public final RecyclerView recyclerMoreMenu;

  @NonNull
  public final RecyclerView recyclerMoreSettings;

  /**
   * Typed as Spinner. bind casts the view under the id txtChosenEmployer to Spinner, so any other
   * widget class at that id throws ClassCastException.
   */
  @NonNull
  public final Spinner txtChosenEmployer;

  @NonNull
  public final TextView txtMoreMenuHeader;

  @NonNull
  public final TextView txtMoreSecurityCode;

  @NonNull
  public final TextView txtMoreSettingsHeader;

  @NonNull
  public final TextView txtMoreTitle;

  private MoreScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewMoreMenu, @NonNull RecyclerView recyclerMoreMenu,
      @NonNull RecyclerView recyclerMoreSettings, @NonNull Spinner txtChosenEmployer,
      @NonNull TextView txtMoreMenuHeader, @NonNull TextView txtMoreSecurityCode,
      @NonNull TextView txtMoreSettingsHeader, @NonNull TextView txtMoreTitle) {
    this.rootView = rootView;
    this.cardViewMoreMenu = cardViewMoreMenu;
    this.recyclerMoreMenu = recyclerMoreMenu;
    this.recyclerMoreSettings = recyclerMoreSettings;
    this.txtChosenEmployer = txtChosenEmployer;
    this.txtMoreMenuHeader = txtMoreMenuHeader;
    this.txtMoreSecurityCode = txtMoreSecurityCode;
    this.txtMoreSettingsHeader = txtMoreSettingsHeader;
    this.txtMoreTitle = txtMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so that it gets layout params, but it is not attached
    // by the inflater. It is added only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreScreenBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if txtMoreMenuHeader is absent, the card, both recycler views and the spinner
    // are found first. The break then leaves id at txtMoreMenuHeader, the exception names it, and
    // the three later ids are never looked up.
    missingId: {
      id = R.id.cardViewMoreMenu;
      MaterialCardView cardViewMoreMenu = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewMoreMenu == null) {
        break missingId;
      }

      id = R.id.recyclerMoreMenu;
      RecyclerView recyclerMoreMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoreMenu == null) {
        break missingId;
      }

      id = R.id.recyclerMoreSettings;
      RecyclerView recyclerMoreSettings = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoreSettings == null) {
        break missingId;
      }

      id = R.id.txtChosenEmployer;
      Spinner txtChosenEmployer = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (txtChosenEmployer == null) {
        break missingId;
      }

      id = R.id.txtMoreMenuHeader;
      TextView txtMoreMenuHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMoreMenuHeader == null) {
        break missingId;
      }

      id = R.id.txtMoreSecurityCode;
      TextView txtMoreSecurityCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMoreSecurityCode == null) {
        break missingId;
      }

      id = R.id.txtMoreSettingsHeader;
      TextView txtMoreSettingsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMoreSettingsHeader == null) {
        break missingId;
      }

      id = R.id.txtMoreTitle;
      TextView txtMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMoreTitle == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point. The root itself is cast to
      // ConstraintLayout, which throws if bind was given a root of another type.
      return new MoreScreenBinding((ConstraintLayout) rootView, cardViewMoreMenu, recyclerMoreMenu,
          recyclerMoreSettings, txtChosenEmployer, txtMoreMenuHeader, txtMoreSecurityCode,
          txtMoreSettingsHeader, txtMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
