/*
 * Supplies argument-free navigation directions for the More screen entries. Each function wraps
 * one action ID, and MoreFragment passes the result to safeNavigate.
 */
package one.adastra.sodexo.morescreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sodexo.mobile.R

class MoreNavigation {

  companion object MoreNavigationFactory {
    fun openFaq(): NavDirections =
      ActionOnlyNavDirections(R.id.open_faq)

    fun openContacts(): NavDirections =
      ActionOnlyNavDirections(R.id.open_contacts)

    fun openProfileSettings(): NavDirections =
      ActionOnlyNavDirections(R.id.open_profile_settings)

    fun openSettings(): NavDirections =
      ActionOnlyNavDirections(R.id.open_settings)
  }
}
