/*
 * Gives typed access to a switch row rooted at a RelativeLayout: two SwitchCompat controls, an
 * icon, title and description texts, a divider and an inner container. Its fields are set once in
 * the constructor and never change. getRoot and getRootView both return the root, the second
 * keeping its RelativeLayout type.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class RelativeSwitchBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final RelativeLayout container;

    /**
     * Parameter order differs from field order: descriptionText comes before divider here, and
     * toggle and secondSwitch share a type, so callers must follow this list exactly or views end
     * up in the wrong fields without a compile error.
     */
    public RelativeSwitchBinding(@NonNull RelativeLayout relativeLayout,
            @NonNull SwitchCompat toggle,
            @NonNull ImageView icon,
            @NonNull SwitchCompat secondSwitch,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText,
            @NonNull View divider,
            @NonNull TextView linkText,
            @NonNull RelativeLayout container) {
        this.rootView = relativeLayout;
        this.toggle = toggle;
        this.icon = icon;
        this.secondSwitch = secondSwitch;
        this.titleText = titleText;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
