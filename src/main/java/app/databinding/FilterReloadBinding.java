/*
 * Binds a view that already exists, holding a filter button and a reload button under a
 * ConstraintLayout root; there is no inflate, so callers must pass that view to bind themselves.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class FilterReloadBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageButton btnFilter;

    public final AppCompatImageButton btnReload;

    private FilterReloadBinding(ConstraintLayout rootView, AppCompatImageButton btnFilter,
            AppCompatImageButton btnReload) {
        this.rootView = rootView;
        this.btnFilter = btnFilter;
        this.btnReload = btnReload;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * btnFilter is checked before btnReload, so if both are missing the exception names
     * btnFilter's resource; the root is cast to ConstraintLayout only after both are found.
     */
    public static FilterReloadBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnFilter;
            // The lookup result is cast on assignment, so a view with this ID that is not an
            // AppCompatImageButton throws a ClassCastException rather than the missing-view error.
            AppCompatImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btnReload;
            AppCompatImageButton btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            return new FilterReloadBinding((ConstraintLayout) rootView, btnFilter, btnReload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
