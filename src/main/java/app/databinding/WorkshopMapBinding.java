/*
 * Binds a map screen whose root is a CoordinatorLayout. It holds filter and card-type buttons, a
 * search field with its icons, two floating action buttons, a map container, a progress bar,
 * spacing views, an active-filter count, and an included bottom sheet bound through its own
 * binding. inflate builds the layout and delegates to bind. bind checks sixteen children in order,
 * binds the sheet as soon as its view is found, and throws a NullPointerException naming the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sodexo.mobile.R;

public final class WorkshopMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonCardFlexi;

  @NonNull
  public final MaterialButton buttonCardGastro;

  @NonNull
  public final MaterialButton buttonFilters;

  @NonNull
  public final MaterialButton buttonSearchArea;

  /**
   * An extended floating action button, which can show a label beside its icon and be shrunk or
   * extended; it is separate from the plain location button below.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabShowAction;

  @NonNull
  public final FloatingActionButton fabShowLocation;

  @NonNull
  public final AppCompatImageView imageClearFullText;

  @NonNull
  public final AppCompatImageView imageFullText;

  @NonNull
  public final ConstraintLayout layoutFilters;

  /**
   * A nested binding rather than a view, built from the view found under map_bottom_sheet_content.
   */
  @NonNull
  public final WorkshopsBottomSheetBinding mapBottomSheet;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ProgressBar progressWorkshops;

  /**
   * The same CoordinatorLayout as rootView under a public name; getRoot returns the identical
   * object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText searchFulltext;

  /**
   * Space views draw nothing and only take up room, so this one and spacingFabs serve only to
   * shape the layout.
   */
  @NonNull
  public final Space spaceFilters;

  @NonNull
  public final Space spacingFabs;

  @NonNull
  public final TextView activeFiltersCountText;

  /**
   * Private so the only way in is bind, after every child has been found.
   */
  private WorkshopMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonCardFlexi, @NonNull MaterialButton buttonCardGastro,
      @NonNull MaterialButton buttonFilters, @NonNull MaterialButton buttonSearchArea,
      @NonNull ExtendedFloatingActionButton fabShowAction,
      @NonNull FloatingActionButton fabShowLocation,
      @NonNull AppCompatImageView imageClearFullText, @NonNull AppCompatImageView imageFullText,
      @NonNull ConstraintLayout layoutFilters, @NonNull WorkshopsBottomSheetBinding mapBottomSheet,
      @NonNull RelativeLayout mapContainer, @NonNull ProgressBar progressWorkshops,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText searchFulltext,
      @NonNull Space spaceFilters, @NonNull Space spacingFabs,
      @NonNull TextView activeFiltersCountText) {
    this.rootView = rootView;
    this.buttonCardFlexi = buttonCardFlexi;
    this.buttonCardGastro = buttonCardGastro;
    this.buttonFilters = buttonFilters;
    this.buttonSearchArea = buttonSearchArea;
    this.fabShowAction = fabShowAction;
    this.fabShowLocation = fabShowLocation;
    this.imageClearFullText = imageClearFullText;
    this.imageFullText = imageFullText;
    this.layoutFilters = layoutFilters;
    this.mapBottomSheet = mapBottomSheet;
    this.mapContainer = mapContainer;
    this.progressWorkshops = progressWorkshops;
    this.coordinatorLayout = coordinatorLayout;
    this.searchFulltext = searchFulltext;
    this.spaceFilters = spaceFilters;
    this.spacingFabs = spacingFabs;
    this.activeFiltersCountText = activeFiltersCountText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkshopMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the CoordinatorLayout root that bind casts; parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_workshop_map_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkshopMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup leaves this block with id naming that view, skipping every
    // later lookup and the constructor.
    missingId: {
      id = R.id.buttonCardFlexi;
      MaterialButton buttonCardFlexi = ViewBindings.findChildViewById(rootView, id);
      if (buttonCardFlexi == null) {
        break missingId;
      }

      id = R.id.buttonCardGastro;
      MaterialButton buttonCardGastro = ViewBindings.findChildViewById(rootView, id);
      if (buttonCardGastro == null) {
        break missingId;
      }

      id = R.id.buttonFilters;
      MaterialButton buttonFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilters == null) {
        break missingId;
      }

      id = R.id.buttonSearchArea;
      MaterialButton buttonSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchArea == null) {
        break missingId;
      }

      id = R.id.fabShowAction;
      ExtendedFloatingActionButton fabShowAction = ViewBindings.findChildViewById(rootView, id);
      if (fabShowAction == null) {
        break missingId;
      }

      id = R.id.fabShowLocation;
      FloatingActionButton fabShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabShowLocation == null) {
        break missingId;
      }

      id = R.id.imageClearFullText;
      AppCompatImageView imageClearFullText = ViewBindings.findChildViewById(rootView, id);
      if (imageClearFullText == null) {
        break missingId;
      }

      id = R.id.imageFullText;
      AppCompatImageView imageFullText = ViewBindings.findChildViewById(rootView, id);
      if (imageFullText == null) {
        break missingId;
      }

      id = R.id.layoutFilters;
      ConstraintLayout layoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilters == null) {
        break missingId;
      }

      // The sheet is found as a plain View under its content id, which differs from the field name
      // mapBottomSheet.
      id = R.id.map_bottom_sheet_content;
      View mapBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetContent == null) {
        break missingId;
      }
      // Bound right away, before mapContainer is checked; any exception from the nested bind
      // passes straight out of this method rather than through the missing-view path.
      WorkshopsBottomSheetBinding mapBottomSheet = WorkshopsBottomSheetBinding.bind(mapBottomSheetContent);

      id = R.id.mapContainer;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressWorkshops;
      ProgressBar progressWorkshops = ViewBindings.findChildViewById(rootView, id);
      if (progressWorkshops == null) {
        break missingId;
      }

      // Cast partway through the lookups: with buttonFilters missing, the NullPointerException
      // comes first, but with all earlier children present, a root that is not a CoordinatorLayout
      // throws ClassCastException here before searchFulltext is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.searchFulltext;
      EditText searchFulltext = ViewBindings.findChildViewById(rootView, id);
      if (searchFulltext == null) {
        break missingId;
      }

      id = R.id.spaceFilters;
      Space spaceFilters = ViewBindings.findChildViewById(rootView, id);
      if (spaceFilters == null) {
        break missingId;
      }

      id = R.id.spacingFabs;
      Space spacingFabs = ViewBindings.findChildViewById(rootView, id);
      if (spacingFabs == null) {
        break missingId;
      }

      // Looked up last; the id textActiveFiltersCount fills the field activeFiltersCountText.
      id = R.id.textActiveFiltersCount;
      TextView activeFiltersCountText = ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersCountText == null) {
        break missingId;
      }

      return new WorkshopMapBinding((CoordinatorLayout) rootView, buttonCardFlexi, buttonCardGastro,
          buttonFilters, buttonSearchArea, fabShowAction, fabShowLocation, imageClearFullText,
          imageFullText, layoutFilters, mapBottomSheet, mapContainer, progressWorkshops,
          coordinatorLayout, searchFulltext, spaceFilters, spacingFabs, activeFiltersCountText);
    }
    // With searchFulltext missing, the message ends in package:id/searchFulltext, the form
    // getResourceName gives for an id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
