/*
 * Prepares a support email about a payment card. When it is constructed it requests location
 * permission, and if fine or coarse access is granted it caches the device's last known location
 * asynchronously. sendEmail then builds a mailto intent whose body lists the hashed card, the
 * current date, the cached location or an unavailable label, the device model and the OS version.
 * It starts that intent only if some app can handle it. Because the location arrives through a
 * callback, an email built before the callback runs uses the unavailable label.
 */
package app.welrotra

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.payment.PaymentCardItem
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import sodexo.mobile.R
import java.time.LocalDateTime

/**
 * Must be constructed while the fragment is attached, because the property initializers look up
 * strings and the context, and early enough that registerForActivityResult is still allowed.
 */
internal class WelroTraEmailHelper(private val fragment: Fragment) {

  private val subject = fragment.getString(R.string.payment_assistance_email_subject)
  private val body = fragment.getString(R.string.payment_assistance_email_body)
  private val title = fragment.getString(R.string.payment_assistance_email_title)
  private val cardLabel = fragment.getString(R.string.payment_assistance_email_param_1)
  private val dateLabel = fragment.getString(R.string.payment_assistance_email_param_2)
  private val locationLabel = fragment.getString(R.string.payment_assistance_email_param_3_a)
  private val locationUnavailable = fragment.getString(R.string.payment_assistance_email_param_3_b)
  private val deviceLabel = fragment.getString(R.string.payment_assistance_email_param_4)
  private val osLabel = fragment.getString(R.string.payment_assistance_email_param_5)

  private val locationClient =
    LocationServices.getFusedLocationProviderClient(fragment.requireContext())
  private var lastLocation: Location? = null
  /**
   * Stores whatever the last-location task returns, which may be null when the device has no
   * recent fix.
   */
  private val locationListener = OnSuccessListener<Location> {
    lastLocation = it
  }

  private fun formatDate(): String {
    val now = LocalDateTime.now()
    // Fills the format with the day of month, the month number from 1 to 12, and the year, in that
    // order.
    return fragment.getString(
      R.string.payment_assistance_email_date_format,
      now.dayOfMonth,
      now.month.value,
      now.year,
    )
  }

  private fun formatLocation(): String? =
    lastLocation?.let {
      fragment.getString(R.string.payment_assistance_email_location_format, it.latitude, it.longitude)
    }

  private fun formatHashedCard(payment: PaymentCardItem): String =
    fragment.getString(R.string.payment_assistance_email_hashed_card, payment.entity.panHash)

  private fun buildEmailBody(payment: PaymentCardItem): String = buildString {
    append("$body\n")
    append("\n")
    append("$title\n")
    append("\n\n\n")
    append("$cardLabel ${formatHashedCard(payment)}\n")
    append("$dateLabel ${formatDate()}\n")

    val location = formatLocation()
    if (location != null) {
      append("$locationLabel $location\n")
    } else {
      append("$locationUnavailable\n")
    }

    append("$deviceLabel ${getDeviceModel()}\n")
    append("$osLabel ${getOsVersion()}\n")
  }

  private fun buildEmailIntent(payment: PaymentCardItem): Intent =
    Intent(Intent.ACTION_SENDTO).apply {
      data = Uri.parse("mailto:")
      putExtra(Intent.EXTRA_EMAIL, arrayOf("assistance@support.example"))
      putExtra(Intent.EXTRA_SUBJECT, subject)
      putExtra(Intent.EXTRA_TEXT, buildEmailBody(payment))
    }

  private fun getDeviceModel(): String {
    return "${Build.MANUFACTURER}, ${Build.MODEL}"
  }

  private fun getOsVersion(): String =
    fragment.getString(R.string.payment_assistance_email_os_version, Build.VERSION.RELEASE)

  /**
   * Both granted branches do the same fetch, and if neither is granted the cached location is
   * cleared.
   */
  @SuppressLint("MissingPermission")
  private val permissionLauncher =
    fragment.registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
      when {
        permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
          locationClient.lastLocation.addOnSuccessListener(locationListener)
        }
        permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
          locationClient.lastLocation.addOnSuccessListener(locationListener)
        }
        else -> {
          lastLocation = null
        }
      }
    }

  private fun requestLocationPermission() {
    permissionLauncher.launch(
      arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      )
    )
  }

  fun sendEmail(payment: PaymentCardItem) {
    val intent = buildEmailIntent(payment)
    // If no app resolves the intent, nothing is shown and the call returns silently.
    if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
      fragment.startActivity(intent)
    }
  }

  /**
   * Runs after all the property initializers above, so the launcher is registered before it is
   * launched.
   */
  init {
    requestLocationPermission()
  }
}
