/*
 * Gathers small, independent Android helpers that share no state: window sizes without system
 * bars, settings screens for biometric enrollment, null-tolerant string, location and navigation
 * checks, RecyclerView change and scroll helpers, and a seconds countdown flow. Several guard a
 * platform call against a missing service, activity, window or context instead of failing. Version
 * checks choose between newer and deprecated APIs.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.LatLng2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * On API 30 and later this is the window bounds width minus the left and right system-bar insets,
 * counted even while the bars are hidden; earlier versions report the default display's width from
 * the deprecated metrics, with no inset subtraction. For example, bounds of 1080 with insets of 0
 * and 0 give 1080.
 */
val Activity.usableWidth: Int
    get() =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displaymetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            displaymetrics.widthPixels
        }

/**
 * Height counterpart of usableWidth: on API 30 and later it subtracts the top and bottom bar
 * insets, so bounds of 2400 with 80 on top and 130 at the bottom give 2190; older versions return
 * the display metrics height.
 */
val Activity.usableHeight: Int
    get() =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displaymetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            displaymetrics.heightPixels
        }

fun Activity.launchBiometricEnrollment(requestCode: Int) {
    // Picks the most specific screen the OS supports: biometric enrollment limited to strong
    // authenticators on API 30 and later, fingerprint enrollment on API 28 and 29 unless
    // isHuaweiDevice is true, and general settings otherwise.
    val enrollIntent: Intent = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
            putExtra(
                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                BIOMETRIC_STRONG
            )
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            !isHuaweiDevice() -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        else -> Intent(Settings.ACTION_SETTINGS)
    }

    // When no activity handles the chosen intent, general settings open through startActivity
    // instead, so requestCode reaches onActivityResult only on the first path.
    if (enrollIntent.resolveActivity(packageManager) != null) {
        androidx.core.app.ActivityCompat.startActivityForResult(this, enrollIntent, requestCode, null)
    } else {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}

fun formatPhoneNumber(phoneNumber: String?): String? {
    // Null or blank input yields null without calling PhoneNumberUtils; other input is formatted
    // with cs as the default country.
    return if (phoneNumber.isNullOrBlank()) null else PhoneNumberUtils.formatNumber(phoneNumber, "cs")
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Returns null when no InputMethodManager is available, and otherwise the result of the hide
 * request; flag 0 sets no hide options.
 */
fun Context.hideKeyboard(token: IBinder) =
    getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(token, 0)

/**
 * Builds a Location with an empty provider name that holds only the coordinates, so
 * Location.distanceTo can measure between two LatLng2 values.
 */
fun LatLng2.toLocation() = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}

/**
 * True when the receiver is null or when the two points lie at least distance metres apart: with
 * distance 100, points 150 m apart give true and points 50 m apart give false.
 */
fun LatLng2?.isWithinDistance(other: LatLng2, distance: Int): Boolean =
    this?.toLocation()?.distanceTo(other.toLocation())?.let { it >= distance } ?: true

fun String?.isNotBlank(): Boolean {
    // Null-safe form of the check: null gives false, and any other value gives the opposite of
    // String.isBlank.
    return this != null && !isBlank()
}

fun Fragment.openUrl(url: String) {
    requireContext().openUrl(url)
}

/**
 * Funnels every adapter notification, including item moves and state restoration policy changes,
 * into the single onChanged callback with no arguments; the registered observer object is not
 * returned to the caller.
 */
fun RecyclerView.Adapter<*>.observeAdapterChanges(onChanged: () -> Unit) {
    this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            onChanged.invoke()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            onChanged.invoke()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            onChanged.invoke()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            onChanged.invoke()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            onChanged.invoke()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            onChanged.invoke()
        }

        override fun onStateRestorationPolicyChanged() {
            super.onStateRestorationPolicyChanged()
            onChanged.invoke()
        }
    })
}

/**
 * Navigates, logging an IllegalArgumentException instead of throwing it.
 */
fun NavController.safeNavigate(navDirections: NavDirections) {
    // Only an IllegalArgumentException from navigate, such as one for an action the current
    // destination does not know, is logged as a warning; other exceptions still propagate.
    try {
        this.navigate(navDirections)
    } catch (e: IllegalArgumentException) {
        Timber.w("safeNavigate: $e")
    }
}

/**
 * Starts the activity only if some app resolves the intent.
 */
fun Fragment.startActivitySafely(intent: Intent) = context?.run {
    // Without an attached context the call does nothing and returns null; that context's package
    // manager decides whether the intent resolves, and the fragment itself starts the activity.
    if (intent.resolveActivity(packageManager) != null) {
        this@startActivitySafely.startActivity(intent)
    }
}

/**
 * Returns a flow that emits the seconds from [period] down to 0, waiting [millis] after each,
 * and finally -1 at the end.
 */
fun secondsTickerFlow(
    period: Int,
    millis: Long = 1000L
) = flow {
    // For period 3 the flow emits 3, 2, 1 and 0, each followed by a pause of millis, then -1, so
    // it runs for about (period + 1) × millis; a negative period makes the range empty and emits
    // only -1 at once.
    for (sec in period downTo 0) {
        emit(sec)
        delay(millis)
    }
    emit(-1)
}

fun isPortrait(orientation: Int) = orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Makes the status bar transparent.
 */
fun Activity.clearStatusBarColor() {
    // Skipped when the activity has no window.
    window?.statusBarColor = Color.TRANSPARENT
}

/**
 * Checks whether the visible items of the layout manager reach the end of its items.
 */
fun RecyclerView.LayoutManager.isNearEnd(visibleThreshold: Int): Boolean {
    // A threshold of zero or less returns false at once; a positive value only enables the check
    // and takes no part in the arithmetic.
    if (visibleThreshold > 0) {
        // Layout managers other than these two throw IllegalStateException, so callers must use a
        // linear or grid layout.
        val visibleItemPosition = when (this) {
            is LinearLayoutManager -> findFirstVisibleItemPosition()
            is GridLayoutManager -> findFirstVisibleItemPosition()
            else -> throw IllegalStateException("Undefined layout manager type. Add implementation for this specific type")
        }
        // With 5 attached children, first visible position 15 and 20 items, 5 + 15 >= 20 gives
        // true; position -1, meaning no visible item, always gives false.
        if (childCount + visibleItemPosition >= itemCount && visibleItemPosition >= 0) return true
    }

    return false
}

/**
 * Converts a list to list and submit it
 * to the adapter if that is a BindingListAdapter
 */
fun <T> RecyclerView.Adapter<*>?.submitListSafely(data: List<T>) =
    (this as? BindingListAdapter<T>)?.submitList(data.toList())
