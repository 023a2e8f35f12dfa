/*
 * Builds the five fixed assistance entries from string resources, numbered 1 to 5 and styled by
 * the card text formatter. Only the fifth carries an action, NoAction, and the rest have none.
 */
package app.welrotra

import android.content.Context
import app.util.CardTextFormatter
import sodexo.mobile.R

class WelroTraItems(context: Context) {
  /**
   * Numbers must stay unique because the adapter treats equal numbers as the same row.
   */
  internal val items = listOf(
    AssistanceItem(
      action = null,
      number = 1,
      text = CardTextFormatter.toSpanned(context.getString(R.string.payment_assistance_point_1))
    ),
    AssistanceItem(
      action = null,
      number = 2,
      text = CardTextFormatter.toSpanned(context.getString(R.string.payment_assistance_point_2))
    ),
    AssistanceItem(
      action = null,
      number = 3,
      text = CardTextFormatter.toSpanned(context.getString(R.string.payment_assistance_point_3))
    ),
    AssistanceItem(
      action = null,
      number = 4,
      text = CardTextFormatter.toSpanned(context.getString(R.string.payment_assistance_point_4))
    ),
    AssistanceItem(
      action = WelroTraAction.NoAction,
      number = 5,
      text = CardTextFormatter.toSpanned(context.getString(R.string.payment_assistance_point_5))
    ),
  )
}
