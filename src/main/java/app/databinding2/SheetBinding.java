/*
 * Binds the sheet layout, whose root is a LinearLayout. inflate creates the detached tree and then
 * requires sheetFrame, sheetContent, sheetFooter and sheetTitle in that order. It builds the
 * binding only when all four are found. Otherwise it throws with the resource name of the first id
 * whose lookup came back null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

public final class SheetBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    public final FrameLayout contentFrame;

    public final FrameLayout footerFrame;

    public final TextView titleView;

    public SheetBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout frameLayout,
            FrameLayout contentFrame,
            FrameLayout footerFrame,
            TextView titleView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.contentFrame = contentFrame;
        this.footerFrame = footerFrame;
        this.titleView = titleView;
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

    /**
     * attachToRoot false with no parent returns the layout root itself, detached, for the caller
     * to attach through getRoot().
     */
    @NonNull
    public static SheetBinding inflate(@NonNull final LayoutInflater inflater) {

        // 準備

        final View item = inflater.inflate(Layouts.sheet, null, false);

        // バインディング

        int id = Ids.sheetFrame;
        final FrameLayout frameLayout = ViewBindings.findChildViewById(item, id);
        if (frameLayout != null) {
            id = Ids.sheetContent;
            final FrameLayout contentFrame = ViewBindings.findChildViewById(item, id);
            if (contentFrame != null) {
                id = Ids.sheetFooter;
                final FrameLayout footerFrame = ViewBindings.findChildViewById(item, id);
                if (footerFrame != null) {
                    id = Ids.sheetTitle;
                    final TextView titleView = ViewBindings.findChildViewById(item, id);
                    // Reaching this check means the first three views exist; if the title is
                    // missing, id still holds Ids.sheetTitle, so the error names it. The root must
                    // also be a LinearLayout, or the cast in the return throws ClassCastException.
                    if (titleView != null) {
                        // バインディングの生成

                        return new SheetBinding((LinearLayout) item, frameLayout, contentFrame, footerFrame, titleView);
                    }
                }
            }
        }

        // バインディングエラー

        final String resourceName = item.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
