/*
 * Holds the views of a layout whose root is a CoordinatorLayout with an included header, so
 * callers reach them through typed fields instead of looking them up by ID.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class CoordinatorIncludeBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final IncludedHeaderBinding includedBinding;

    public CoordinatorIncludeBinding(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull IncludedHeaderBinding includedBinding) {
        // The CoordinatorLayout passed in is what getRoot later returns for attaching to a window
        // or parent.
        this.rootView = coordinatorLayout;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
