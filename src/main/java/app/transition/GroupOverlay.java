/*
 * Extends the drawable overlay with methods to add and remove whole views.
 */
package app.transition;

import android.view.View;

interface GroupOverlay extends DrawableOverlay {

    void addView(View view);

    void removeView(View view);
}
