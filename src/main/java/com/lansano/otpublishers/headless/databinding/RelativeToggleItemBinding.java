/*
 * Inflates the relative_toggle_item layout and binds its icon, switch, title, description, divider
 * and container views to final fields. inflate looks each required view up by ID in a fixed order
 * and builds the binding only when all are found; otherwise it throws, naming the first missing
 * ID. getRoot and getRootView return the same RelativeLayout root.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.lansano.otpublishers.headless.R;

@SuppressWarnings("unused")
public final class RelativeToggleItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SwitchCompat switchControl;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final RelativeLayout container;

    public RelativeToggleItemBinding(@NonNull RelativeLayout relativeLayout,
            @NonNull ImageView icon,
            @NonNull SwitchCompat switchControl,
            @NonNull TextView titleText,
            @NonNull View divider,
            @NonNull TextView descriptionText,
            @NonNull RelativeLayout container) {
        this.rootView = relativeLayout;
        this.icon = icon;
        this.switchControl = switchControl;
        this.titleText = titleText;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.container = container;
    }

    /**
     * Pass attachToParent as true only together with a non-null parent, because the root is then
     * added to that parent directly.
     */
    public static RelativeToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the later cast to RelativeLayout depends on; attaching is done separately just
        // below.
        View root = inflater.inflate(R.layout.relative_toggle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID; for example, if icon and switch_control are found but title_text is not, the
        // exception names title_text.
        int id = R.id.icon;
        ImageView icon = ((ImageView) root.findViewById(id));
        if (icon != null) {
            id = R.id.switch_control;
            SwitchCompat switchControl = ((SwitchCompat) root.findViewById(id));
            if (switchControl != null) {
                id = R.id.title_text;
                TextView titleText = ((TextView) root.findViewById(id));
                if (titleText != null) {
                    id = R.id.divider;
                    View divider = root.findViewById(id);
                    if (divider != null) {
                        id = R.id.description_text;
                        TextView descriptionText = ((TextView) root.findViewById(id));
                        if (descriptionText != null) {
                            id = R.id.container;
                            RelativeLayout container = ((RelativeLayout) root.findViewById(id));
                            if (container != null) {
                                // Reached only when all six lookups succeed; the root is cast to
                                // RelativeLayout, so the layout's top-level element must be one or
                                // a ClassCastException follows.
                                return new RelativeToggleItemBinding((RelativeLayout) root, icon, switchControl, titleText, divider,
                                        descriptionText, container);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID that failed into its full resource name for the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
