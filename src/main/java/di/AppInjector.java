/*
 * Wires the app's object graph by hand and hands out injectors for activities, fragments,
 * services, dialogs and presenters. AppInjector.Builder takes an AppModule and builds
 * ComponentImpl. ComponentImpl's initialize chains its providers once, in dependency order, with
 * most wrapped in DoubleCheck so each dependency is made once and then shared. The activity,
 * fragment, view, service and object injectors each keep a reference to that one ComponentImpl.
 * Their methods pull values from its provider fields and pass them to the target object's injector
 * helpers, so every screen injected through the same component sees the same cached instances.
 */
package di;

import android.content.Context;

import app.consent.AccountRepository;
import app.consent.ServiceFactory;
import app.consent.SessionStore;
import app.consent.SessionCacheFactory;
import accountdetails.AccountDetailsInjector;
import accountdetails.AccountDetailsPresenter;
import app.accounts.AccountsPresenter;
import accounts.AccountsPresenterInjector;
import app.card.addcard.AddCardCountdownPresenter;
import addcard.CardTopUpMembers;
import app.card.addcard.CardTopUpPresenter;
import app.login4.LoginManager;
import auth.LoginManagerModule;
import base.BaseMembersInjector;
import app.binding.FieldBinder;
import app.ui.PresenterStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import cardapi.CardService;
import cardapi.CardServiceModule;
import app.cardinfo.CardInfoPresenter;
import app.galnetra.CardKeyManager;
import galnetra.CardKeyManagerModule;
import cardregistration.CardRegistrationOtpInjector;
import cardregistration.CardRegistrationOtpPresenter;
import cards.CardsRepositoryModule;
import cardsui.CardsFragmentInjector;
import cardsui.CardsPresenterMembers;
import app.card.CountdownDialog;
import devicelist.DeviceListFragment;
import app.devices.DeviceTagRepository;
import devices.DeviceTagRepositoryModule;
import card.enrollment.CertificateEnroller;
import enrollment.CertificateEnrollerModule;
import filter.FilterFragmentInjector;
import filter.FilterPresenterFactory;
import app.api.ForceUpdateService;
import forceupdate.ForceUpdateServiceModule;
import app.ui.base.InjectedFragment;
import home.MainActivityInjector;
import keyfactory.PaymentCardKeyFactoryModule;
import login.LoginInjector;
import loginscreen.LoginPresenterMembers;
import messaging.MessagingServiceInjector;
import modules.AppConfigProvider;
import modules.AppModule;
import modules.AppModuleProviders;
import modules.FilterDatabaseModule;
import modules.FragmentModule;
import modules.ObjectModule;
import notifications.history.NotificationsHistoryFragment;
import notificationhistory.NotificationsHistoryFragmentInjector;
import onboarding.OnboardingFragmentInjectable;
import one.adastra.sodexo.api.retrofit.ApiClient;
import one.adastra.sodexo.api.retrofit.ApiServiceProvider;
import one.adastra.sodexo.main.activity.MainActivity;
import one.adastra.sodexo.notification.service.SodexoFirebaseMessagingService;
import one.adastra.sodexo.onetrust.OneTrustActivity;
import one.adastra.sodexo.payment.activity.RegistrationActivity;
import one.adastra.sodexo.payment.cards.CardsFragment;
import one.adastra.sodexo.payment.cards.CardsPresenter;
import one.adastra.sodexo.payment.manager.service.SodexoPaymentService;
import one.adastra.sodexo.phonenumber.activity.PhoneNumberActivity;
import one.adastra.sodexo.phonenumber.change.PhoneChangePresenter;
import one.adastra.sodexo.workshops.fragment.filter.FilterDatabase;
import onetrust.OneTrustActivityInjector;
import app.otp.OtpFragment;
import password.ChangePasswordFragment;
import app.payment.cards.PaymentCardManager;
import paymentmanager.PaymentCardManagerModule;
import app.payment.cards.PaymentPrefs;
import paymentmanager.PaymentPrefsFactory;
import app.payment.cards.TokenManager;
import paymentmanager.TokenManagerFactory;
import paymentmethods.PaymentMethodsInjector;
import app.payment.methods.RegistrationPresenter;
import payment.crypto.PaymentServiceInjector;
import phonechange.PhoneChangeScreen;
import app.login2.PhoneConfirmFragment;
import phoneconfirm.PhoneConfirmFragmentInjector;
import phoneverification.PhoneChangeVerificationInjector;
import phonechange2.PhoneChangeVerificationPresenter;
import pin.PinSettingsFragment;
import pin.PinSettingsFragmentInjector;
import app.login5.ServiceBinder;
import notifications.api.PushApiService;
import app.rating2.RateAppSharedPreferences;
import rateapp.RateAppHelperFactory;
import rateapp.RateAppStore;
import app.rating.RateAppStoreFactory;
import rating.RateAppStoreModule;
import bi.SodexoRepository;
import repository.SodexoRepositoryModule;
import app.home.HomePresenter;
import security.SecurityFragmentInjector;
import payment.crypto.PaymentModule;
import services.ServiceComponent;
import sessioncache.SessionCacheModule;
import sessioncache.SessionCacheScreenInjector;
import sessionui.SessionCacheFragmentInjector;
import signin.LoginPresenterInjector;
import app.login.SodexoConnectLoginPresenter;
import sodexoconnect.SodexoConnectLoginPresenterInjector;
import specialoffers.SpecialOffersInjector;
import specialoffers.SpecialOffersPresenter;
import time.Clock;
import time.ClockModule;
import filter.TransactionsPresenter;
import app.update.ForceUpdatePresenter;
import app.update.LoginPrefs;
import update.LoginPrefsModule;
import app.payment2.PaymentCardRepository;
import wallet.PaymentCardRepositoryModule;
import workshopapi.WorkshopApiModule;
import workshop2.MapFragment;
import workshopmap.MapFragmentInjector;
import workshop2.WorkshopFilterPresenter;
import workshop2.WorkshopFilterPresenterFactory;
import workshopmap.WorkshopFilterPresenterFactoryModule;
import workshop2.WorkshopFiltersDialog;
import workshopmap.WorkshopFiltersDialogInjector;
import workshop2.WorkshopMapPresenter;
import workshop2.WorkshopPresenterFactory;
import workshopmap.WorkshopPresenterFactoryModule;
import app.location.WorkshopRepository;
import workshops.WorkshopRepositoryModule;

