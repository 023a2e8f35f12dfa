/*
 * States of the buy-now view; Loading disables it, Default enables it.
 */
package app.result

internal enum class ViewState { Default, Loading }
