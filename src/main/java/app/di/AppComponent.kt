/*
 * Holds the application-wide object graph: a set of numbered providers plus factory methods that
 * assemble objects from them. Each provider field is built from an index and this component,
 * either through ProviderSupport.create or wrapped as CachedProvider.of(ProviderFactory(...)).
 * Callers get a binding with get() and cast it to the type they expect. The companion's create
 * starts the token client on a new AppConfig, then builds the component around the application
 * context. ScreenComponent and the factory methods here read these providers when called, so each
 * factory call builds new wrapper objects around whatever the providers return.
 */
package app.di

import android.app.Application
import app.account.AccountInteractor
import app.casino.repository.AccountRepository
import app.casino.repository.RegistrationConfigurationDao
import app.casino.sync.RegistrationUseCase
import app.registration.RegistrationFormValidator
import app.sport.registration.RegistrationSportUseCases
import app.usecase.AppUtils
import app.viewmodels.ViewModelCreator
import password.PasswordValidator
import registration.validation.RegistrationRowValidator
import repository.AnalyticsRepository
import usecase.CryptographyManager
import android.content.Context
import android.content.SharedPreferences
import app.actions.BankConfigCacheHolder
import app.actions.NotificationDaoHolder
import app.analytics.AppHelper
import app.auth.MeridianApi
import app.casino.repository.AuthRepository
import app.casino.repository.SecureStorage
import app.casino.repository.WalletRepository
import app.credentials.CredentialStore
import app.chat.support.AppGateway
import app.chat.support.MeridianApiClient
import app.platform.GameLauncherHtml
import appcontext.ContextHolder
import balance.BalanceRepository
import checks.NullChecks
import com.bumptech.glide.d
import config.AppConfig
import config.AppModule
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import entry.ApplicationEntryPoint
import hosts.RetainedComponentHost
import hosts.ServiceComponentHost
import inject.CachedProvider
import inject.Provider
import retrofit2.Retrofit
import support.ProviderSupport

