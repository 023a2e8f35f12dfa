/*
 * Holds a RelativeLayout root with a title TextView and a subtitle TextView; getRoot and
 * getRootLayout return that same root, the latter typed as RelativeLayout. Views are supplied
 * through the constructor because no inflate method exists, and only the root is declared
 * @NonNull.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public TitleBinding(
            @NonNull RelativeLayout rootLayout,
            TextView titleView,
            TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