/**
 * Entry point for building the component; holds no state, and all graph state lives in the
 * ComponentImpl that its Builder returns.
 */
public final class AppInjector {
    /**
     * Returns a fresh Builder each call, so separate builds produce separate graphs with separate
     * cached instances.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects modules before build; setAppModule must be called first, or build throws.
     */
    public static final class Builder {
        private RateAppStoreFactory helperModule;
        private AppModule appModule;

        private Builder() {}

        /**
         * Preconditions.checkNotNull throws NullPointerException on a null module, so a null is
         * rejected here and never reaches build.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Checks the required module, fills in defaults, then constructs the component, which
         * wires all of its providers at once in its constructor.
         */
        public AppComponent build() {
            // Throws IllegalStateException naming AppModule if setAppModule was never called.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // A missing RateAppStoreFactory is not an error: a default one made with its
            // no-argument constructor is used instead.
            if (this.helperModule == null) {
                this.helperModule = new RateAppStoreFactory();
            }

            return new ComponentImpl(this.appModule, this.helperModule);
        }
    }

    /**
     * Owns every shared provider. A singleton-style dependency is cached per ComponentImpl
     * instance, not per process, so building two components gives two sets of instances.
     */
    private static final class ComponentImpl implements AppComponent {
        /**
         * Points to this same object and is passed to each sub-injector, which then reads the
         * provider fields directly.
         */
        private final ComponentImpl self;
        private final AppModule appModule;
        private final RateAppStoreFactory helperModule;
        /**
         * Created once when the component is constructed and returned as the same object by every
         * getPresenterStore call.
         */
        private final PresenterStore presenterStore = new PresenterStore();
        /**
         * Provider fields are all set in initialize. They stay null until then, so nothing may
         * read them before the constructor finishes.
         */
        private dagger.internal.Provider<Clock> clockProvider;
        private dagger.internal.Provider<FilterDatabase> filterDatabaseProvider;
        private dagger.internal.Provider<WorkshopPresenterFactory> adapterProvider;
        private dagger.internal.Provider<fulltext.FulltextResultsPresenterFactory> repositoryProvider;
        private dagger.internal.Provider<WorkshopFilterPresenterFactory> storeProvider;
        private dagger.internal.Provider<WorkshopRepository> dataSourceProvider;
        private dagger.internal.Provider<Context> contextProvider;
        private dagger.internal.Provider<LoginPrefs> prefsProvider;
        private dagger.internal.Provider<SodexoRepository> apiProvider;
        private dagger.internal.Provider<DeviceTagRepository> interceptorProvider;
        private dagger.internal.Provider<SessionStore> sessionManagerProvider;
        private dagger.internal.Provider<AccountRepository> userRepositoryProvider;
        private dagger.internal.Provider<ForceUpdateService> cacheProvider;
        private dagger.internal.Provider<RateAppSharedPreferences> cardsProvider;
        private dagger.internal.Provider<LoginManager> syncProvider;
        private dagger.internal.Provider<app.payment4.CardTokenRepository> mealProvider;
        private dagger.internal.Provider<CardService> locationProvider;
        private dagger.internal.Provider<CardKeyManager> paymentProvider;
        private dagger.internal.Provider<CertificateEnroller> networkProvider;
        private dagger.internal.Provider<PaymentPrefs> tokenStoreProvider;
        private dagger.internal.Provider<PaymentCardRepository> walletProvider;
        private dagger.internal.Provider<TokenManager> balanceProvider;
        private dagger.internal.Provider<ApiClient> retrofitProvider;
        private dagger.internal.Provider<device.DeviceInfoManager> ticketProvider;
        private dagger.internal.Provider<PaymentCardManager> cardRepositoryProvider;
        private dagger.internal.Provider<onboarding.OnboardingPreferences> preferencesProvider;
        private dagger.internal.Provider<app.workshop.api.WorkshopRepository> mapProvider;