class AppComponent(

    @JvmField val appModule: AppModule,
    @JvmField val moduleHolder: modules.ModuleHolder,
    @JvmField val contextHolder: ContextHolder,
    @JvmField val appConfig: AppConfig

) : ApiEndpoints, ApplicationEntryPoint, RetainedComponentHost, ServiceComponentHost, GeneratedComponent
{
    // Holds the same object as this and adds no state of its own.
    @JvmField val self: AppComponent = this

    // Property initializers run in declaration order, and each one hands this to its factory
    // before the constructor has finished. A provider whose get() ran during construction could
    // therefore find the fields declared below it still null. The index argument, not the field's
    // name or position, decides which binding a provider yields, and the list is not sorted by
    // index (3 comes before 2, and 12 after 14).
    @JvmField val provider0: Provider = ProviderSupport.create(this, 0)
    @JvmField val provider3: Provider = ProviderSupport.create(this, 3)
    @JvmField val provider2: Provider = ProviderSupport.create(this, 2)
    @JvmField val provider4: Provider = ProviderSupport.create(this, 4)
    @JvmField val provider8: Provider = ProviderSupport.create(this, 8)
    @JvmField val provider10: Provider = ProviderSupport.create(this, 10)
    // Named fields like this one still go by index alone (here 11). Callers cast the get() result,
    // so an index that yields another type fails with ClassCastException at the caller's cast.
    @JvmField val applicationRepository: Provider = ProviderSupport.create(this, 11)
    @JvmField val provider13: Provider = ProviderSupport.create(this, 13)
    @JvmField val provider14: Provider = ProviderSupport.create(this, 14)
    @JvmField val provider12: Provider = ProviderSupport.create(this, 12)
    @JvmField val provider16: Provider = ProviderSupport.create(this, 16)
    @JvmField val provider17: Provider = ProviderSupport.create(this, 17)
    @JvmField val provider15: Provider = ProviderSupport.create(this, 15)
    @JvmField val provider19: Provider = ProviderSupport.create(this, 19)
    @JvmField val provider18: Provider = ProviderSupport.create(this, 18)
    @JvmField val provider21: Provider = ProviderSupport.create(this, 21)
    @JvmField val provider20: Provider = ProviderSupport.create(this, 20)
    @JvmField val provider23: Provider = ProviderSupport.create(this, 23)
    @JvmField val provider24: Provider = ProviderSupport.create(this, 24)
    @JvmField val provider25: Provider = ProviderSupport.create(this, 25)
    @JvmField val provider26: Provider = ProviderSupport.create(this, 26)
    @JvmField val provider27: Provider = ProviderSupport.create(this, 27)
    @JvmField val provider28: Provider = ProviderSupport.create(this, 28)
    @JvmField val provider22: Provider = ProviderSupport.create(this, 22)
    @JvmField val provider30: Provider = ProviderSupport.create(this, 30)
    // From here the fields use CachedProvider.of around a ProviderFactory instead of
    // ProviderSupport.create. The two kinds alternate in blocks, so moving a binding into another
    // block changes which wrapper serves it.
    @JvmField val provider31: Provider = CachedProvider.of(ProviderFactory(this, 31))
    // walletRepository is index 29 but is declared after 31. Both createBalanceRepository and
    // ScreenComponent.createRequestData read it.
    @JvmField val walletRepository: Provider = CachedProvider.of(ProviderFactory(this, 29))
    @JvmField val generalSharedPreferences: Provider = CachedProvider.of(ProviderFactory(this, 32))
    @JvmField val biometricPreference: Provider = CachedProvider.of(ProviderFactory(this, 33))
    @JvmField val provider9: Provider = CachedProvider.of(ProviderFactory(this, 9))
    @JvmField val provider34: Provider = CachedProvider.of(ProviderFactory(this, 34))
    @JvmField val provider7: Provider = CachedProvider.of(ProviderFactory(this, 7))
    @JvmField val provider35: Provider = CachedProvider.of(ProviderFactory(this, 35))
    @JvmField val provider36: Provider = CachedProvider.of(ProviderFactory(this, 36))
    @JvmField val retrofit: Provider = CachedProvider.of(ProviderFactory(this, 6))
    // retrofit (6) and meridianApi (5) are read together by createMeridianApiClient,
    // createTranslationRepository and ScreenComponent's MeridianRepository.
    @JvmField val meridianApi: Provider = CachedProvider.of(ProviderFactory(this, 5))
    @JvmField val provider1: Provider = CachedProvider.of(ProviderFactory(this, 1))
    @JvmField val provider39: Provider = CachedProvider.of(ProviderFactory(this, 39))
    @JvmField val provider38: Provider = CachedProvider.of(ProviderFactory(this, 38))
    @JvmField val provider40: Provider = CachedProvider.of(ProviderFactory(this, 40))
    @JvmField val menuRepository: Provider = CachedProvider.of(ProviderFactory(this, 37))
    @JvmField val provider41: Provider = CachedProvider.of(ProviderFactory(this, 41))
    @JvmField val provider43: Provider = CachedProvider.of(ProviderFactory(this, 43))
    @JvmField val authRepository: Provider = CachedProvider.of(ProviderFactory(this, 42))
    @JvmField val provider49: Provider = CachedProvider.of(ProviderFactory(this, 49))
    @JvmField val provider48: Provider = CachedProvider.of(ProviderFactory(this, 48))
    @JvmField val provider50: Provider = CachedProvider.of(ProviderFactory(this, 50))
    @JvmField val provider47: Provider = CachedProvider.of(ProviderFactory(this, 47))
    @JvmField val provider46: Provider = CachedProvider.of(ProviderFactory(this, 46))
    @JvmField val provider45: Provider = CachedProvider.of(ProviderFactory(this, 45))
    // ProviderSupport.create resumes for this block. casinoRepository (53), dataSource (63),
    // configurationRepository (71) and betInfoUseCase (72) below are cast by ScreenComponent to
    // CasinoRepository, AccountRepository, ConfigurationRepository and BraraTroRepository.
    @JvmField val provider52: Provider = ProviderSupport.create(this, 52)
    @JvmField val provider51: Provider = ProviderSupport.create(this, 51)
    @JvmField val provider44: Provider = ProviderSupport.create(this, 44)
    @JvmField val provider54: Provider = ProviderSupport.create(this, 54)
    @JvmField val provider56: Provider = ProviderSupport.create(this, 56)
    @JvmField val provider57: Provider = ProviderSupport.create(this, 57)
    @JvmField val provider58: Provider = ProviderSupport.create(this, 58)
    @JvmField val provider59: Provider = ProviderSupport.create(this, 59)
    @JvmField val provider60: Provider = ProviderSupport.create(this, 60)
    @JvmField val provider61: Provider = ProviderSupport.create(this, 61)
    @JvmField val provider62: Provider = ProviderSupport.create(this, 62)
    @JvmField val provider55: Provider = ProviderSupport.create(this, 55)
    @JvmField val casinoRepository: Provider = ProviderSupport.create(this, 53)
    @JvmField val provider66: Provider = ProviderSupport.create(this, 66)
    @JvmField val provider65: Provider = ProviderSupport.create(this, 65)
    @JvmField val provider64: Provider = ProviderSupport.create(this, 64)
    @JvmField val provider69: Provider = ProviderSupport.create(this, 69)
    @JvmField val provider70: Provider = ProviderSupport.create(this, 70)
    @JvmField val provider68: Provider = ProviderSupport.create(this, 68)
    @JvmField val provider67: Provider = ProviderSupport.create(this, 67)
    @JvmField val dataSource: Provider = ProviderSupport.create(this, 63)
    @JvmField val configurationRepository: Provider = ProviderSupport.create(this, 71)
    @JvmField val provider73: Provider = ProviderSupport.create(this, 73)
    @JvmField val betInfoUseCase: Provider = ProviderSupport.create(this, 72)
    @JvmField val provider76: Provider = ProviderSupport.create(this, 76)
    // Another CachedProvider block. regionRepository (74), bettingActions (83) and
    // selectionActions (92) from here feed createPipeline and createEntityHelper.
    @JvmField val provider77: Provider = CachedProvider.of(ProviderFactory(this, 77))
    @JvmField val provider75: Provider = CachedProvider.of(ProviderFactory(this, 75))
    @JvmField val regionRepository: Provider = CachedProvider.of(ProviderFactory(this, 74))
    @JvmField val provider81: Provider = CachedProvider.of(ProviderFactory(this, 81))
    @JvmField val provider82: Provider = CachedProvider.of(ProviderFactory(this, 82))
    @JvmField val provider80: Provider = CachedProvider.of(ProviderFactory(this, 80))
    @JvmField val provider79: Provider = CachedProvider.of(ProviderFactory(this, 79))
    @JvmField val provider78: Provider = CachedProvider.of(ProviderFactory(this, 78))
    @JvmField val provider85: Provider = CachedProvider.of(ProviderFactory(this, 85))
    @JvmField val provider84: Provider = CachedProvider.of(ProviderFactory(this, 84))
    @JvmField val provider86: Provider = CachedProvider.of(ProviderFactory(this, 86))
    @JvmField val bettingActions: Provider = CachedProvider.of(ProviderFactory(this, 83))
    @JvmField val provider90: Provider = CachedProvider.of(ProviderFactory(this, 90))
    @JvmField val provider91: Provider = CachedProvider.of(ProviderFactory(this, 91))
    @JvmField val provider89: Provider = CachedProvider.of(ProviderFactory(this, 89))
    @JvmField val provider88: Provider = CachedProvider.of(ProviderFactory(this, 88))
    @JvmField val provider87: Provider = CachedProvider.of(ProviderFactory(this, 87))
    @JvmField val provider94: Provider = CachedProvider.of(ProviderFactory(this, 94))
    @JvmField val provider93: Provider = CachedProvider.of(ProviderFactory(this, 93))
    @JvmField val selectionActions: Provider = CachedProvider.of(ProviderFactory(this, 92))
    @JvmField val provider97: Provider = CachedProvider.of(ProviderFactory(this, 97))
    @JvmField val provider96: Provider = CachedProvider.of(ProviderFactory(this, 96))
    @JvmField val provider95: Provider = CachedProvider.of(ProviderFactory(this, 95))
    @JvmField val provider100: Provider = CachedProvider.of(ProviderFactory(this, 100))
    @JvmField val provider99: Provider = CachedProvider.of(ProviderFactory(this, 99))
    // ProviderSupport.create again. gameRepository (111), homeCasinoRepository (115),
    // leagueRepository (119) and notificationRepository (121) are all read by
    // ScreenComponent.createPipeline.
    @JvmField val provider101: Provider = ProviderSupport.create(this, 101)
    @JvmField val provider98: Provider = ProviderSupport.create(this, 98)
    @JvmField val provider103: Provider = ProviderSupport.create(this, 103)
    @JvmField val provider102: Provider = ProviderSupport.create(this, 102)
    @JvmField val provider105: Provider = ProviderSupport.create(this, 105)
    @JvmField val provider104: Provider = ProviderSupport.create(this, 104)
    @JvmField val provider108: Provider = ProviderSupport.create(this, 108)
    @JvmField val provider109: Provider = ProviderSupport.create(this, 109)
    @JvmField val provider107: Provider = ProviderSupport.create(this, 107)
    @JvmField val provider110: Provider = ProviderSupport.create(this, 110)
    @JvmField val provider106: Provider = ProviderSupport.create(this, 106)
    @JvmField val provider113: Provider = ProviderSupport.create(this, 113)
    @JvmField val provider114: Provider = ProviderSupport.create(this, 114)
    @JvmField val provider112: Provider = ProviderSupport.create(this, 112)
    @JvmField val gameRepository: Provider = ProviderSupport.create(this, 111)
    @JvmField val provider117: Provider = ProviderSupport.create(this, 117)
    @JvmField val provider118: Provider = ProviderSupport.create(this, 118)
    @JvmField val provider116: Provider = ProviderSupport.create(this, 116)
    @JvmField val homeCasinoRepository: Provider = ProviderSupport.create(this, 115)
    @JvmField val provider120: Provider = ProviderSupport.create(this, 120)
    @JvmField val leagueRepository: Provider = ProviderSupport.create(this, 119)
    @JvmField val provider122: Provider = ProviderSupport.create(this, 122)
    @JvmField val notificationRepository: Provider = ProviderSupport.create(this, 121)
    @JvmField val provider127: Provider = ProviderSupport.create(this, 127)
    @JvmField val provider126: Provider = ProviderSupport.create(this, 126)
    // CachedProvider blocks run from here to the end. paymentMethodRepository (123), apiConfig
    // (134, cast to WorkSpecDaoHolder) and paymentMethodRemoteDataSource (135, cast to
    // PaymentApiClient) are among them.
    @JvmField val provider125: Provider = CachedProvider.of(ProviderFactory(this, 125))
    @JvmField val provider124: Provider = CachedProvider.of(ProviderFactory(this, 124))
    @JvmField val paymentMethodRepository: Provider = CachedProvider.of(ProviderFactory(this, 123))
    @JvmField val provider131: Provider = CachedProvider.of(ProviderFactory(this, 131))
    @JvmField val provider132: Provider = CachedProvider.of(ProviderFactory(this, 132))
    @JvmField val provider130: Provider = CachedProvider.of(ProviderFactory(this, 130))
    @JvmField val provider129: Provider = CachedProvider.of(ProviderFactory(this, 129))
    @JvmField val provider128: Provider = CachedProvider.of(ProviderFactory(this, 128))
    @JvmField val provider133: Provider = CachedProvider.of(ProviderFactory(this, 133))
    @JvmField val apiConfig: Provider = CachedProvider.of(ProviderFactory(this, 134))
    @JvmField val paymentMethodRemoteDataSource: Provider = CachedProvider.of(ProviderFactory(this, 135))
    @JvmField val provider136: Provider = CachedProvider.of(ProviderFactory(this, 136))
    @JvmField val provider139: Provider = CachedProvider.of(ProviderFactory(this, 139))
    @JvmField val provider138: Provider = CachedProvider.of(ProviderFactory(this, 138))
    @JvmField val provider140: Provider = CachedProvider.of(ProviderFactory(this, 140))
    @JvmField val provider137: Provider = CachedProvider.of(ProviderFactory(this, 137))
    @JvmField val provider143: Provider = CachedProvider.of(ProviderFactory(this, 143))
    @JvmField val provider144: Provider = CachedProvider.of(ProviderFactory(this, 144))
    @JvmField val provider145: Provider = CachedProvider.of(ProviderFactory(this, 145))
    @JvmField val provider142: Provider = CachedProvider.of(ProviderFactory(this, 142))
    @JvmField val provider146: Provider = CachedProvider.of(ProviderFactory(this, 146))
    @JvmField val provider141: Provider = CachedProvider.of(ProviderFactory(this, 141))

    // Each activity's retained component is built on this component.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(this)

    // Builds a new GameLauncherHtml on each call from the Application resolved from the held
    // context. That value goes through NullChecks.checkNotNull first, so a null stops here instead
    // of reaching the constructor. ScreenComponent calls this several times per request, giving
    // each consumer its own instance.
    fun createApplicationHelper(): GameLauncherHtml {

        val application: Application = d.q(contextHolder.context)
        NullChecks.checkNotNull(application)

        return GameLauncherHtml(
            application
        )
    }

    // Wraps the wallet repository with 1 as the second argument. ScreenComponent.createRequestData
    // builds its own BalanceRepository with 0 instead, so the two calls are not interchangeable.
    fun createBalanceRepository(): BalanceRepository
    {
        return BalanceRepository(walletRepository.get() as WalletRepository, 1)
    }

    // Builds a new AppGateway on each call from the general and biometric SharedPreferences,
    // passed in that order after the leading 1. Swapping them would put each preference set in the
    // other's slot. One createRequestData call reaches this three times: once directly and twice
    // through createPipeline.
    fun createAppGateway(): AppGateway {
        val generalPreferences = generalSharedPreferences.get() as SharedPreferences
        val biometricPreferences = biometricPreference.get() as SharedPreferences
        return AppGateway(
            1,
            generalPreferences,
            biometricPreferences
        )
    }

    // The accounts saved on the device, kept in the fingerprint sign-in's secure storage.
    /** The bank accounts' REST client (the option screens' repository). */
    fun createMeridianApiClient(): MeridianApiClient = createMeridianApiClient(this)

    /**
     * The translations' repository: the API with its Retrofit, and the translations' store. Its
     * variant 1 is the start's load (the stored ones, refreshed, or fetched); a language change fetches them.
     */
    fun createTranslationRepository(): app.translation.TranslationRepository = app.translation.TranslationRepository(
        com.google.android.gms.internal.measurement.j1_2(com.google.android.gms.internal.measurement.j1_2(meridianApi.get(), retrofit.get()),
            app.analytics.AnalyticsContainer(apiConfig.get() as app.actions.WorkSpecDaoHolder)), 1)

    // Creates the store, then assigns a new SecureStorage on the held context inside also, before
    // returning. The caller therefore never receives a store without storage, and each call gets
    // its own store and storage.
    fun createCredentialStore(): CredentialStore = CredentialStore().also { it.storage = SecureStorage(contextHolder.context) }

    // The registration form's validator: each field's row check (RegistrationRowValidator's
    // validation types: 6 e-mail, 7 names, 8 required only, 11 passport, 3 city, others the
    // street rule), the server checks of the e-mail and personal id, and the registration's
    // variant of the interactor that sends the form.
    fun createRegistrationFormValidator(): RegistrationFormValidator {
        // One RegistrationUseCase instance fills the validator's own slot and is also passed to
        // both CryptographyManager checks, so all three work through the same object.
        val registrationUseCase = ViewModelCreator.instance(RegistrationUseCase::class.java)
        // Each rows(n) call constructs a separate RegistrationRowValidator, so the repeated
        // rows(8) arguments are independent validators of the same type.
        val rows = { type: Int -> RegistrationRowValidator(type) }
        // The submit step pairs an AccountInteractor with AppUtils(0). The interactor is built
        // from the registration configuration DAO and the analytics repository, both looked up
        // through ViewModelCreator.
        val submit = RegistrationSportUseCases(
            AccountInteractor(ViewModelCreator.instance(RegistrationConfigurationDao::class.java), ViewModelCreator.instance(AnalyticsRepository::class.java)),
            AppUtils(0)
        )
        // Arguments are positional, so each validator's slot decides which field it checks.
        // Inserting or reordering one argument shifts every field after it; for example, rows(6)
        // is first and PasswordValidator is third.
        return RegistrationFormValidator(
            rows(6), rows(8), PasswordValidator(), rows(8), rows(8), rows(8), rows(8), rows(11), rows(8), rows(7), rows(8),
            registrationUseCase, rows(8), CryptographyManager(registrationUseCase, "EMAIL"), CryptographyManager(registrationUseCase, "PERSONAL_ID"),
            submit, rows(0), rows(3), ViewModelCreator.instance(AccountRepository::class.java)
        )
    }

    // Static factories exposed to Java through @JvmStatic. Every one except create takes an
    // existing component and builds new objects from its providers.
    companion object {

        /**
         * Builds the object graph on the application of [context]. The token client is started
         * here, on the token server that config.AppConfig names; the other bindings are built on
         * first use.
         */
        @JvmStatic
        fun create(context: Context): AppComponent {
            // The token client is started on the AppConfig before the component exists, so the
            // component receives a config whose client is already running.
            val appConfig = AppConfig()
            appConfig.initTokenClient()
            // Only context.applicationContext is kept, so an Activity passed in as context is not
            // held by the component.
            return AppComponent(AppModule(), modules.ModuleHolder(), ContextHolder(context.applicationContext), appConfig)
        }

        @JvmStatic
        fun createAppHelper(component: AppComponent): AppHelper {
            return AppHelper(
                bankConfigDao = component.provider2.get() as BankConfigCacheHolder,
                bankAccountDao = component.provider4.get() as NotificationDaoHolder
            )
        }

        @JvmStatic
        fun createMeridianApiClient(component: AppComponent): MeridianApiClient {
            val meridianApi = component.meridianApi.get() as MeridianApi
            val retrofit = component.retrofit.get() as Retrofit
            val client = MeridianApiClient()
            client.meridianApi = meridianApi
            client.retrofit = retrofit
            return client
        }

        @JvmStatic
        fun createAnalyticsContainer(component: AppComponent): AnalyticsContainer {
            return AnalyticsContainer(component.authRepository.get() as AuthRepository)
        }

    }
}
