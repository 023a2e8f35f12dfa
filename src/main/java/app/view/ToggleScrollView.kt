/*
 * A scroll view that intercepts touches only while scrollable is true. While it is false, touches
 * go to its children, and down events they leave unconsumed are rejected, so the rest of that
 * gesture bypasses this view.
 */
package app.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.ScrollView

class ToggleScrollView(context: Context) : ScrollView(context) {
    var scrollable = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            // Down events are only handled while scrolling is enabled
            scrollable && super.onTouchEvent(ev)
        } else super.onTouchEvent(ev)
    }
}
