/*
 * Binds the included main content: an app bar bound as a ToolbarBinding and the fragment container
 * that hosts navigation. It has no inflate method; it is bound from a view that already exists, as
 * ActivityMainBinding does.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class ContentMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final ToolbarBinding appBar;

    public final FragmentContainerView navHostFragment;

    private ContentMainBinding(CoordinatorLayout rootView, ToolbarBinding appBar,
            FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ContentMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.appBar;
            // The app bar is an include: its presence is checked here and ToolbarBinding.bind
            // checks its children, so that call may throw before navHostFragment is looked up.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

            id = R.id.navHostFragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout or this cast throws ClassCastException.
            return new ContentMainBinding((CoordinatorLayout) rootView, binding_appBar, navHostFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
