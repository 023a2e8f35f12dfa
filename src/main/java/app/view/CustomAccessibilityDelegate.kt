/*
 * Presents a host as a button whose content description comes from the callback, which runs each
 * time node info is initialised.
 */
package app.view

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CustomAccessibilityDelegate(private val onAccessibility: (View) -> String) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.setClassName(Button::class.java.name)
        // Clears collection item info, so the node is not announced as a list item.
        info?.setCollectionItemInfo(null)
        host?.let {
            info?.setContentDescription(onAccessibility(host))
        }
    }
}
