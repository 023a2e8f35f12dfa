/*
 * Binds the workshop map filter layout to nineteen typed fields: two Chips, a ChipGroup, a
 * HorizontalScrollView, reset and search buttons, a nested ConstraintLayout, two image views, two
 * recycler views, six text views and two plain separator views. inflate creates the tree without
 * attaching it and hands it to bind. bind resolves each id in the alphabetical order of the field
 * names and stops at the first one that is missing. The returned object does no further lookups
 * and only returns the stored references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import sodexo.mobile.R;

public final class WorkshopMapFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two card chips are held individually, alongside chipGroupCardType. bind requires both
   * chips and the group to exist, and it does not check how they are nested.
   */
  @NonNull
  public final Chip buttonCardFlexi;

  @NonNull
  public final Chip buttonCardGastro;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final ChipGroup chipGroupCardType;

  @NonNull
  public final AppCompatImageView imageClearLocation;

  @NonNull
  public final AppCompatImageView imageCloseDialog;

  /**
   * A nested ConstraintLayout, separate from the root. bind finds it by searching inside the root,
   * so this field is a descendant and not the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final RecyclerView recyclerWorkshopCategory;

  @NonNull
  public final RecyclerView recyclerWorkshopSubcategory;

  @NonNull
  public final HorizontalScrollView scrollCardType;

  @NonNull
  public final TextView textCardTitle;

  @NonNull
  public final TextView textFilterTitle;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textLocationTitle;

  @NonNull
  public final TextView textWorkshopCategory;

  @NonNull
  public final TextView textWorkshopSubcategory;

  /**
   * Both separators are kept as plain View with no cast, so any widget class under these ids is
   * accepted and only their presence is checked.
   */
  @NonNull
  public final View viewLocationSeparatorBottom;

  @NonNull
  public final View viewLocationSeparatorTop;

  private WorkshopMapFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip buttonCardFlexi, @NonNull Chip buttonCardGastro, @NonNull Button buttonReset,
      @NonNull Button buttonSearch, @NonNull ChipGroup chipGroupCardType,
      @NonNull AppCompatImageView imageClearLocation, @NonNull AppCompatImageView imageCloseDialog,
      @NonNull ConstraintLayout layoutButtons, @NonNull RecyclerView recyclerWorkshopCategory,
      @NonNull RecyclerView recyclerWorkshopSubcategory,
      @NonNull HorizontalScrollView scrollCardType, @NonNull TextView textCardTitle,
      @NonNull TextView textFilterTitle, @NonNull TextView textLocation,
      @NonNull TextView textLocationTitle, @NonNull TextView textWorkshopCategory,
      @NonNull TextView textWorkshopSubcategory, @NonNull View viewLocationSeparatorBottom,
      @NonNull View viewLocationSeparatorTop) {
    this.rootView = rootView;
    this.buttonCardFlexi = buttonCardFlexi;
    this.buttonCardGastro = buttonCardGastro;
    this.buttonReset = buttonReset;
    this.buttonSearch = buttonSearch;
    this.chipGroupCardType = chipGroupCardType;
    this.imageClearLocation = imageClearLocation;
    this.imageCloseDialog = imageCloseDialog;
    this.layoutButtons = layoutButtons;
    this.recyclerWorkshopCategory = recyclerWorkshopCategory;
    this.recyclerWorkshopSubcategory = recyclerWorkshopSubcategory;
    this.scrollCardType = scrollCardType;
    this.textCardTitle = textCardTitle;
    this.textFilterTitle = textFilterTitle;
    this.textLocation = textLocation;
    this.textLocationTitle = textLocationTitle;
    this.textWorkshopCategory = textWorkshopCategory;
    this.textWorkshopSubcategory = textWorkshopSubcategory;
    this.viewLocationSeparatorBottom = viewLocationSeparatorBottom;
    this.viewLocationSeparatorTop = viewLocationSeparatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkshopMapFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach. When
    // attachToParent is true the root is added by hand, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.workshop_map_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkshopMapFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Worked case with nineteen lookups: if textLocation is the first absent view, the thirteen
    // views before it are found and discarded, id stays at textLocation, and the exception names
    // it. The five views after it are never looked up.
    missingId: {
      id = R.id.buttonCardFlexi;
      Chip buttonCardFlexi = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (buttonCardFlexi == null) {
        break missingId;
      }

      id = R.id.buttonCardGastro;
      Chip buttonCardGastro = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (buttonCardGastro == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      Button buttonSearch = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.chipGroupCardType;
      ChipGroup chipGroupCardType = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCardType == null) {
        break missingId;
      }

      id = R.id.imageClearLocation;
      // Both images are cast to AppCompatImageView, not ImageView. A view under these ids that is
      // not an AppCompatImageView throws ClassCastException here instead of the missing-view
      // exception.
      AppCompatImageView imageClearLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClearLocation == null) {
        break missingId;
      }

      id = R.id.imageCloseDialog;
      AppCompatImageView imageCloseDialog = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDialog == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      ConstraintLayout layoutButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.recyclerWorkshopCategory;
      RecyclerView recyclerWorkshopCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerWorkshopCategory == null) {
        break missingId;
      }

      id = R.id.recyclerWorkshopSubcategory;
      RecyclerView recyclerWorkshopSubcategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerWorkshopSubcategory == null) {
        break missingId;
      }

      id = R.id.scrollCardType;
      HorizontalScrollView scrollCardType = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollCardType == null) {
        break missingId;
      }

      id = R.id.textCardTitle;
      TextView textCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      id = R.id.textFilterTitle;
      TextView textFilterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFilterTitle == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textLocationTitle;
      TextView textLocationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLocationTitle == null) {
        break missingId;
      }

      id = R.id.textWorkshopCategory;
      TextView textWorkshopCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWorkshopCategory == null) {
        break missingId;
      }

      id = R.id.textWorkshopSubcategory;
      TextView textWorkshopSubcategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWorkshopSubcategory == null) {
        break missingId;
      }

      id = R.id.viewLocationSeparatorBottom;
      View viewLocationSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.viewLocationSeparatorTop;
      View viewLocationSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationSeparatorTop == null) {
        break missingId;
      }

      // The arguments must follow the private constructor's parameter order exactly. Many of them
      // share a type (six TextViews, two Views, and pairs of Chips, Buttons, RecyclerViews and
      // image views), so swapping two of the same type still compiles but binds the wrong views.
      return new WorkshopMapFiltersBinding((ConstraintLayout) rootView, buttonCardFlexi,
          buttonCardGastro, buttonReset, buttonSearch, chipGroupCardType, imageClearLocation,
          imageCloseDialog, layoutButtons, recyclerWorkshopCategory, recyclerWorkshopSubcategory,
          scrollCardType, textCardTitle, textFilterTitle, textLocation, textLocationTitle,
          textWorkshopCategory, textWorkshopSubcategory, viewLocationSeparatorBottom,
          viewLocationSeparatorTop);
    }
    // Reached only through a break. getResourceName converts the last assigned id into its
    // resource name, so the message identifies the first view in the order above that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