        /**
         * Stores both modules before calling initialize, because createCardsHelper and the
         * injectors later read appModule and helperModule from these fields.
         */
        private ComponentImpl(AppModule appModule, RateAppStoreFactory helperModule) {
            this.self = this;
            this.appModule = appModule;
            this.helperModule = helperModule;
            this.initialize(appModule, helperModule);
        }

        // Providers are created in dependency order: each one only receives providers set above it.
        private void initialize(final AppModule appModule, final RateAppStoreFactory helperModule) {
            // DoubleCheck.provider caches the first value it gets and returns that same instance
            // on later get calls, with locking so concurrent first calls still yield one instance.
            this.clockProvider = DoubleCheck.provider(ClockModule.a());
            // Not wrapped in a caching provider here, so whether the Context is reused depends on
            // the provider returned by AppModuleProviders.a.
            this.contextProvider = AppModuleProviders.a(appModule);
            this.prefsProvider = DoubleCheck.provider(LoginPrefsModule.a());
            // The ApiClient needs the Context and LoginPrefs providers, which is why both are
            // assigned on the lines above; moving this line earlier would pass null providers in.
            this.retrofitProvider = DoubleCheck.provider(ApiServiceProvider.create(this.contextProvider, this.prefsProvider));
            // Not wrapped in DoubleCheck, so any reuse of the repository depends on
            // SodexoRepositoryModule.a. Every repository it yields is built on the single cached
            // ApiClient.
            this.apiProvider = SodexoRepositoryModule.a(this.retrofitProvider);
            // Like the line above, this depends on the cached ApiClient and adds no caching of its
            // own.
            this.interceptorProvider = DeviceTagRepositoryModule.a(this.retrofitProvider);
            this.sessionManagerProvider = DoubleCheck.provider(SessionCacheFactory.getInstance());
            // The AccountRepository combines five earlier providers. It is cached, and most
            // injectors below hand this one instance to every screen.
            this.userRepositoryProvider = DoubleCheck.provider(ServiceFactory.create(this.contextProvider, this.apiProvider, this.interceptorProvider, this.sessionManagerProvider, this.prefsProvider));
            this.cacheProvider = ForceUpdateServiceModule.a(this.retrofitProvider);
            this.cardsProvider = DoubleCheck.provider(RateAppHelperFactory.a());
            // The LoginManager depends on the AccountRepository provider, so it must come after
            // that line; it is cached and shared by all the injection methods below.
            this.syncProvider = DoubleCheck.provider(LoginManagerModule.a(this.apiProvider, this.prefsProvider, this.cacheProvider, this.userRepositoryProvider, this.cardsProvider));
            this.locationProvider = DoubleCheck.provider(CardServiceModule.a(this.retrofitProvider));
            // Both the key manager and the certificate enroller below depend on the Context and
            // account providers, so the key manager comes before the enroller.
            this.paymentProvider = DoubleCheck.provider(CardKeyManagerModule.a(this.contextProvider, this.userRepositoryProvider));
            this.networkProvider = DoubleCheck.provider(CertificateEnrollerModule.a(this.contextProvider, this.paymentProvider));
            this.tokenStoreProvider = DoubleCheck.provider(PaymentPrefsFactory.a());
            // The card repository and the TokenManager on the next line share the same cached key
            // manager and prefs, so they work on one consistent state.
            this.walletProvider = DoubleCheck.provider(PaymentCardRepositoryModule.a(this.contextProvider, this.tokenStoreProvider, this.paymentProvider));
            this.balanceProvider = DoubleCheck.provider(TokenManagerFactory.a(this.walletProvider, this.paymentProvider));
            this.ticketProvider = DoubleCheck.provider(PaymentCardKeyFactoryModule.a(this.tokenStoreProvider));
            // Takes seven providers, all assigned above. Each is cached except the repository
            // provider reached through the account provider, so this manager shares its
            // collaborators with the payment service and presenters.
            this.cardRepositoryProvider = DoubleCheck.provider(PaymentCardManagerModule.a(this.locationProvider, this.networkProvider, this.paymentProvider, this.walletProvider, this.userRepositoryProvider, this.balanceProvider, this.ticketProvider));
            this.preferencesProvider = DoubleCheck.provider(SessionCacheModule.a());
            // Reuses the cached TokenManager and card repository instead of creating its own, so
            // token and card state stay shared with the payment manager.
            this.mealProvider = DoubleCheck.provider(CardsRepositoryModule.a(this.balanceProvider, this.walletProvider));
            this.mapProvider = WorkshopApiModule.a(this.retrofitProvider);
            // SingleCheck caches the first value but takes no lock, so two threads calling get at
            // the same time could each create a FilterDatabase. It also receives appModule
            // directly, alongside the Context provider.
            this.filterDatabaseProvider = SingleCheck.provider(FilterDatabaseModule.a(appModule, this.contextProvider));
            // The workshop repository is cached and then shared by the three presenter factories
            // below, so map, filter and full-text screens read one data source.
            this.dataSourceProvider = DoubleCheck.provider(WorkshopRepositoryModule.a(this.mapProvider, this.userRepositoryProvider, this.filterDatabaseProvider));
            this.adapterProvider = DoubleCheck.provider(WorkshopPresenterFactoryModule.a(this.dataSourceProvider));
            this.repositoryProvider = DoubleCheck.provider(FilterPresenterFactory.a(this.dataSourceProvider));
            this.storeProvider = DoubleCheck.provider(WorkshopFilterPresenterFactoryModule.a(this.dataSourceProvider));
        }

