/*
 * Maps a prefilled payment item's account type to an icon drawable and a formatted card label.
 * GASTRO has its own icon and string, while FLEXI and CAFETERIA share the flexi ones. Any other
 * type, a null item or a null account type yields null.
 */
package app.payment.methods

import account.Account
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import sodexo.mobile.R

object PaymentMethodResources {

    /**
     * The chain stops at the first null, and ContextCompat.getDrawable runs only once a drawable
     * resource has been chosen.
     */
    fun getIcon(context: Context, item: PaymentMethodItem.PrefilledItem?): Drawable? {
        return item?.account?.accountType
            ?.let { accountType ->
                when (accountType) {
                    Account.AccountType.GASTRO -> R.drawable.ic_gastro
                    Account.AccountType.FLEXI -> R.drawable.ic_flexi
                    Account.AccountType.CAFETERIA -> R.drawable.ic_flexi
                    else -> null
                }
            }
            ?.let { ContextCompat.getDrawable(context, it) }
    }

    /**
     * The card name is the format argument of the title string. For example, a CAFETERIA account
     * with a card named Lunch formats the flexi card string with Lunch. A null card name yields
     * null even for a known account type.
     */
    fun getLabel(context: Context, item: PaymentMethodItem.PrefilledItem?): String? {
        return item?.cardInfo?.card?.name
            ?.let { label ->
                item.account.accountType
                    ?.let { accountType ->
                        when (accountType) {
                            Account.AccountType.GASTRO -> R.string.payment_registration_method_gastro_card
                            Account.AccountType.FLEXI -> R.string.payment_registration_method_flexi_card
                            Account.AccountType.CAFETERIA -> R.string.payment_registration_method_flexi_card
                            else -> null
                        }
                    }
                    ?.let { titleRes -> context.getString(titleRes, label) }
            }
    }
}
