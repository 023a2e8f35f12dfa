/*
 * Makes a view announce itself as a button. Hosts with no click listener get an empty one, which
 * makes them clickable. Accessibility click actions go to the view passed to the constructor,
 * which may differ from the host.
 */
package app.view

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class ButtonAccessibilityDelegate(private val hostView: View?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        host?.run {
            if (!hasOnClickListeners()) {
                // Set before the base call, so the node info is filled from an already clickable
                // view.
                setOnClickListener { noOpClick(host) }
            }
        }
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.setClassName(Button::class.java.name)
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            hostView?.let {
                // With a null hostView, the click falls through to the default handling below.
                return it.performClick()
            }
        }

        return super.performAccessibilityAction(host, action, args)
    }

    companion object {
        /**
         * Empty click handler set on hosts that have no click listener.
         */
        private fun noOpClick(view: View?) {
        }
    }
}
