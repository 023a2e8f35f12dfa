/*
 * Members-injection entry points for activities, reached through AppComponent.activityInjector().
 * Each method takes the activity whose fields it fills.
 */
package di

import one.adastra.sodexo.main.activity.MainActivity
import one.adastra.sodexo.onetrust.OneTrustActivity
import one.adastra.sodexo.payment.activity.RegistrationActivity
import one.adastra.sodexo.phonenumber.activity.PhoneNumberActivity

interface ActivityComponent {
    fun injectRegistration(activity: RegistrationActivity)

    fun injectMain(activity: MainActivity)

    fun injectOneTrust(activity: OneTrustActivity)

    fun injectPhoneNumber(activity: PhoneNumberActivity)
}
