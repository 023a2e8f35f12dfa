/*
 * Everything is built in code in the constructor: a centered progress bar and, drawn over it, a
 * vertical block of error text and reload button. setState only toggles these two children, reload
 * clicks go to whatever listener is set at click time, and release or cleanup clear that listener.
 */
package one.adastra.sodexo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import sodexo.mobile.R;

/**
 * Shows over a screen's content (or around it, where the layout puts the content inside) a progress
 * bar while LOADING, an error text with a reload button on ERROR, nothing on NORMAL or EMPTY.
 */
public class LoadingView extends FrameLayout {
    public enum State { NORMAL, LOADING, ERROR, EMPTY }

    public enum LoadingState { LOADING, NORMAL, ERROR }

    private final ProgressBar progressBar;
    private final LinearLayout errorLayout;
    private final TextView errorText;
    private State state = State.NORMAL;
    private View.OnClickListener reloadListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorText.setText(R.string.loading_view_error);
        Button reloadButton = new Button(context);
        reloadButton.setText(R.string.loading_view_reload);
        // Reads the field at click time, so a listener set or dropped after construction applies
        // without rebinding; with none set the click does nothing.
        reloadButton.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.onClick(v);
            }
        });
        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.addView(errorText);
        errorLayout.addView(reloadButton);
        // Added after the progress bar, so the FrameLayout draws it on top.
        addView(errorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts with both children hidden until a caller picks a state.
        setState(State.NORMAL);
    }

    public State getState() {
        return state;
    }

    /**
     * NORMAL and EMPTY look the same here, and setState leaves this view's own visibility alone.
     */
    public void setState(State state) {
        this.state = state;
        progressBar.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        errorLayout.setVisibility(state == State.ERROR ? VISIBLE : GONE);
    }

    /**
     * The message stays across later states; setState does not put the default text back.
     */
    public void setTextErrorMessage(int messageRes) {
        errorText.setText(messageRes);
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        reloadListener = listener;
    }

    /** Drops the reload listener, so that the view no longer holds its screen. */
    public void release() {
        reloadListener = null;
    }

    /**
     * Same as release.
     */
    public void cleanup() {
        release();
    }
}