        /**
         * Returns a new ActivityInjector on each call; these are cheap wrappers, because state
         * comes from this component's cached providers.
         */
        @Override
        public ActivityComponent activityInjector() {
            return new ActivityInjector(this.self);
        }

        /**
         * Throws NullPointerException on a null FragmentModule. Otherwise it builds a new
         * FragmentInjector bound to this component.
         */
        @Override
        public FragmentComponent fragmentInjector(FragmentModule module) {
            Preconditions.checkNotNull(module);
            return new FragmentInjector(this.self, module);
        }

        /**
         * Despite the method name, this returns the ViewInjector, which covers presenters,
         * fragments and dialogs sharing the login and account dependencies.
         */
        @Override
        public ViewComponent serviceInjector() {
            return new ViewInjector(this.self);
        }

        /**
         * Rejects a null PaymentModule and returns a ServiceInjector that reads the payment
         * providers of this component.
         */
        @Override
        public ServiceComponent workerInjector(PaymentModule module) {
            Preconditions.checkNotNull(module);
            return new ServiceInjector(this.self, module);
        }

        @Override
        public PresenterStore getPresenterStore() {
            return this.presenterStore;
        }

        /**
         * Goes through the DoubleCheck wrapper, so every call returns the same Clock for the life
         * of this component.
         */
        @Override
        public Clock getClock() {
            return this.clockProvider.get();
        }

        /**
         * Rejects a null ObjectModule and returns an injector that is only used for the workshop
         * filters dialog.
         */
        @Override
        public ObjectComponent objectInjector(ObjectModule module) {
            Preconditions.checkNotNull(module);
            return new ObjectInjector(this.self, module);
        }

        /**
         * Builds a new repository on each call around the shared cached ApiClient; it does not go
         * through apiProvider, so callers get distinct repository objects.
         */
        private SodexoRepository createApiClient() {
            return new SodexoRepository(this.retrofitProvider.get());
        }

        /**
         * Not cached: each call passes helperModule, the value from AppModuleProviders.c and the
         * cached RateAppSharedPreferences to RateAppStoreModule.a, so MainActivity and
         * CardsFragment each receive their own result.
         */
        private RateAppStore createCardsHelper() {
            return RateAppStoreModule.a(this.helperModule, AppModuleProviders.c(this.appModule), this.cardsProvider.get());
        }
    }

    /**
     * Injects background services; both of its entry points fill fields from the component's
     * cached providers, so a service shares payment and account state with the UI.
     */
    private static final class ServiceInjector implements ServiceComponent {
        private final ComponentImpl component;
        private final ServiceInjector self = this;

        private ServiceInjector(ComponentImpl component, PaymentModule module) {
            this.component = component;
        }

        /**
         * Passes the cached card repository, TokenManager and PaymentPrefs to the service in that
         * order. Because these are DoubleCheck-backed, repeated injections hand over the same
         * three instances.
         */
        private SodexoPaymentService injectPaymentService(SodexoPaymentService service) {
            PaymentServiceInjector.injectGatewayClient(service, (PaymentCardRepository) this.component.walletProvider.get());
            PaymentServiceInjector.injectTokenStore(service, (TokenManager) this.component.balanceProvider.get());
            PaymentServiceInjector.injectRequestSigner(service, (PaymentPrefs) this.component.tokenStoreProvider.get());
            return service;
        }

        @Override
        public void injectMessaging(SodexoFirebaseMessagingService service) {
            injectMessagingService(service);
        }

        @Override
        public void injectPayment(SodexoPaymentService service) {
            injectPaymentService(service);
        }

        /**
         * Passes the single cached AccountRepository to MessagingServiceInjector.a and returns the
         * same service object it was given.
         */
        private SodexoFirebaseMessagingService injectMessagingService(SodexoFirebaseMessagingService service) {
            MessagingServiceInjector.a(service, (AccountRepository) this.component.userRepositoryProvider.get());
            return service;
        }
    }

    /**
     * Injects activities; MainActivity and the consent screen share one config value, taken from
     * appModule through AppConfigProvider.a.
     */
    private static final class ActivityInjector implements ActivityComponent {
        private final ComponentImpl component;
        private final ActivityInjector self = this;

        private ActivityInjector(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public void injectRegistration(RegistrationActivity activity) {
        }

        @Override
        public void injectMain(MainActivity activity) {
            injectMainActivity(activity);
        }

        @Override
        public void injectOneTrust(OneTrustActivity activity) {
            injectOneTrustActivity(activity);
        }

        @Override
        public void injectPhoneNumber(PhoneNumberActivity activity) {
        }

        /**
         * Calls createCardsHelper once per injection, so each MainActivity gets a fresh result,
         * while the config value comes from AppConfigProvider.a on the stored appModule.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityInjector.a(instance, this.component.createCardsHelper());
            MainActivityInjector.b(instance, AppConfigProvider.a(this.component.appModule));
            return instance;
        }

        /**
         * Takes only the config value from AppConfigProvider.a on the component's appModule; no
         * cached provider is touched.
         */
        private OneTrustActivity injectOneTrustActivity(OneTrustActivity instance) {
            OneTrustActivityInjector.a(instance, AppConfigProvider.a(this.component.appModule));
            return instance;
        }
    }

