/*
 * Binds a detail screen for one workshop, laid out in a LinearLayout. It holds a toolbar, an
 * image, a progress bar, a RecyclerView of benefits, three buttons, and title and value texts for
 * name, description, address, contact details and benefits. inflate builds the layout and passes
 * its root to bind. bind resolves all seventeen children in alphabetical id order and throws a
 * NullPointerException naming the first it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import sodexo.mobile.R;

public final class WorkshopDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonError;

  @NonNull
  public final Button buttonNavigate;

  @NonNull
  public final Button buttonProblem;

  @NonNull
  public final ImageView imageWorkshop;

  /**
   * Despite the layout prefix, this is the MaterialToolbar itself, not a container around it.
   */
  @NonNull
  public final MaterialToolbar layoutToolbar;

  @NonNull
  public final ProgressBar progressDetail;

  /**
   * Only the RecyclerView is bound here; this class sets no adapter or layout manager, and without
   * a layout manager a RecyclerView shows no items.
   */
  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  /**
   * The textTitle fields are separate views from the value texts, so showing or hiding a section
   * means changing both the title and its value.
   */
  @NonNull
  public final TextView textTitleAddress;

  @NonNull
  public final TextView textTitleBenefits;

  @NonNull
  public final TextView textTitleContact;

  @NonNull
  public final TextView textTitleDescription;

  @NonNull
  public final TextView textWeb;

  /**
   * Private so instances only come from bind, which ensures every field is non-null.
   */
  private WorkshopDetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonError,
      @NonNull Button buttonNavigate, @NonNull Button buttonProblem,
      @NonNull ImageView imageWorkshop, @NonNull MaterialToolbar layoutToolbar,
      @NonNull ProgressBar progressDetail, @NonNull RecyclerView recyclerBenefits,
      @NonNull TextView textAddress, @NonNull TextView textDescription, @NonNull TextView textEmail,
      @NonNull TextView textName, @NonNull TextView textPhone, @NonNull TextView textTitleAddress,
      @NonNull TextView textTitleBenefits, @NonNull TextView textTitleContact,
      @NonNull TextView textTitleDescription, @NonNull TextView textWeb) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.buttonNavigate = buttonNavigate;
    this.buttonProblem = buttonProblem;
    this.imageWorkshop = imageWorkshop;
    this.layoutToolbar = layoutToolbar;
    this.progressDetail = progressDetail;
    this.recyclerBenefits = recyclerBenefits;
    this.textAddress = textAddress;
    this.textDescription = textDescription;
    this.textEmail = textEmail;
    this.textName = textName;
    this.textPhone = textPhone;
    this.textTitleAddress = textTitleAddress;
    this.textTitleBenefits = textTitleBenefits;
    this.textTitleContact = textTitleContact;
    this.textTitleDescription = textTitleDescription;
    this.textWeb = textWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkshopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's LinearLayout root, which bind
    // casts; passing true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_workshop_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkshopDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set, skipping the remaining
    // lookups and the constructor.
    missingId: {
      // With buttonError and textWeb both missing, only buttonError is reported, since it is
      // checked first.
      id = R.id.buttonError;
      Button buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = R.id.buttonNavigate;
      Button buttonNavigate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigate == null) {
        break missingId;
      }

      id = R.id.buttonProblem;
      Button buttonProblem = ViewBindings.findChildViewById(rootView, id);
      if (buttonProblem == null) {
        break missingId;
      }

      id = R.id.imageWorkshop;
      ImageView imageWorkshop = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkshop == null) {
        break missingId;
      }

      // The toolbar view must be a MaterialToolbar in the layout, or this assignment fails with
      // ClassCastException.
      id = R.id.layoutToolbar;
      MaterialToolbar layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.progressDetail;
      ProgressBar progressDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressDetail == null) {
        break missingId;
      }

      id = R.id.recyclerBenefits;
      RecyclerView recyclerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textTitleAddress;
      TextView textTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddress == null) {
        break missingId;
      }

      id = R.id.textTitleBenefits;
      TextView textTitleBenefits = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBenefits == null) {
        break missingId;
      }

      id = R.id.textTitleContact;
      TextView textTitleContact = ViewBindings.findChildViewById(rootView, id);
      if (textTitleContact == null) {
        break missingId;
      }

      id = R.id.textTitleDescription;
      TextView textTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDescription == null) {
        break missingId;
      }

      id = R.id.textWeb;
      TextView textWeb = ViewBindings.findChildViewById(rootView, id);
      if (textWeb == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all seventeen children
      // are found.
      return new WorkshopDetailBinding((LinearLayout) rootView, buttonError, buttonNavigate,
          buttonProblem, imageWorkshop, layoutToolbar, progressDetail, recyclerBenefits,
          textAddress, textDescription, textEmail, textName, textPhone, textTitleAddress,
          textTitleBenefits, textTitleContact, textTitleDescription, textWeb);
    }
    // getResourceName turns the numeric id back into package:type/entry form, so a missing textWeb
    // is reported as package:id/textWeb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
