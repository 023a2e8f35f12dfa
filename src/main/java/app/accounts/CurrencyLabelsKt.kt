/*
 * Resolves a currency to its localized label through the application instance; CZK and POINT have
 * labels, and any other currency or null gives an empty string.
 */
package app.accounts

import app.points.model.Currency
import one.adastra.sodexo.application.Application
import sodexo.mobile.R

fun getCurrencyLabel(currency: Currency?): String {
    return when (currency) {
        Currency.CZK -> R.string.currency_czk
        Currency.POINT -> R.string.currency_points
        else -> null
    }.let { labelId ->
        if (labelId != null) Application.getInstance().getString(labelId) else ""
    }
}
