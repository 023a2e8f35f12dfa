/*
 * Makes a view read as plain text. Hosts without a click listener get an empty one, and the node
 * then has its click action and clickable flag removed.
 */
package app.view

import android.view.View
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class TextAccessibilityDelegate : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        host?.run {
            if (!hasOnClickListeners()) {
                setOnClickListener { noOpClick(host) }
            }
        }
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.run {
            setClassName(TextView::class.java.name)
            // Done after the base call, because the base call reports the listener-made click
            // action.
            removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            setClickable(false)
        }
    }

    companion object {
        /**
         * Empty click handler set on hosts that have no click listener.
         */
        private fun noOpClick(view: View?) {
        }
    }
}
