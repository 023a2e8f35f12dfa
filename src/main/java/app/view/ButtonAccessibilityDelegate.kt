package app.view

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.core.view.a_2
import androidx.core.view.accessibility.u_2

class ButtonAccessibilityDelegate(private val hostView: View?) : a_2() {
    override fun g(host: View?, info: u_2?) {
        host?.run {
            if (!hasOnClickListeners()) {
                setOnClickListener { noOpClick(host) }
            }
        }
        super.g(host, info)
        info?.e0(Button::class.java.name)
    }

    override fun j(host: View?, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            hostView?.let {
                return it.performClick()
            }
        }

        return super.j(host, action, args)
    }

    companion object {
        /**
         * Empty click handler set on hosts that have no click listener.
         */
        private fun noOpClick(view: View?) {
        }
    }
}
