/*
 * Each entry of the More menu is a singleton subclass of a sealed class. Each one carries a string
 * resource for its title and an Android system drawable for its icon. Because the class is sealed,
 * a when expression over MoreEvent can cover every row without an else branch.
 */
package more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sodexo.mobile.R

/**
 * A row of the More menu and what tapping it asks for.
 */
sealed class MoreEvent(@StringRes val title: Int, @DrawableRes val icon: Int)

object PrivacyEvent : MoreEvent(R.string.more_item_privacy, android.R.drawable.ic_lock_lock)

object FaqEvent : MoreEvent(R.string.more_item_faq, android.R.drawable.ic_menu_help)

object ContactsEvent : MoreEvent(R.string.more_item_contacts, android.R.drawable.ic_menu_call)

object ProfileEvent : MoreEvent(R.string.more_item_profile, android.R.drawable.ic_menu_myplaces)

object SettingsEvent : MoreEvent(R.string.more_item_settings, android.R.drawable.ic_menu_preferences)

object LogoutEvent : MoreEvent(R.string.more_item_logout, android.R.drawable.ic_lock_power_off)
