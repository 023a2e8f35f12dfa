/*
 * Members-injection methods that presenters, fragments and dialogs call on the component that
 * BasePresenter.component returns. Each method takes exactly one concrete type. A method's name
 * does not always follow its parameter type, so choose the method by the type of the instance
 * being injected, not by its name. The presenter calls arrive from BasePresenter's init block
 * while the object is still under construction.
 */
package di

import accountdetails.AccountDetailsPresenter
import app.accounts.AccountsPresenter
import app.card.CountdownDialog
import app.card.addcard.AddCardCountdownPresenter
import app.card.addcard.CardTopUpPresenter
import app.cardinfo.CardInfoPresenter
import app.login.SodexoConnectLoginPresenter
import app.login2.PhoneConfirmFragment
import app.otp.OtpFragment
import app.payment.methods.RegistrationPresenter
import app.ui.base.InjectedFragment
import app.update.ForceUpdatePresenter
import cardregistration.CardRegistrationOtpPresenter
import devicelist.DeviceListFragment
import filter.TransactionsPresenter
import notifications.history.NotificationsHistoryFragment
import onboarding.OnboardingFragmentInjectable
import one.adastra.sodexo.payment.cards.CardsPresenter
import one.adastra.sodexo.phonenumber.change.PhoneChangePresenter
import password.ChangePasswordFragment
import phonechange.PhoneChangeScreen
import phonechange2.PhoneChangeVerificationPresenter
import pin.PinSettingsFragment
import app.home.HomePresenter
import specialoffers.SpecialOffersPresenter
import workshop2.WorkshopFilterPresenter
import workshop2.WorkshopMapPresenter

/**
 * Injects presenters and screens (AppInjector's serviceInjector()). The four injectLoginPresenter
 * overloads take app.binding's pairing presenter, login's push-settings presenter, app.login3's
 * PAN presenter (AppInjector's signin.LoginPresenter) and pj's e-mail login presenter (its
 * loginscreen.LoginPresenter).
 */
interface ViewComponent {
    fun injectCardRegistrationOtpPresenter(instance: CardRegistrationOtpPresenter)
    fun injectCardsPresenter(instance: CardsPresenter)
    fun injectSecurityFragment(instance: HomePresenter)
    fun injectAddCardCountdownPresenter(instance: AddCardCountdownPresenter)
    fun injectCountdownDialog(instance: CountdownDialog)
    fun injectOtpFragment(instance: OtpFragment)
    fun injectCardTopUpPresenter(instance: CardTopUpPresenter)
    fun injectTransactionsPresenter(instance: TransactionsPresenter)
    fun injectWorkshopFilterPresenter(instance: WorkshopFilterPresenter)
    /**
     * The four injectLoginPresenter overloads differ only by parameter type, and Kotlin picks one
     * by the argument's static type. A presenter held as a supertype such as BasePresenter matches
     * none of them and does not compile.
     */
    fun injectLoginPresenter(instance: app.binding.LoginPresenter)
    /**
     * login.LoginPresenter is also the parameter of injectNotificationSettingsPresenter, so either
     * name accepts the same instance.
     */
    fun injectLoginPresenter(instance: login.LoginPresenter)
    /**
     * MorePresenter.inject() calls this method with itself.
     */
    fun injectSettingsDialog(instance: more.MorePresenter)
    fun injectLoginPresenter(instance: app.login3.LoginPresenter)
    fun injectProfileFragment(instance: app.login5.LoginPresenter)
    fun injectPinSettingsFragment(instance: PinSettingsFragment)
    fun injectPhoneConfirmFragment(instance: PhoneConfirmFragment)
    fun injectForceUpdatePresenter(instance: ForceUpdatePresenter)
    fun injectPhoneChangeVerificationPresenter(instance: PhoneChangeVerificationPresenter)
    fun injectHomeFragment(instance: app.main.LoginPresenter)
    fun injectAccountsPresenter(instance: AccountsPresenter)
    fun injectRegistrationPresenter(instance: RegistrationPresenter)
    fun injectSpecialOffersPresenter(instance: SpecialOffersPresenter)
    fun injectWorkshopMapPresenter(instance: WorkshopMapPresenter)
    fun injectPhoneChangePresenter(instance: PhoneChangePresenter)
    fun injectChangePasswordFragment(instance: ChangePasswordFragment)
    fun injectLoginPresenter(instance: pj.LoginPresenter)
    fun injectSessionCacheScreen(instance: onboardingscreen.OnboardingPresenter)
    fun injectSessionCacheFragment(instance: newcustomscreen.NewCustomPresenter)
    fun injectOnboardingFragmentInjectable(instance: OnboardingFragmentInjectable)
    fun injectInjectedFragment(instance: InjectedFragment)
    fun injectDeviceListFragment(instance: DeviceListFragment)
    fun injectAccountDetailsPresenter(instance: AccountDetailsPresenter)
    fun injectNotificationsHistoryFragment(instance: NotificationsHistoryFragment)
    fun injectCardInfoPresenter(instance: CardInfoPresenter)
    fun injectNotificationSettingsPresenter(instance: login.LoginPresenter)
    fun injectSodexoConnectLoginPresenter(instance: SodexoConnectLoginPresenter)
    fun injectPhoneChangeScreen(instance: PhoneChangeScreen)
    /**
     * FulltextResultsPresenter.inject() calls this. The call runs inside BasePresenter's init,
     * before that presenter's query and workshopRepository properties are assigned, so injection
     * must not depend on them.
     */
    fun injectFilterView(instance: fulltext.FulltextResultsPresenter)
}
