/*
 * Holds a FrameLayout root with an icon ImageView and a badge ImageView, and both getRoot and
 * getFrameLayout return that root. No inflate method exists, so callers supply the views, and only
 * the root is declared @NonNull.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frameLayout;

    public final ImageView iconView;

    public final ImageView badgeView;

    public IconBinding(
            @NonNull FrameLayout frameLayout,
            ImageView iconView,
            ImageView badgeView) {
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
    }

    @NonNull
    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return frameLayout;
    }
}
