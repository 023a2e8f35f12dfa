/*
 * Builds a standalone ImageView that shows a snapshot of a view, placed in the host's coordinate
 * space and laid out to the view's mapped bounds. createGhost computes a transform matrix and the
 * mapped rectangle, then asks createGhostBitmap for the image. It then measures and lays out the
 * ImageView exactly to that rectangle. createGhostBitmap may temporarily move a detached view into
 * the host's overlay to draw it, and puts it back afterwards. mergeAnimators combines two optional
 * animators into one.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GhostViewHelper {

    private static final boolean ghostEnabled = true;
    private static final boolean overlayEnabled = true;
    /**
     * Picture recording is used on API 28 and above; older versions draw straight into a software
     * ARGB_8888 bitmap.
     */
    private static final boolean pictureRecordingEnabled = Build.VERSION.SDK_INT >= 28;

    static View createGhost(
            ViewGroup host,
            View view,
            View parent) {

        // パラメーター

        Matrix matrix = new Matrix();
        // The matrix first undoes the parent's scroll offset and then goes through MatrixUtils for
        // the view and for the host. The later mapRect therefore yields the view's rectangle in
        // the coordinates those calls produce for the host.
        matrix.setTranslate(-parent.getScrollX(), -parent.getScrollY());
        MatrixUtils.transformToGlobal(view, matrix);
        MatrixUtils.transformToLocal(host, matrix);

        // サイズの計算

        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        matrix.mapRect(bounds);
        // Each edge is rounded separately, and the layout size is taken from the rounded edges;
        // for example, bounds from 10.4 to 60.6 become left 10 and right 61, giving a width of 51.
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        // 生成

        ImageView ghostImageView = new ImageView(view.getContext());
        ghostImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // イメージ描画

        Bitmap bitmap = createGhostBitmap(view, matrix, bounds, host);

        // サイズとイメージの反映

        if (bitmap != null) {
            // Only a non-null bitmap is set; otherwise the ImageView stays empty but is still
            // measured and laid out below.
            ghostImageView.setImageBitmap(bitmap);
        }
        // EXACTLY specs force the measured size to the rounded bounds, so the layout call that
        // follows matches the measurement.
        ghostImageView.measure(
                View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        ghostImageView.layout(left, top, right, bottom);

        return ghostImageView;
    }

    private static Bitmap createGhostBitmap(
            View view,
            Matrix matrix,
            RectF bounds,
            ViewGroup host) {

        // パラメーター

        boolean draw = false;
        boolean reparent = false;

        if (ghostEnabled) {
            // An attached view can be drawn where it is. A detached view needs a temporary parent,
            // which can only be given when the host is attached.
            draw = !view.isAttachedToWindow();
            reparent = host != null && host.isAttachedToWindow();
        }

        // 準備

        ViewGroup originalParent = null;
        int index = 0;
        if (overlayEnabled && draw) {
            // A detached view with a detached host cannot be drawn, so no bitmap is produced and
            // the ghost stays empty.
            if (!reparent) {
                return null;
            }
            // The original parent and the child index are saved so the view can be reinserted at
            // the same position after drawing.
            originalParent = (ViewGroup)view.getParent();
            index = originalParent.indexOfChild(view);
            host.getOverlay().add(view);  // 強引に host に移動
        }

        Bitmap bitmap = null;

        // サイズの計算

        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());

        if (width > 0 && height > 0) {
            // The scale never exceeds 1 and shrinks large snapshots; for a 2048 by 1024 rectangle,
            // 1048576 / 2097152 gives 0.5, so the bitmap becomes 1024 by 512.
            float scale = Math.min(1f, 1048576f / (width * height));

            width = Math.round(width * scale);
            height = Math.round(height * scale);

            // The translate moves the bounds' top-left corner to the bitmap origin, and the scale
            // applies after it, so the drawing shrinks in step with the reduced bitmap size.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);

            // イメージ描画

            if (pictureRecordingEnabled) {
                Picture picture = new Picture();
                Canvas canvas = picture.beginRecording(width, height);
                canvas.concat(matrix);
                view.draw(canvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            }
            else {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            }
        }

        // 折返し

        if (originalParent != null) {
            // The view leaves the host overlay before it is re-added to its original parent,
            // because a view can have only one parent at a time.
            host.getOverlay().remove(view);    // 戻す
            originalParent.addView(view, index);
        }

        return bitmap;
    }

    /**
     * If both inputs are null the first branch returns null. If exactly one is present it is
     * returned unchanged. Only when both are present are they wrapped in a set that starts them
     * together.
     */
    static Animator mergeAnimators(
            Animator animator1,
            Animator animator2) {

        // マージ

        if (animator1 == null) {
            return animator2;
        }
        else if (animator2 == null) {
            return animator1;
        }
        else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            return animatorSet;
        }
    }
}
