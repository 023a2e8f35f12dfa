package app.payment.methods

import account.Account
import app.login.request.Employee
import one.adastra.sodexo.card.fragment.card.model.CardInfo

sealed interface PaymentMethodItem {
    val selected: Boolean

    fun isSameItem(other: PaymentMethodItem): Boolean

    fun isContentSame(other: PaymentMethodItem): Boolean

    data class Group(
        val employee: Employee
    ) : PaymentMethodItem {
        override val selected: Boolean = false

        override fun isSameItem(other: PaymentMethodItem): Boolean {
            return other is Group && other.employee.id == employee.id
        }

        override fun isContentSame(other: PaymentMethodItem): Boolean {
            return other == this
        }
    }

    data class Prefilled(
        val account: Account,
        val cardInfo: CardInfo,
        val cardPan: Long,
        val mobileNumber: String?,
        val companyName: String,
        val adUserCode: String,
        val status: String,

        override val selected: Boolean,
    ) : PaymentMethodItem {

        override fun isSameItem(other: PaymentMethodItem): Boolean {
            return other is Prefilled && other.cardInfo.card.id == cardInfo.card.id
        }

        override fun isContentSame(other: PaymentMethodItem): Boolean {
            return other == this
        }
    }
}
