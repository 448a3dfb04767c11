/*
 * Builds the objects of the app's dependency graph on request. get switches on the id and
 * constructs one binding, asking the component's numbered provider fields for the parts it needs,
 * and those fields resolve their own ids in turn. Most cases build a new object on each call, and
 * whether readers share it depends on the wrapper of the field they read. Most DAOs come from the
 * one MeridianDatabase reached through provider3, and the remote sources from the component's
 * Retrofit and MeridianApi fields.
 */
package app.di

import app.network2.CasinoBannerRemoteSource
import api.ApiService
import api.DistributionApi
import app.actions.AccountSource
import app.actions.BankAccountDaoHolder
import app.actions.BankConfigCacheHolder
import app.actions.BankConfigDaoHolder
import app.actions.BettingCache
import app.actions.BettingLocalSource
import app.actions.CacheDaoHolder
import app.actions.CasinoCache
import app.actions.CasinoDao
import app.actions.CasinoDaoHolder
import app.actions.CasinoGamesDao
import app.actions.CasinoNavigationCacheDao
import app.actions.CasinoNavigationDao
import app.actions.CasinoNavigationDao2
import app.actions.CasinoPromotionDao
import app.actions.CasinoProviderDao
import app.actions.CasinoSectionDao
import app.actions.CasinoSectionDao2
import app.actions.DatabaseDaoHolder
import app.actions.EventDao
import app.actions.GameDao
import app.actions.GameGroupDao
import app.actions.LimitConfigurationDao
import app.actions.LocalBetStore
import app.actions.MyAccountDao
import app.actions.NavigationDao
import app.actions.PaymentDaoHolder
import app.actions.PaymentMethodDao
import app.actions.RegistrationConfigurationDao
import app.actions.RoomStatementHolder
import app.actions.SelectionDao
import app.actions.TicketItemDao
import app.actions.UserSource
import app.actions.VirtualEventDaoHolder
import app.actions.WalletSource
import app.auth.AuthInterceptor
import app.auth.CasinoApi
import app.auth.DocumentApi
import app.auth.MeridianApi
import app.auth.MeridianAuthenticator
import app.auth.MonriConfirmApi
import app.auth.PaymentApi
import app.auth.StreamingApi
import app.casino.repository.AccountRepository
import app.casino.repository.ApplicationRepository
import app.casino.repository.AuthRepository
import app.casino.repository.BankAccountRepository
import app.casino.repository.BettingActions
import app.casino.repository.BraraTroRepository
import app.casino.repository.CasinoRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.GameGroupRepository
import app.casino.repository.GameRepository
import app.casino.repository.HomeCasinoRepository
import app.casino.repository.LeagueRepository
import app.casino.repository.MenuRepository
import app.casino.repository.NotificationRepository
import app.casino.repository.PaymentMethodRepository
import app.casino.repository.PromoRepository
import app.casino.repository.RegionRepository
import app.casino.repository.SelectionActions
import app.casino.repository.WalletRepository
import app.data.flow.BetBuilderStateHolder
import app.data.flow.CasinoBannerRepository
import app.data.flow.DaoBundle
import app.data.flow.EventRepository
import app.data.flow.GameGroupWriter
import app.data.flow.MyAccountRepository
import app.data.flow.NavigationRepository
import app.data.flow.RegistrationConfigurationRepository
import app.data.flow.SelectionRepository
import app.data.flow.SportRepository
import app.data.flow.TicketRepository
import app.data.flow.VirtualGamesRepository
import app.network2.AuthorizedApiService
import app.network2.BraraTroRemoteSource
import app.network2.TicketRemoteSource
import app.network2.VirtualGamesRemoteSource
import app.network2.CasinoRemoteDataSource
import app.network2.CasinoRemoteSource
import app.network2.ConfigurationRemoteSource
import app.network2.MeridianRemoteSource
import app.network2.MeridianService
import app.network2.MeridianSessionSource
import app.network2.PaymentApiClient
import app.network2.PublicApiService
import app.usecase.AppUseCases
import be.evvaria.distribution.android.data.room.APKDatabase
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.core.room.MeridianDatabase
import com.google.gson.Gson
import config.AppModule
import inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the binding of one provider field of [component]: [id] selects it, the binding's own
 * dependencies come from the component's other provider fields, and the wrapper around this
 * factory decides whether the result is kept. A local data source of app.data.flow stands where a
 * repository of app.casino.repository takes its local source.
 */
class ProviderFactory(@JvmField val component: AppComponent, @JvmField val id: Int) : Provider {

