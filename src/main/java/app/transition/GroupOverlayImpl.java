/*
 * Forwards each GroupOverlay call to the ViewGroupOverlay of the group given at construction, so
 * drawables and views added here draw over that group.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

class GroupOverlayImpl implements GroupOverlay {

    private final ViewGroupOverlay overlay;

    /**
     * The overlay is fetched once and kept, so every later call acts on the same group's overlay.
     */
    GroupOverlayImpl(ViewGroup group) {
        overlay = group.getOverlay();
    }

    @Override
    public void addDrawable(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeDrawable(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void addView(View view) {
        overlay.add(view);
    }

    @Override
    public void removeView(View view) {
        overlay.remove(view);
    }
}
