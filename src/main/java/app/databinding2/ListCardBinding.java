/*
 * Binds the list card layout, which is rooted in a ConstraintLayout. inflate creates the tree
 * without a parent and resolves thirteen children by id. Each lookup is nested inside the previous
 * one's success, so the method either returns a complete binding or throws naming the first
 * missing id. getRoot and getRootLayout both expose the same root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

public final class ListCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final ImageView iconView;

    public final LinearLayout headerLayout;

    public final TextView subtitleView;

    public final RecyclerView recyclerView;

    public final LinearLayout listLayout;

    public final TextView footerTitleView;

    public final LinearLayout toolbarLayout;

    public final TextView captionView;

    public final TextView actionView;

    /**
     * Parameters follow the lookup order in inflate. Five of them are TextView and three are
     * LinearLayout, so a reordered call still compiles while binding the wrong views.
     */
    public ListCardBinding(
            @NonNull ConstraintLayout rootLayout,
            ImageView imageView,
            TextView titleView,
            ImageView iconView,
            LinearLayout headerLayout,
            TextView subtitleView,
            View dividerView,
            RecyclerView recyclerView,
            LinearLayout listLayout,
            TextView footerTitleView,
            LinearLayout toolbarLayout,
            TextView captionView,
            View separatorView,
            TextView actionView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.listLayout = listLayout;
        this.footerTitleView = footerTitleView;
        this.toolbarLayout = toolbarLayout;
        this.captionView = captionView;
        this.actionView = actionView;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so call sites need no
     * cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * A null parent with attachToRoot false yields the layout's own detached root, which is cast
     * to ConstraintLayout when the binding is built.
     */
    @NonNull
    public static ListCardBinding inflate(@NonNull final LayoutInflater inflater) {

        // 準備

        final View item = inflater.inflate(Layouts.listCard, null, false);

        // バインディング

        int id = Ids.listImage;
        // Each found view moves control one level deeper. The thirteen lookups run in this order:
        // listImage, listTitle, listIcon, listHeader, listSubtitle, listDivider, recyclerView,
        // listLayout, listFooterTitle, listToolbar, listCaption, listSeparator, listAction.
        final ImageView imageView = ViewBindings.findChildViewById(item, id);
        if (imageView != null) {
            id = Ids.listTitle;
            final TextView titleView = ViewBindings.findChildViewById(item, id);
            if (titleView != null) {
                id = Ids.listIcon;
                final ImageView iconView = ViewBindings.findChildViewById(item, id);
                if (iconView != null) {
                    id = Ids.listHeader;
                    final LinearLayout headerLayout = ViewBindings.findChildViewById(item, id);
                    if (headerLayout != null) {
                        id = Ids.listSubtitle;
                        final TextView subtitleView = ViewBindings.findChildViewById(item, id);
                        if (subtitleView != null) {
                            id = Ids.listDivider;
                            // A lookup typed as plain View only requires an element with this id
                            // to exist; any view type passes the null check.
                            final View dividerView = ViewBindings.findChildViewById(item, id);
                            if (dividerView != null) {
                                id = Ids.recyclerView;
                                // The RecyclerView is only located here; this method sets no
                                // adapter or layout manager on it.
                                final RecyclerView recyclerView = ViewBindings.findChildViewById(item, id);
                                if (recyclerView != null) {
                                    id = Ids.listLayout;
                                    final LinearLayout listLayout = ViewBindings.findChildViewById(item, id);
                                    if (listLayout != null) {
                                        id = Ids.listFooterTitle;
                                        final TextView footerTitleView = ViewBindings.findChildViewById(item, id);
                                        if (footerTitleView != null) {
                                            id = Ids.listToolbar;
                                            final LinearLayout toolbarLayout = ViewBindings.findChildViewById(item, id);
                                            if (toolbarLayout != null) {
                                                id = Ids.listCaption;
                                                final TextView captionView = ViewBindings.findChildViewById(item, id);
                                                if (captionView != null) {
                                                    id = Ids.listSeparator;
                                                    final View separatorView = ViewBindings.findChildViewById(item, id);
                                                    if (separatorView != null) {
                                                        id = Ids.listAction;
                                                        final TextView actionView = ViewBindings.findChildViewById(item, id);
                                                        // The final return casts the root to
                                                        // ConstraintLayout. A different root type throws
                                                        // ClassCastException at that point, even after every
                                                        // child was found.
                                                        if (actionView != null) {
                                                            // バインディングの生成

                                                            return new ListCardBinding((ConstraintLayout) item, imageView, titleView, iconView, headerLayout, subtitleView, dividerView, recyclerView, listLayout, footerTitleView, toolbarLayout, captionView, separatorView, actionView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // バインディングエラー

        final String resourceName = item.getResources().getResourceName(id);
        // id holds the last attempted id, so the message names exactly the view whose lookup
        // returned null; for example, if every view up to listCaption exists but listSeparator
        // does not, it reports listSeparator.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
