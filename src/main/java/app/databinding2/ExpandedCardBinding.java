/*
 * Wraps an already built card view tree. The constructor stores a root RelativeLayout plus nine
 * child views, and getRoot hands back the root. There is no inflate method here, so whoever
 * creates the binding must find the children. Only rootLayout is marked @NonNull, and nothing
 * checks the others.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExpandedCardBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public final ImageView iconView;

    public final LinearLayout headerLayout;

    public final LinearLayout bodyLayout;

    public final FrameLayout frameLayout;

    public final RelativeLayout actionLayout;

    public final ImageView imageView;

    public final TextView titleView;

    public final LinearLayout footerLayout;

    public final TextView subtitleView;

    /**
     * Argument order must match the fields exactly, because several parameters share a type;
     * swapping headerLayout with bodyLayout, or iconView with imageView, compiles without error
     * yet binds the wrong views.
     */
    public ExpandedCardBinding(
            @NonNull RelativeLayout rootLayout,
            ImageView iconView,
            LinearLayout headerLayout,
            LinearLayout bodyLayout,
            FrameLayout frameLayout,
            RelativeLayout actionLayout,
            ImageView imageView,
            TextView titleView,
            LinearLayout footerLayout,
            TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.frameLayout = frameLayout;
        this.actionLayout = actionLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
