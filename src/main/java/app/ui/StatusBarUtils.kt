/*
 * Sets the status bar color and the icon contrast that matches it.
 */
package app.ui

import android.graphics.Color
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

fun setStatusBarColor(window: Window, @ColorInt color: Int) {
    applyStatusBarColor(window, color)
}

private fun applyStatusBarColor(window: Window, @ColorInt color: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color

    // Colors with luminance above 0.5, such as white at 1.0, get dark icons, and darker colors get
    // light icons.
    WindowCompat.getInsetsController(window, window.decorView).let { controller ->
        controller.isAppearanceLightStatusBars = Color.luminance(color) > 0.5
    }
}
