/*
 * Models the rows of the payment method list as a sealed pair: a group row per employee and a
 * selectable prefilled card row. Each kind defines identity by a stable id and content equality by
 * data-class equals, and the adapter's diffing relies on both.
 */
package app.payment.methods

import account.Account
import app.login.request.Employee
import one.adastra.sodexo.card.fragment.card.model.CardInfo

sealed interface PaymentMethodItem {
    val isSelected: Boolean

    fun isSameItem(other: PaymentMethodItem): Boolean

    fun isContentSame(other: PaymentMethodItem): Boolean

    data class GroupItem(
        val employee: Employee
    ) : PaymentMethodItem {
        /**
         * Group rows never report as selected.
         */
        override val isSelected: Boolean = false

        override fun isSameItem(other: PaymentMethodItem): Boolean {
            return other is GroupItem && other.employee.id == employee.id
        }

        override fun isContentSame(other: PaymentMethodItem): Boolean {
            return other == this
        }
    }

    data class PrefilledItem(
        val account: Account,
        val cardInfo: CardInfo,
        val cardPan: Long,
        val mobileNumber: String?,
        val companyName: String,
        val adUserCode: String,
        val status: String,

        override val isSelected: Boolean,
    ) : PaymentMethodItem {

        override fun isSameItem(other: PaymentMethodItem): Boolean {
            // Identity is the card id. Toggling isSelected on the same card therefore keeps the
            // row matched, but isContentSame becomes false and the row is rebound.
            return other is PrefilledItem && other.cardInfo.card.id == cardInfo.card.id
        }

        override fun isContentSame(other: PaymentMethodItem): Boolean {
            return other == this
        }
    }
}
