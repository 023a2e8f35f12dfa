/*
 * Adds drawables to an overlay and removes them; ViewOverlayImpl implements it and GroupOverlay
 * extends it.
 */
package app.transition;

import android.graphics.drawable.Drawable;

interface DrawableOverlay {

    void addDrawable(Drawable drawable);

    void removeDrawable(Drawable drawable);
}
