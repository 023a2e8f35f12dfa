package app.card

interface CardFragmentCallbacks {
  fun onBack()
  fun onDismiss()
}
