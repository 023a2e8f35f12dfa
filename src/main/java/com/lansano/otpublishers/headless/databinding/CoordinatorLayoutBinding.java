/*
 * Pairs a CoordinatorLayout root with the binding of an included layout and a second
 * CoordinatorLayout reference. The constructor only stores the given views in final fields, and
 * getRoot hands back the root.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class CoordinatorLayoutBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final IncludedLayoutBinding includedBinding;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorLayoutBinding(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull IncludedLayoutBinding includedBinding,
            @NonNull CoordinatorLayout coordinatorLayout1) {
        // The first argument becomes the root returned by getRoot, while coordinatorLayout1 fills
        // the coordinatorLayout field, so argument order decides which view plays which role.
        this.rootView = coordinatorLayout;
        this.includedBinding = includedBinding;
        this.coordinatorLayout = coordinatorLayout1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
