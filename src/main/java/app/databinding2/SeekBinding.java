/*
 * Holds a RelativeLayout root together with an icon, a SeekBar and a label. getRoot and
 * getRootLayout both return the root, the latter with its concrete type. The constructor stores
 * its arguments as given, and only the root is declared @NonNull.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeekBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public final ImageView iconView;

    public final SeekBar seekBar;

    public final TextView labelView;

    /**
     * No inflate method is present, so the caller must find these views and pass them in this
     * order; nothing checks them for null.
     */
    public SeekBinding(
            @NonNull RelativeLayout rootLayout,
            ImageView iconView,
            SeekBar seekBar,
            TextView labelView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.seekBar = seekBar;
        this.labelView = labelView;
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
