package app.view

import android.view.View
import android.widget.TextView
import androidx.core.view.a_2
import androidx.core.view.accessibility.u_2

class TextAccessibilityDelegate : a_2() {
    override fun g(host: View?, info: u_2?) {
        host?.run {
            if (!hasOnClickListeners()) {
                setOnClickListener { noOpClick(host) }
            }
        }
        super.g(host, info)
        info?.run {
            e0(TextView::class.java.name)
            X(u_2.a_2.i)
            f0(false)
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