    /**
     * Injects fragments from the component's providers; the FragmentModule is accepted when the
     * injector is built, but no value here is read from it.
     */
    private static final class FragmentInjector implements FragmentComponent {
        private final ComponentImpl component;
        private final FragmentInjector self = this;

        private FragmentInjector(ComponentImpl component, FragmentModule module) {
            this.component = component;
        }

        /**
         * Like MainActivity, each CardsFragment receives a newly made result from
         * createCardsHelper, not a shared one.
         */
        private CardsFragment injectCardsFragment(CardsFragment instance) {
            CardsFragmentInjector.a(instance, this.component.createCardsHelper());
            return instance;
        }

        /**
         * Gives the MapFragment the cached WorkshopPresenterFactory, so every map fragment is
         * backed by the same workshop repository.
         */
        private MapFragment injectSelector(MapFragment instance) {
            MapFragmentInjector.a(instance, (WorkshopPresenterFactory) this.component.adapterProvider.get());
            return instance;
        }

        /**
         * Gives the full-text results fragment the cached FulltextResultsPresenterFactory, which
         * is built on the same workshop repository as the map.
         */
        private fulltext.FulltextResultsFragment injectFilter(fulltext.FulltextResultsFragment instance) {
            FilterFragmentInjector.a(instance, (fulltext.FulltextResultsPresenterFactory) this.component.repositoryProvider.get());
            return instance;
        }

        @Override
        public void injectCards(CardsFragment instance) {
            injectCardsFragment(instance);
        }

        /**
         * Receives a MapFragment and routes it to injectSelector, so the method name does not
         * describe what it injects.
         */
        @Override
        public void injectFooter(MapFragment instance) {
            injectSelector(instance);
        }

        @Override
        public void injectFilterFragment(fulltext.FulltextResultsFragment instance) {
            injectFilter(instance);
        }
    }

    /**
     * Injects the workshop filters dialog only; the ObjectModule passed to the constructor is
     * accepted and not used afterwards.
     */
    private static final class ObjectInjector implements ObjectComponent {
        private final ComponentImpl component;
        private final ObjectInjector self = this;

        private ObjectInjector(ComponentImpl component, ObjectModule module) {
            this.component = component;
        }

        /**
         * Gives the dialog the cached WorkshopFilterPresenterFactory, which shares the workshop
         * repository with the map and full-text factories.
         */
        private WorkshopFiltersDialog injectProvider(WorkshopFiltersDialog instance) {
            WorkshopFiltersDialogInjector.a(instance, (WorkshopFilterPresenterFactory) this.component.storeProvider.get());
            return instance;
        }

        @Override
        public void injectMembers(WorkshopFiltersDialog instance) {
            injectProvider(instance);
        }
    }

    /**
     * Each injection method here starts with the same two steps: BaseMembersInjector.b gets the
     * cached AccountRepository and BaseMembersInjector.a gets the cached LoginManager, and then
     * type-specific values follow. Keep that pair in any new method so the new screen shares
     * session state with the others.
     */
    private static final class ViewInjector implements ViewComponent {
        private final ComponentImpl component;
        private final ViewInjector self = this;

        private ViewInjector(ComponentImpl component) {
            this.component = component;
        }

        /**
         * Creates a new PushApiService on each call around the shared cached ApiClient, so each
         * notifications screen gets its own service object.
         */
        private PushApiService createAiHelper() {
            return new PushApiService((ApiClient) this.component.retrofitProvider.get());
        }

