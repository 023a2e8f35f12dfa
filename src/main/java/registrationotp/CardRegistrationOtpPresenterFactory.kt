/*
 * Hands out a new CardRegistrationOtpPresenter, built without arguments, on every create() call.
 */
package registrationotp

import cardregistration.CardRegistrationOtpPresenter
import mvp.PresenterFactory

class CardRegistrationOtpPresenterFactory : PresenterFactory<CardRegistrationOtpPresenter> {
    override fun create() = CardRegistrationOtpPresenter()
}
