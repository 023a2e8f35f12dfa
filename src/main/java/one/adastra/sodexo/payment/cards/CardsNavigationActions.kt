/*
 * Builds argument-free navigation directions from the pay-with-mobile destination, one to the more
 * tab and one to the payment tutorial dialog, each wrapping a single action id.
 */
package one.adastra.sodexo.payment.cards

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sodexo.mobile.R

class CardsNavigationActions {

    companion object {

        fun bottomNavAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_bottom_nav_pay_with_mobile_to_bottom_nav_more)
        }

        fun tutorialAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_bottom_nav_pay_with_mobile_to_payment_tutorial_dialog)
        }
    }
}
