/*
 * Binds the detail item layout. inflate creates the view tree without a parent and then looks up
 * seven children by id, nesting each lookup inside the previous one's null check. Only when all
 * seven are found does it return a binding that wraps the root RelativeLayout and those children.
 * The first missing child ends the chain, and the method throws a NullPointerException carrying
 * that id's resource name. Fields other than rootView and imageView carry no @NonNull, so code
 * that calls the constructor directly may pass null for them.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

public final class DetailItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    public final LinearLayout infoLayout;

    public final FrameLayout frameContainer;

    public final RelativeLayout actionLayout;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Arguments are stored exactly as given, with no null checks; inflate is the path that
     * guarantees every view is present.
     */
    public DetailItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            LinearLayout infoLayout,
            FrameLayout frameContainer,
            RelativeLayout actionLayout,
            ImageView iconView,
            TextView titleView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.frameContainer = frameContainer;
        this.actionLayout = actionLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the returned view is the layout's own root, not
     * yet in any hierarchy, and it is later cast to RelativeLayout.
     */
    @NonNull
    public static DetailItemBinding inflate(@NonNull final LayoutInflater inflater) {

        // 準備

        final View item = inflater.inflate(Layouts.detailItem, null, false);

        // バインディング

        int id = Ids.detailImage;
        // The lookup order decides which id is reported: detailImage, infoLayout, frameContainer,
        // detailActionLayout, detailIcon, detailTitle, detailSubtitle. If both detailIcon and
        // detailTitle were absent, only detailIcon would appear in the message.
        final ImageView imageView = ViewBindings.findChildViewById(item, id);
        if (imageView != null) {
            id = Ids.infoLayout;
            final LinearLayout infoLayout = ViewBindings.findChildViewById(item, id);
            if (infoLayout != null) {
                id = Ids.frameContainer;
                final FrameLayout frameContainer = ViewBindings.findChildViewById(item, id);
                if (frameContainer != null) {
                    id = Ids.detailActionLayout;
                    final RelativeLayout actionLayout = ViewBindings.findChildViewById(item, id);
                    if (actionLayout != null) {
                        id = Ids.detailIcon;
                        final ImageView iconView = ViewBindings.findChildViewById(item, id);
                        if (iconView != null) {
                            id = Ids.detailTitle;
                            final TextView titleView = ViewBindings.findChildViewById(item, id);
                            if (titleView != null) {
                                id = Ids.detailSubtitle;
                                final TextView subtitleView = ViewBindings.findChildViewById(item, id);
                                if (subtitleView != null) {
                                    // バインディングの生成

                                    return new DetailItemBinding((RelativeLayout) item, imageView, infoLayout, frameContainer, actionLayout, iconView, titleView, subtitleView);
                                }
                            }
                        }
                    }
                }
            }
        }

        // バインディングエラー

        final String resourceName = item.getResources().getResourceName(id);
        // getResourceName turns the numeric id still held in id into its package:type/name form
        // for the error text.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
