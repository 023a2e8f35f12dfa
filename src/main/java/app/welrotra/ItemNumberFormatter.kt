/*
 * Formats an item's number into a localized label, returning null when no item is given.
 */
package app.welrotra

import android.content.Context
import sodexo.mobile.R

object ItemNumberFormatter {
  fun formatItemNumber(context: Context, item: AssistanceItem?): String? {
    return item?.let {
      context.getString(
        R.string.payment_assistance_item_number,
        it.number
      )
    }
  }
}
