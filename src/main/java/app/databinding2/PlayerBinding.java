/*
 * Binds the player layout. inflate creates the detached tree and resolves twelve children by id in
 * nested order. It returns a binding only when every one is present, and otherwise throws with the
 * first missing id's resource name. The root RelativeLayout is exposed as both rootLayout and
 * innerLayout. Only the fields from rootLayout through innerLayout are declared @NonNull, though
 * inflate supplies non-null views for all of them.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

public final class PlayerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final RelativeLayout innerLayout;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final FrameLayout centerFrame;

    public final ImageButton playButton;

    public final ImageButton pauseButton;

    public final RelativeLayout controlsLayout;

    public final FrameLayout closeFrame;

    /**
     * inflate passes the root as both rootLayout and innerLayout, so the two fields refer to one
     * view. The parameter order matches the lookup order, and the many FrameLayout parameters
     * could be swapped without any compile error.
     */
    public PlayerBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout topFrame,
            @NonNull FrameLayout middleFrame,
            @NonNull ProgressBar progressBar,
            @NonNull FrameLayout bottomFrame,
            @NonNull RelativeLayout innerLayout,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            RelativeLayout overlayLayout,
            FrameLayout centerFrame,
            ImageButton playButton,
            ImageButton pauseButton,
            RelativeLayout controlsLayout,
            FrameLayout closeFrame) {
        this.rootLayout = rootLayout;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomFrame = bottomFrame;
        this.innerLayout = innerLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.centerFrame = centerFrame;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.controlsLayout = controlsLayout;
        this.closeFrame = closeFrame;
    }

    /**
     * Returns the root typed as RelativeLayout; getRoot returns the same object typed as View.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * A null parent with attachToRoot false gives the layout's own root, not yet attached to any
     * hierarchy.
     */
    @NonNull
    public static PlayerBinding inflate(@NonNull final LayoutInflater inflater) {

        // 準備

        final View item = inflater.inflate(Layouts.player, null, false);

        // バインディング

        int id = Ids.playerTopFrame;
        // Lookups run in this order: top, middle, progress, bottom, then left, right, overlay,
        // center, play, pause, controls and close frame. The first null among them stops the
        // chain.
        final FrameLayout topFrame = ViewBindings.findChildViewById(item, id);
        if (topFrame != null) {
            id = Ids.playerMiddleFrame;
            final FrameLayout middleFrame = ViewBindings.findChildViewById(item, id);
            if (middleFrame != null) {
                id = Ids.playerProgress;
                // A missing progress bar fails the binding just as a missing frame would; at that
                // point id holds Ids.playerProgress.
                final ProgressBar progressBar = ViewBindings.findChildViewById(item, id);
                if (progressBar != null) {
                    id = Ids.playerBottomFrame;
                    final FrameLayout bottomFrame = ViewBindings.findChildViewById(item, id);
                    if (bottomFrame != null) {
                        // No lookup happens for innerLayout; the root itself is cast. This step
                        // cannot fail with a null, only with ClassCastException if the root is not
                        // a RelativeLayout, and it leaves id unchanged.
                        final RelativeLayout innerLayout = (RelativeLayout)item;
                        id = Ids.playerLeftFrame;
                        final FrameLayout leftFrame = ViewBindings.findChildViewById(item, id);
                        if (leftFrame != null) {
                            id = Ids.playerRightFrame;
                            final FrameLayout rightFrame = ViewBindings.findChildViewById(item, id);
                            if (rightFrame != null) {
                                id = Ids.playerOverlay;
                                final RelativeLayout overlayLayout = ViewBindings.findChildViewById(item, id);
                                if (overlayLayout != null) {
                                    id = Ids.playerCenterFrame;
                                    final FrameLayout centerFrame = ViewBindings.findChildViewById(item, id);
                                    if (centerFrame != null) {
                                        id = Ids.playButton;
                                        // The play and pause buttons are both required; the
                                        // absence of either one aborts the binding.
                                        final ImageButton playButton = ViewBindings.findChildViewById(item, id);
                                        if (playButton != null) {
                                            id = Ids.pauseButton;
                                            final ImageButton pauseButton = ViewBindings.findChildViewById(item, id);
                                            if (pauseButton != null) {
                                                id = Ids.playerControls;
                                                final RelativeLayout controlsLayout = ViewBindings.findChildViewById(item, id);
                                                if (controlsLayout != null) {
                                                    id = Ids.playerCloseFrame;
                                                    final FrameLayout closeFrame = ViewBindings.findChildViewById(item, id);
                                                    // The return casts the root to RelativeLayout a
                                                    // second time, and both casts target the same
                                                    // object.
                                                    if (closeFrame != null) {
                                                        // バインディングの生成

                                                        return new PlayerBinding((RelativeLayout) item, topFrame, middleFrame, progressBar, bottomFrame, innerLayout, leftFrame, rightFrame, overlayLayout, centerFrame, playButton, pauseButton, controlsLayout, closeFrame);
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
        // Because id is updated just before each lookup, the message names the failing view; for
        // example, with everything up to pauseButton present and playerControls absent, it reports
        // playerControls.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
