/*
 * One numbered help entry with styled text and an optional action.
 */
package app.welrotra

import android.text.Spanned

data class AssistanceItem(
  val number: Int,
  val text: Spanned,
  val action: WelroTraAction? = null,
)