    /**
     * The first request for a repository can cascade through its DAOs, the database and the
     * network stack, since each dependency is fetched with get while building.
     */
    override fun get(): Any? {
        val component = component
        // Read on every call, even for ids that never use the context.
        val context = component.contextHolder.context
        return when (id) {
            0 -> component.moduleHolder.gson()
            // Calls the component's create methods instead of reading provider fields for its two
            // parts.
            1 -> BankAccountRepository(
                AppComponent.createAppHelper(component),
                AppComponent.createMeridianApiClient(component)
            )
            // Like the other DAO cases, goes through database(), so every DAO comes from whatever
            // provider3 yields.
            2 -> database().bankConfigCacheHolder()
            // The one case that builds the MeridianDatabase; the DAO cases reach it through
            // provider3.
            3 -> component.appModule.database(context)
            4 -> database().notificationDaoHolder()
            // Reads the component's retrofit field, the one retrofit() reads, and creates a proxy
            // for the MeridianApi interface.
            5 -> (component.retrofit.get() as Retrofit).create(MeridianApi::class.java)
            // Trace: provider7 yields the client, provider35 the Gson converter, which first asks
            // provider0 for Gson, and provider36 the base URL; toHttpUrl throws
            // IllegalArgumentException on a malformed URL.
            6 -> component.moduleHolder.retrofit(
                component.provider7.get() as OkHttpClient,
                component.provider35.get() as GsonConverterFactory,
                component.provider36.get() as HttpUrl
            )
            // The authenticator is taken at its first use, not here: it is built on the account
            // repository, whose remote source is built on this client's Retrofit.
            7 -> component.moduleHolder.okHttpClient(
                component.provider8.get() as AuthInterceptor,
                Authenticator { route, response ->
                    (component.provider9.get() as MeridianAuthenticator).authenticate(route, response)
                },
                component.provider34.get() as HttpLoggingInterceptor
            )
            8 -> AuthInterceptor(context)
            // On a rejected refresh the authenticator ends the user's session through these use
            // cases.
            9 -> MeridianAuthenticator(context, AppUseCases(component.dataSource.get() as AccountRepository))
            10 -> AuthDao(context)
            11 -> ApplicationRepository()
            // Shares the registration configuration DAO of provider13 with case 40 and the account
            // DAO of provider14 with case 63.
            12 -> MyAccountRepository(
                component.provider13.get() as RegistrationConfigurationDao,
                component.provider14.get() as MyAccountDao
            )
            13 -> database().registrationConfigurationDao()
            14 -> database().myAccountDao()
            // The app.data.flow class, not the imported one; case 123 wraps it with the payment
            // client.
            15 -> app.data.flow.PaymentMethodRepository(
                component.provider16.get() as PaymentMethodDao,
                component.provider17.get() as CoroutineDispatcher
            )
            16 -> database().paymentMethodDao()
            // Dispatchers.IO is one shared dispatcher, so this case yields the same object
            // whatever the wrapper.
            17 -> Dispatchers.IO
            // TicketRemoteSource is made inline, so each build gets its own remote source over the
            // API and Retrofit fields.
            18 -> TicketRepository(component.provider19.get() as TicketItemDao, TicketRemoteSource(meridianApi(), retrofit()))
            19 -> database().ticketItemDao()
            20 -> app.data.flow.NotificationRepository(component.provider21.get() as AccountSource)
            21 -> database().accountSource()
            // Bundles six DAOs for ConfigurationRepository (case 71); the navigation DAO is the
            // provider25 one that case 38 also reads.
            22 -> DaoBundle(
                component.provider23.get() as WalletSource,
                component.provider24.get() as CasinoDaoHolder,
                component.provider25.get() as NavigationDao,
                component.provider26.get() as LimitConfigurationDao,
                component.provider27.get() as CasinoNavigationDao,
                component.provider28.get() as BankConfigDaoHolder
            )
            23 -> database().walletSource()
            24 -> database().casinoDaoHolder()
            25 -> database().navigationDao()
            26 -> database().limitConfigurationDao()
            27 -> database().casinoNavigationDao()
            28 -> database().bankConfigDaoHolder()
            29 -> WalletRepository(
                component.provider30.get() as UserSource,
                component.provider31.get() as VirtualEventDaoHolder
            )
            30 -> database().userSource()
            31 -> database().virtualEventDaoHolder()
            // The two preference stores differ only in the AppModule name constant.
            32 -> component.appModule.preferences(context, AppModule.GENERAL_PREFERENCES)
            33 -> component.appModule.preferences(context, AppModule.BIOMETRIC_PREFERENCES)
            34 -> component.moduleHolder.loggingInterceptor()
            35 -> component.moduleHolder.converterFactory(component.provider0.get() as Gson)
            // Case 127 computes the same URL again for the payments Retrofit, so both Retrofits
            // share a base URL.
            36 -> component.appConfig.baseUrl().toHttpUrl()
            37 -> MenuRepository(component.provider38.get() as NavigationRepository)
            38 -> NavigationRepository(component.provider25.get() as NavigationDao)
            39 -> MeridianService(meridianApi(), retrofit())
            40 -> RegistrationConfigurationRepository(component.provider13.get() as RegistrationConfigurationDao)
            41 -> retrofit().create(CasinoApi::class.java)
            42 -> AuthRepository(context)
            43 -> MeridianSessionSource(meridianApi(), retrofit())
            // createAppGateway is called again on each build, as in case 71.
            44 -> EventRepository(component.provider45.get() as EventDao, component.createAppGateway(), component.provider39.get() as MeridianService)
            45 -> database().eventDao()
            46 -> database().localBetStore()
            // Shares the event DAO with EventRepository (case 44) and wraps provider39's
            // MeridianService in an inline SportRemoteSource.
            47 -> SportRepository(
                component.provider46.get() as LocalBetStore,
                component.provider45.get() as EventDao,
                app.data.flow.SportRemoteSource(component.provider39.get() as MeridianService)
            )
            48 -> database().gameGroupDao()
            // Cases 48, 49 and 50 chain: the DAO feeds the writer, and the writer feeds the
            // repository.
            49 -> GameGroupWriter(component.provider48.get() as GameGroupDao)
            50 -> GameGroupRepository(component.provider49.get() as GameGroupWriter)
            51 -> database().configurationDao()
            52 -> CasinoBannerRepository(component.provider51.get() as app.actions.ConfigurationDao, CasinoBannerRemoteSource(retrofit()))
            // Pairs the remote data source of case 54 with the app.data.flow casino repository of
            // case 55, which takes seven casino DAOs.
            53 -> CasinoRepository(
                component.provider54.get() as CasinoRemoteDataSource,
                component.provider55.get() as app.data.flow.CasinoRepository
            )
            // Case 70 builds a CasinoRemoteSource on the same provider41 CasinoApi, and case 115
            // reuses this provider54 source.
            54 -> CasinoRemoteDataSource(component.provider41.get() as CasinoApi, retrofit())
            55 -> app.data.flow.CasinoRepository(
                component.provider56.get() as CasinoNavigationDao2,
                component.provider57.get() as CasinoSectionDao,
                component.provider58.get() as CasinoGamesDao,
                component.provider59.get() as CasinoSectionDao2,
                component.provider60.get() as CasinoProviderDao,
                component.provider61.get() as CasinoDao,
                component.provider62.get() as CasinoPromotionDao
            )
            56 -> database().casinoNavigationDao2()
            57 -> database().casinoSectionDao()
            58 -> database().casinoGamesDao()
            59 -> database().casinoSectionDao2()
            60 -> database().casinoProviderDao()
            61 -> database().casinoDao()
            62 -> database().casinoPromotionDao()
            // Shares the account DAO of provider14 with MyAccountRepository and the configuration
            // remote source of provider64 with ConfigurationRepository.
            63 -> AccountRepository(
                component.provider14.get() as MyAccountDao,
                component.provider64.get() as ConfigurationRemoteSource
            )
            64 -> ConfigurationRemoteSource(retrofit())
            65 -> retrofit().create(DocumentApi::class.java)
            66 -> retrofit().create(StreamingApi::class.java)
            67 -> retrofit().create(DistributionApi::class.java)
            68 -> retrofit().create(ApiService::class.java)
            69 -> MeridianRemoteSource(meridianApi(), retrofit())
            70 -> CasinoRemoteSource(component.provider41.get() as CasinoApi, retrofit())
            71 -> ConfigurationRepository(component.createAppGateway(), component.provider22.get() as DaoBundle, component.provider64.get() as ConfigurationRemoteSource)
            72 -> BraraTroRepository(component.provider73.get() as BraraTroRemoteSource)
            73 -> BraraTroRemoteSource(meridianApi(), retrofit())
            // The imported RegionRepository wraps the app.data.flow one of case 75.
            74 -> RegionRepository(component.provider75.get() as app.data.flow.RegionRepository)
            75 -> app.data.flow.RegionRepository(
                component.provider76.get() as app.actions.CasinoRepository,
                component.provider77.get() as CasinoCache
            )
            // The region table's DAO is app.actions.CasinoRepository.
            76 -> database().casinoRepository()
            77 -> database().casinoCache()
            79 -> database().bankAccountDaoHolder()
            80 -> database().paymentDaoHolder()
            81 -> database().featureDaoHolder()
            82 -> database().sessionDaoHolder()
            83 -> BettingActions(
                component.provider84.get() as VirtualGamesRepository,
                component.provider86.get() as CasinoNavigationCacheDao
            )
            84 -> VirtualGamesRepository(component.provider85.get() as CacheDaoHolder, VirtualGamesRemoteSource(meridianApi(), retrofit()))
            85 -> database().cacheDaoHolder()
            86 -> database().casinoNavigationCacheDao()
            92 -> SelectionActions(component.provider93.get() as SelectionRepository)
            93 -> SelectionRepository(component.provider94.get() as SelectionDao)
            94 -> database().selectionDao()
            // Comes from a second database, the APKDatabase of case 105, not from the
            // MeridianDatabase.
            104 -> (component.provider105.get() as APKDatabase).apkDao()
            105 -> component.appModule.apkDatabase(context)
            106 -> PromoRepository(
                component.provider107.get() as app.data.flow.PromoRepository,
                component.provider110.get() as PublicApiService
            )
            107 -> app.data.flow.PromoRepository(
                component.provider108.get() as BettingLocalSource,
                component.provider109.get() as BettingCache
            )
            108 -> database().bettingLocalSource()
            109 -> database().bettingCache()
            110 -> PublicApiService(meridianApi(), retrofit())
            // BetBuilderRemoteDataSource is built inline; the BetBuilderStateHolder comes from
            // provider114, so other readers share it only if that field's wrapper keeps it.
            111 -> GameRepository(
                component.provider112.get() as app.data.flow.GameRepository,
                betbuilder.BetBuilderRemoteDataSource(meridianApi(), retrofit()),
                component.provider114.get() as BetBuilderStateHolder
            )
            112 -> app.data.flow.GameRepository(component.provider113.get() as GameDao)
            113 -> database().gameDao()
            114 -> BetBuilderStateHolder()
            // Reuses provider54's CasinoRemoteDataSource, the same field case 53 reads.
            115 -> HomeCasinoRepository(
                component.provider116.get() as app.data.flow.HomeCasinoRepository,
                component.provider54.get() as CasinoRemoteDataSource
            )
            116 -> app.data.flow.HomeCasinoRepository(
                component.provider117.get() as RoomStatementHolder,
                component.provider118.get() as DatabaseDaoHolder
            )
            117 -> database().roomStatementHolder()
            118 -> database().databaseDaoHolder()
            // LeagueRepository never reads its ApiFactory, so none is given.
            119 -> LeagueRepository(
                component.provider120.get() as app.data.flow.LeagueRepository, null,
                app.casino.repository.LeagueRemoteDataSource(meridianApi(), retrofit())
            )
            // Built on the bank account and payment DAO holders of provider79 and provider80.
            120 -> app.data.flow.LeagueRepository(
                component.provider79.get() as BankAccountDaoHolder,
                component.provider80.get() as PaymentDaoHolder
            )
            // Wraps the authorized API service of case 122 and the app.data.flow notification
            // repository of case 20, whose only input is the account source DAO.
            121 -> NotificationRepository(
                component.provider122.get() as AuthorizedApiService,
                component.provider20.get() as app.data.flow.NotificationRepository
            )
            122 -> AuthorizedApiService(meridianApi(), retrofit())
            123 -> PaymentMethodRepository(
                component.provider15.get() as app.data.flow.PaymentMethodRepository,
                component.provider124.get() as PaymentApiClient
            )
            // Reads provider126 twice, once to create the MonriConfirmApi proxy inline and once as
            // the Retrofit itself; PaymentApi comes through provider125, created on that same
            // Retrofit.
            124 -> PaymentApiClient(
                component.provider125.get() as PaymentApi,
                (component.provider126.get() as Retrofit).create(MonriConfirmApi::class.java),
                component.provider126.get() as Retrofit
            )
            125 -> (component.provider126.get() as Retrofit).create(PaymentApi::class.java)
            // The payments API has its own Retrofit, on the same client.
            126 -> component.moduleHolder.retrofit(
                component.provider7.get() as OkHttpClient,
                component.provider35.get() as GsonConverterFactory,
                component.provider127.get() as HttpUrl
            )
            127 -> component.appConfig.baseUrl().toHttpUrl()
            // The translation table's DAO.
            134 -> database().workSpecDaoHolder()
            // Yields whatever provider124 yields, so id 135 reaches the payment client; it is the
            // same object only if provider124 keeps its value.
            135 -> component.provider124.get()
            // Ids 78, 87 to 91, 95 to 103, 128 to 133 and 136 to 146: nothing reads these
            // fields, and nothing in the code tells what they hold.
            else -> throw AssertionError(id)
        }
    }

    /**
     * Casts provider3's value, so a wrong type there fails here with ClassCastException.
     */
    private fun database(): MeridianDatabase = component.provider3.get() as MeridianDatabase

    /**
     * Reads component.retrofit, not provider6 or provider126.
     */
    private fun retrofit(): Retrofit = component.retrofit.get() as Retrofit

    /**
     * Most remote sources above take this API together with the Retrofit from retrofit().
     */
    private fun meridianApi(): MeridianApi = component.meridianApi.get() as MeridianApi
}
