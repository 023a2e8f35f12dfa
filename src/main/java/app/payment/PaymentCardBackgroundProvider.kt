/*
 * Picks a card background drawable from the account type code of the card entity.
 */
package app.payment

import account.Account.AccountType
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.payment3.PaymentCardEntity
import sodexo.mobile.R

object PaymentCardBackgroundProvider {
    fun getBackground(context: Context, entity: PaymentCardEntity?): Drawable? {
        // A null entity, a null type or an unmatched type gives null; for example a CAFETERIA card
        // gets the same flexi background as a FLEXI card.
        val type = entity?.type ?: return null
        val drawableRes = when {
            type == AccountType.GASTRO.code -> {
                R.drawable.background_payment_card_gastro
            }
            type == AccountType.FLEXI.code || type == AccountType.CAFETERIA.code -> {
                R.drawable.background_payment_card_flexi
            }
            else -> null
        } ?: return null
        return ContextCompat.getDrawable(context, drawableRes)
    }
}
