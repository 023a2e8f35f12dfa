/*
 * Holds a LinearLayout row root with an icon and a text view; getRoot and getRootLayout return the
 * same root, the latter typed as LinearLayout. No inflate method exists, so callers supply the
 * views, and only the root is declared @NonNull.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView textView;

    public RowBinding(
            @NonNull LinearLayout rootLayout,
            ImageView iconView,
            TextView textView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