        private AddCardCountdownPresenter injectAddCardCountdownPresenterMembers(AddCardCountdownPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * AccountRepository is passed twice, once through BaseMembersInjector.b and once through
         * CardTopUpMembers.a. Both calls receive the same cached instance.
         */
        private CardTopUpPresenter injectCardTopUpPresenterMembers(CardTopUpPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            CardTopUpMembers.a(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            return instance;
        }

        private CountdownDialog injectCountdownDialogMembers(CountdownDialog instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private CardInfoPresenter injectCardInfoPresenterMembers(CardInfoPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Adds the cached PaymentCardManager after the common pair, so card registration works on
         * the same manager as the cards list and accounts screens.
         */
        private CardRegistrationOtpPresenter injectCardRegistrationOtpPresenterMembers(CardRegistrationOtpPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            CardRegistrationOtpInjector.a(instance, (PaymentCardManager) this.component.cardRepositoryProvider.get());
            return instance;
        }

        /**
         * Gets the most values of any presenter here: after the common pair come the
         * PaymentCardManager, the PaymentPrefs and the CardTokenRepository. All five are cached,
         * so the cards screen and the payment service share one token and card state.
         */
        private CardsPresenter injectCardsPresenterMembers(CardsPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            CardsPresenterMembers.a(instance, (PaymentCardManager) this.component.cardRepositoryProvider.get());
            CardsPresenterMembers.b(instance, (PaymentPrefs) this.component.tokenStoreProvider.get());
            CardsPresenterMembers.c(instance, (app.payment4.CardTokenRepository) this.component.mealProvider.get());
            return instance;
        }

        /**
         * Passes the AccountRepository again through ServiceBinder.bindDependency; as with the
         * common step, it is the same cached instance.
         */
        private app.login5.LoginPresenter injectProfileFragmentMembers(app.login5.LoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            ServiceBinder.bindDependency(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            return instance;
        }

        private WorkshopFilterPresenter injectWorkshopFilterPresenterMembers(WorkshopFilterPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private ForceUpdatePresenter injectForceUpdatePresenterMembers(ForceUpdatePresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private app.main.LoginPresenter injectHomeFragmentMembers(app.main.LoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private more.MorePresenter injectSettingsDialogMembers(more.MorePresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Adds the cached LoginPrefs, which is the same object the ApiClient was built with in
         * initialize.
         */
        private PinSettingsFragment injectPinSettingsFragmentMembers(PinSettingsFragment instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            PinSettingsFragmentInjector.a(instance, (LoginPrefs) this.component.prefsProvider.get());
            return instance;
        }

        /**
         * The repository from createApiClient is made anew for each injection, while the
         * PaymentCardManager is the shared cached one.
         */
        private AccountsPresenter injectAccountsPresenterMembers(AccountsPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            AccountsPresenterInjector.a(instance, this.component.createApiClient());
            AccountsPresenterInjector.b(instance, (PaymentCardManager) this.component.cardRepositoryProvider.get());
            return instance;
        }

        /**
         * Adds the cached OnboardingPreferences; the onboarding presenter and the connect-login
         * presenter receive this same instance too.
         */
        private newcustomscreen.NewCustomPresenter injectSessionCacheFragmentMembers(newcustomscreen.NewCustomPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            SessionCacheFragmentInjector.a(instance, (onboarding.OnboardingPreferences) this.component.preferencesProvider.get());
            return instance;
        }

        private TransactionsPresenter injectTransactionsPresenterMembers(TransactionsPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private DeviceListFragment injectDeviceListFragmentMembers(DeviceListFragment instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private WorkshopMapPresenter injectWorkshopMapPresenterMembers(WorkshopMapPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private OnboardingFragmentInjectable injectOnboardingFragmentMembers(OnboardingFragmentInjectable instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Same shape as injectSessionCacheFragmentMembers, but for the onboarding presenter: the
         * common pair, then the shared OnboardingPreferences through SessionCacheScreenInjector.a.
         */
        private onboardingscreen.OnboardingPresenter injectSessionCacheScreenMembers(onboardingscreen.OnboardingPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            SessionCacheScreenInjector.a(instance, (onboarding.OnboardingPreferences) this.component.preferencesProvider.get());
            return instance;
        }

        private OtpFragment injectOtpFragmentMembers(OtpFragment instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * The LoginManager is handed over twice, first by the common step and then by
         * PhoneConfirmFragmentInjector.a. Both receive the same cached instance.
         */
        private PhoneConfirmFragment injectPhoneConfirmFragmentMembers(PhoneConfirmFragment instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            PhoneConfirmFragmentInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * After the common pair, FieldBinder gets the cached LoginPrefs as secondary record and
         * the cached LoginManager as primary record, so LoginManager reaches this presenter twice.
         */
        private app.binding.LoginPresenter injectBindingLoginPresenterMembers(app.binding.LoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            FieldBinder.setSecondaryRecord(instance, (LoginPrefs) this.component.prefsProvider.get());
            FieldBinder.setPrimaryRecord(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private app.login3.LoginPresenter injectSignInLoginPresenterMembers(app.login3.LoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            LoginPresenterInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Only the common pair is applied; the method returns the same presenter it was given.
         */
        private PhoneChangePresenter injectPhoneChange(PhoneChangePresenter phoneChangePresenter) {
            BaseMembersInjector.b(phoneChangePresenter, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(phoneChangePresenter, (LoginManager) this.component.syncProvider.get());
            return phoneChangePresenter;
        }

        private ChangePasswordFragment injectChangePasswordFragmentMembers(ChangePasswordFragment instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * AccountRepository is passed both by the common step and by
         * PhoneChangeVerificationInjector.a; both are the single cached instance.
         */
        private PhoneChangeVerificationPresenter injectPhoneChangeVerificationPresenterMembers(PhoneChangeVerificationPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            PhoneChangeVerificationInjector.a(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            return instance;
        }

        private PhoneChangeScreen injectPhoneChangeScreenMembers(PhoneChangeScreen phoneChangeScreen) {
            BaseMembersInjector.b(phoneChangeScreen, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(phoneChangeScreen, (LoginManager) this.component.syncProvider.get());
            return phoneChangeScreen;
        }

        private AccountDetailsPresenter injectAccountDetailsPresenterMembers(AccountDetailsPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            AccountDetailsInjector.a(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            return instance;
        }

        /**
         * Calls createAiHelper, so each notifications history fragment gets a new PushApiService.
         * It then passes the shared AccountRepository again through the b helper.
         */
        private NotificationsHistoryFragment injectNotificationsHistoryFragmentMembers(NotificationsHistoryFragment instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            NotificationsHistoryFragmentInjector.a(instance, this.createAiHelper());
            NotificationsHistoryFragmentInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            return instance;
        }

        /**
         * Handles login.LoginPresenter with only the common pair. Compare
         * injectLoginPresenterMembers below, which takes the same type and adds LoginPrefs; the
         * public entry point chosen decides which set of fields is filled.
         */
        private login.LoginPresenter injectNotificationSettingsPresenterMembers(login.LoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Takes a HomePresenter despite the method name; after the common pair it passes the
         * cached LoginPrefs through SecurityFragmentInjector.a.
         */
        private HomePresenter injectSecurityFragmentMembers(HomePresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            SecurityFragmentInjector.a(instance, (LoginPrefs) this.component.prefsProvider.get());
            return instance;
        }

        private RegistrationPresenter injectRegistrationPresenterMembers(RegistrationPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            PaymentMethodsInjector.a(instance, (PaymentCardManager) this.component.cardRepositoryProvider.get());
            return instance;
        }

        /**
         * Same parameter type as injectNotificationSettingsPresenterMembers, plus the cached
         * LoginPrefs through LoginInjector.a; reached only from
         * injectLoginPresenter(login.LoginPresenter).
         */
        private login.LoginPresenter injectLoginPresenterMembers(login.LoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            LoginInjector.a(instance, (LoginPrefs) this.component.prefsProvider.get());
            return instance;
        }

        /**
         * Passes three more shared values after the common pair: LoginPrefs through b,
         * OnboardingPreferences through c, then LoginManager through a. That last one is the
         * instance already given by the common step.
         */
        private SodexoConnectLoginPresenter injectSodexoConnectLoginPresenterMembers(SodexoConnectLoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            SodexoConnectLoginPresenterInjector.b(instance, (LoginPrefs) this.component.prefsProvider.get());
            SodexoConnectLoginPresenterInjector.c(instance, (onboarding.OnboardingPreferences) this.component.preferencesProvider.get());
            SodexoConnectLoginPresenterInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Adds LoginPrefs and then LoginManager through LoginPresenterMembers; all values are the
         * component-wide cached instances.
         */
        private pj.LoginPresenter injectLoginScreenPresenterMembers(pj.LoginPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            LoginPresenterMembers.b(instance, (LoginPrefs) this.component.prefsProvider.get());
            LoginPresenterMembers.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Like the accounts presenter, it receives a repository newly built by createApiClient on
         * each injection, not the apiProvider one.
         */
        private SpecialOffersPresenter injectSpecialOffersPresenterMembers(SpecialOffersPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            SpecialOffersInjector.a(instance, this.component.createApiClient());
            return instance;
        }

        private InjectedFragment injectInjectedFragmentMembers(InjectedFragment instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        private fulltext.FulltextResultsPresenter injectFilterViewMembers(fulltext.FulltextResultsPresenter instance) {
            BaseMembersInjector.b(instance, (AccountRepository) this.component.userRepositoryProvider.get());
            BaseMembersInjector.a(instance, (LoginManager) this.component.syncProvider.get());
            return instance;
        }

        /**
         * Each public override forwards to the matching private members method and ignores the
         * returned instance, because injection mutates the object passed in.
         */
        @Override
        public void injectCardRegistrationOtpPresenter(CardRegistrationOtpPresenter instance) {
            injectCardRegistrationOtpPresenterMembers(instance);
        }

        @Override
        public void injectCardsPresenter(CardsPresenter instance) {
            injectCardsPresenterMembers(instance);
        }

        /**
         * Takes a HomePresenter and applies the security-fragment injection, which adds LoginPrefs
         * to the common pair.
         */
        @Override
        public void injectSecurityFragment(HomePresenter instance) {
            injectSecurityFragmentMembers(instance);
        }

        @Override
        public void injectAddCardCountdownPresenter(AddCardCountdownPresenter instance) {
            injectAddCardCountdownPresenterMembers(instance);
        }

        @Override
        public void injectCountdownDialog(CountdownDialog instance) {
            injectCountdownDialogMembers(instance);
        }

        @Override
        public void injectOtpFragment(OtpFragment instance) {
            injectOtpFragmentMembers(instance);
        }

        @Override
        public void injectCardTopUpPresenter(CardTopUpPresenter instance) {
            injectCardTopUpPresenterMembers(instance);
        }

        @Override
        public void injectTransactionsPresenter(TransactionsPresenter instance) {
            injectTransactionsPresenterMembers(instance);
        }

        @Override
        public void injectWorkshopFilterPresenter(WorkshopFilterPresenter instance) {
            injectWorkshopFilterPresenterMembers(instance);
        }

        /**
         * injectLoginPresenter is overloaded on four different LoginPresenter types (app.binding,
         * login, app.login3, pj). Java picks the overload from the static type at the call site,
         * so a caller must hold the exact type to get the right set of fields.
         */
        @Override
        public void injectLoginPresenter(app.binding.LoginPresenter instance) {
            injectBindingLoginPresenterMembers(instance);
        }

        /**
         * Adds LoginPrefs for login.LoginPresenter; the same object passed to
         * injectNotificationSettingsPresenter receives only the common pair.
         */
        @Override
        public void injectLoginPresenter(login.LoginPresenter instance) {
            injectLoginPresenterMembers(instance);
        }

        @Override
        public void injectSettingsDialog(more.MorePresenter instance) {
            injectSettingsDialogMembers(instance);
        }

        @Override
        public void injectLoginPresenter(app.login3.LoginPresenter instance) {
            injectSignInLoginPresenterMembers(instance);
        }

        @Override
        public void injectProfileFragment(app.login5.LoginPresenter instance) {
            injectProfileFragmentMembers(instance);
        }

        @Override
        public void injectPinSettingsFragment(PinSettingsFragment instance) {
            injectPinSettingsFragmentMembers(instance);
        }

        @Override
        public void injectPhoneConfirmFragment(PhoneConfirmFragment instance) {
            injectPhoneConfirmFragmentMembers(instance);
        }

        @Override
        public void injectForceUpdatePresenter(ForceUpdatePresenter instance) {
            injectForceUpdatePresenterMembers(instance);
        }

        @Override
        public void injectPhoneChangeVerificationPresenter(PhoneChangeVerificationPresenter instance) {
            injectPhoneChangeVerificationPresenterMembers(instance);
        }

        /**
         * Receives app.main.LoginPresenter despite the name and applies only the common account
         * and login-manager pair.
         */
        @Override
        public void injectHomeFragment(app.main.LoginPresenter instance) {
            injectHomeFragmentMembers(instance);
        }

        @Override
        public void injectAccountsPresenter(AccountsPresenter instance) {
            injectAccountsPresenterMembers(instance);
        }

        @Override
        public void injectRegistrationPresenter(RegistrationPresenter instance) {
            injectRegistrationPresenterMembers(instance);
        }

        @Override
        public void injectSpecialOffersPresenter(SpecialOffersPresenter instance) {
            injectSpecialOffersPresenterMembers(instance);
        }

        @Override
        public void injectWorkshopMapPresenter(WorkshopMapPresenter instance) {
            injectWorkshopMapPresenterMembers(instance);
        }

        @Override
        public void injectPhoneChangePresenter(PhoneChangePresenter phoneChangePresenter) {
            injectPhoneChange(phoneChangePresenter);
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment instance) {
            injectChangePasswordFragmentMembers(instance);
        }

        /**
         * Chooses the pj.LoginPresenter overload, which adds LoginPrefs and a second LoginManager
         * reference through LoginPresenterMembers.
         */
        @Override
        public void injectLoginPresenter(pj.LoginPresenter instance) {
            injectLoginScreenPresenterMembers(instance);
        }

        /**
         * Routes the onboarding presenter to the method that adds the shared
         * OnboardingPreferences.
         */
        @Override
        public void injectSessionCacheScreen(onboardingscreen.OnboardingPresenter instance) {
            injectSessionCacheScreenMembers(instance);
        }

        @Override
        public void injectSessionCacheFragment(newcustomscreen.NewCustomPresenter instance) {
            injectSessionCacheFragmentMembers(instance);
        }

        @Override
        public void injectOnboardingFragmentInjectable(OnboardingFragmentInjectable instance) {
            injectOnboardingFragmentMembers(instance);
        }

        @Override
        public void injectInjectedFragment(InjectedFragment instance) {
            injectInjectedFragmentMembers(instance);
        }

        @Override
        public void injectDeviceListFragment(DeviceListFragment instance) {
            injectDeviceListFragmentMembers(instance);
        }

        @Override
        public void injectAccountDetailsPresenter(AccountDetailsPresenter instance) {
            injectAccountDetailsPresenterMembers(instance);
        }

        @Override
        public void injectNotificationsHistoryFragment(NotificationsHistoryFragment instance) {
            injectNotificationsHistoryFragmentMembers(instance);
        }

        @Override
        public void injectCardInfoPresenter(CardInfoPresenter instance) {
            injectCardInfoPresenterMembers(instance);
        }

        /**
         * Same parameter type as the injectLoginPresenter overload at the line above 725 but
         * without LoginPrefs, so which of the two is called determines whether that field is set.
         */
        @Override
        public void injectNotificationSettingsPresenter(login.LoginPresenter instance) {
            injectNotificationSettingsPresenterMembers(instance);
        }

        @Override
        public void injectSodexoConnectLoginPresenter(SodexoConnectLoginPresenter instance) {
            injectSodexoConnectLoginPresenterMembers(instance);
        }

        @Override
        public void injectPhoneChangeScreen(PhoneChangeScreen phoneChangeScreen) {
            injectPhoneChangeScreenMembers(phoneChangeScreen);
        }

        /**
         * Applies only the common pair to the full-text results presenter; its factory comes from
         * the fragment injector, not from here.
         */
        @Override
        public void injectFilterView(fulltext.FulltextResultsPresenter instance) {
            injectFilterViewMembers(instance);
        }
    }
}
