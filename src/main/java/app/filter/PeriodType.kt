/*
 * Lists the filter periods; toString resolves each one's string resource through the application
 * instance on every call. CUSTOM uses the resource named for the "all" period.
 */
package app.filter

import androidx.annotation.StringRes
import one.adastra.sodexo.application.Application
import sodexo.mobile.R

enum class PeriodType(@StringRes private val labelResId: Int) {

    CUSTOM(R.string.filters_period_all),
    TODAY(R.string.filters_period_day),
    WEEK(R.string.filters_period_week),
    MONTH(R.string.filters_period_month);

    override fun toString(): String {
        val app: Application = Application.getInstance()
        return app.getString(labelResId)
    }

}
