/*
 * Gives typed access to the views of a toggle row whose root is a FrameLayout: title, subtitle,
 * link and footer texts, two SwitchCompat controls, a RelativeLayout container and a divider. The
 * constructor assigns the given views to final fields once. Both getRoot and getRootView return
 * the same root, the second typed as FrameLayout so callers need no cast.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class FrameToggleBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final SwitchCompat switchControl;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerText;

    /**
     * Arguments are positional and toggle and switchControl are both SwitchCompat, so passing them
     * in swapped order still compiles but binds each field to the other control.
     */
    public FrameToggleBinding(@NonNull FrameLayout linearLayout,
            @NonNull TextView titleText,
            @NonNull RelativeLayout container,
            @NonNull SwitchCompat toggle,
            @NonNull TextView subtitleText,
            @NonNull FrameLayout toggleFrame,
            @NonNull TextView linkText,
            @NonNull ImageView headerImage,
            @NonNull SwitchCompat switchControl,
            @NonNull View divider,
            @NonNull TextView footerText) {
        this.rootView = linearLayout;
        this.titleText = titleText;
        this.container = container;
        this.toggle = toggle;
        this.subtitleText = subtitleText;
        this.linkText = linkText;
        this.switchControl = switchControl;
        this.divider = divider;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, without widening it to View, for callers that need
     * FrameLayout methods.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }
}
