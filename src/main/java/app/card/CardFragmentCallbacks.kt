/*
 * Callbacks a card fragment's host implements for progress and dismissal.
 */
package app.card

interface CardFragmentCallbacks {
  fun showProgress()
  fun onDismiss()
}
