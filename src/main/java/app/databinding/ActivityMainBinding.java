/*
 * Binds the main activity layout: a bottom navigation bar plus an included content layout that is
 * bound in turn as a ContentMainBinding, so its app bar and navigation host are reached through
 * the content field. inflate always goes through bind, and bind throws a NullPointerException
 * naming the first required view it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sodexo.mobile.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BottomNavigationView bottomNavigationView;

    public final ContentMainBinding content;

    private ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationView,
            ContentMainBinding content) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root keeps default layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, then added by hand only when asked; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.content;
            // Here the content view is only checked for presence; ContentMainBinding.bind checks
            // its own children and throws its own error if one is missing.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            ContentMainBinding binding_content = ContentMainBinding.bind(content);

            return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView,
                    binding_content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
