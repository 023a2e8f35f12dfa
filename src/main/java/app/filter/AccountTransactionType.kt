/*
 * Lists the transaction kinds a filter can pick, each tied to a string resource that toString
 * resolves through the application instance.
 */
package app.filter

import androidx.annotation.StringRes
import one.adastra.sodexo.application.Application
import sodexo.mobile.R

enum class AccountTransactionType(@StringRes private val labelResId: Int) {

    ALL(R.string.my_accounts_all),
    CREDIT(R.string.my_accounts_credit),
    DEBIT(R.string.my_accounts_debit);

    override fun toString(): String {
        val app: Application = Application.getInstance()
        return app.getString(labelResId)
    }
}
