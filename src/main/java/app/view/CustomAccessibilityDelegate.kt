package app.view

import android.view.View
import android.widget.Button
import androidx.core.view.a_2
import androidx.core.view.accessibility.u_2

class CustomAccessibilityDelegate(private val onAccessibility: (View) -> String) : a_2() {
    override fun g(host: View?, info: u_2?) {
        super.g(host, info)
        info?.e0(Button::class.java.name)
        info?.h0(null)
        host?.let {
            info?.i0(onAccessibility(host))
        }
    }
}
