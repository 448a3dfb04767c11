/*
 * Builds screen-level objects from the application component's providers and factory methods.
 * createRequestData fills a new RequestData and, as one step, calls createPipeline. createPipeline
 * assembles the logout graph and in turn calls createEntityHelper twice. Nothing here is cached:
 * each call resolves providers again through get() and constructs new wrappers.
 */
package app.di

import app.account.AccountInteractor
import app.actions.WorkSpecDaoHolder
import app.analytics.AnalyticsContainer
import app.auth.MeridianApi
import app.casino.repository.AccountRepository
import app.casino.repository.ApplicationRepository
import app.casino.repository.AuthRepository
import app.casino.repository.BettingActions
import app.casino.repository.BraraTroRepository
import app.casino.repository.CasinoRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.GameRepository
import app.casino.repository.HomeCasinoRepository
import app.casino.repository.LeagueRepository
import app.casino.repository.MenuRepository
import app.casino.repository.NotificationRepository
import app.casino.repository.PaymentMethodRepository
import app.casino.repository.RegionRepository
import app.casino.repository.SelectionActions
import app.casino.repository.WalletRepository
import app.casino.sync.AccountRefreshUseCase
import app.logout.LogoutHandler
import app.logout.LogoutManager
import app.network2.PaymentApiClient
import app.usecase.AppUseCases
import app.usecase.AppUtils
import app.usecase.UseCaseHandler
import balance.BalanceRepository
import chat.SalesForceChatProvider
import com.google.android.gms.internal.measurement.j1_2
import dagger.hilt.internal.GeneratedComponent
import entrypoints.ScreenEntryPoint
import factory.ApiFactory
import injectors.ScreenInjector
import meridian.MeridianRepository
import notifications.CasinoPromotionHandler
import notify.NotificationHelper
import payment.PaymentMethodLoader
import request.RequestData
import retrofit2.Retrofit

/**
 * Holds only the application component; every dependency comes from it.
 */
class ScreenComponent(@JvmField val appComponent: AppComponent) : ScreenEntryPoint, ScreenInjector, GeneratedComponent
{
    // The gateway is built first, then the plain fields are set, then the services are attached
    // one after another. Each provider read is cast where it is used, so a binding of the wrong
    // type fails at that cast with ClassCastException.
    fun createRequestData(): RequestData {
        val component = appComponent
        val appGateway = component.createAppGateway()

        val requestData = RequestData()

        requestData.appGateway = appGateway
        // The text fields start as empty strings and the numeric ones below as -1. Nothing later
        // in this method reads them back.
        requestData.title = ""
        requestData.subtitle = ""
        requestData.message = ""
        requestData.link = ""
        requestData.code = ""

        requestData.startTime = -1L
        requestData.endTime = -1L
        requestData.selectedIndex = -1
        requestData.position = -1

        requestData.label = ""
        requestData.description = ""
        requestData.extra = ""

        // dataSource is read three times here, and createAnalyticsContainer and
        // createApplicationHelper twice each. The handler and its AppUseCases therefore receive
        // separate container and helper instances.
        requestData.useCaseHandler = UseCaseHandler(
            SalesForceChatProvider(
                AppComponent.createAnalyticsContainer(component),
                component.dataSource.get() as AccountRepository
            ),
            component.createApplicationHelper(),
            AppUseCases(
                AppComponent.createAnalyticsContainer(component),
                component.createApplicationHelper(),
                component.dataSource.get() as AccountRepository
            ),
            component.dataSource.get() as AccountRepository
        )
        // Built directly with 0 rather than through createBalanceRepository, which passes 1.
        requestData.balanceRepository = BalanceRepository(component.walletRepository.get() as WalletRepository, 0)
        requestData.appUtils = AppUtils(0)
        // A complete logout graph is built for every RequestData.
        requestData.logoutManager = createPipeline()
        // Uses the same composition as AppComponent.createTranslationRepository: meridianApi with
        // retrofit, then an AnalyticsContainer over apiConfig cast to WorkSpecDaoHolder. The final
        // argument is 2 instead of 1.
        requestData.meridianRepository = MeridianRepository(
            j1_2(
                j1_2(
                    component.meridianApi.get() as MeridianApi,
                    component.retrofit.get() as Retrofit
                ),
                AnalyticsContainer(component.apiConfig.get() as WorkSpecDaoHolder)
            ),
            2
        )
        // Resolved only for its non-null check; the value is not kept
        component.applicationRepository.get() as ApplicationRepository
        // This use case and the promotion handler below take the same pair of repositories, and
        // each resolves them again.
        requestData.accountRefreshUseCase = AccountRefreshUseCase(
            component.dataSource.get() as AccountRepository,
            component.authRepository.get() as AuthRepository
        )
        requestData.casinoPromotionHandler = CasinoPromotionHandler(
            component.dataSource.get() as AccountRepository,
            component.authRepository.get() as AuthRepository
        )
        // paymentMethodRepository is cast to PaymentMethodRepository here and again inside
        // createPipeline's LogoutHandler.
        requestData.notificationHelper = NotificationHelper(
            component.paymentMethodRepository.get() as PaymentMethodRepository,
            6
        )

        return requestData
    }

    // betInfoUseCase is resolved four times and cast to BraraTroRepository each time.
    // createEntityHelper runs twice, for the inner AccountInteractor and for the outer
    // AppUseCases. createAppGateway also runs twice, inside LogoutHandler and for ApiFactory.
    fun createPipeline(): LogoutManager {
        val component = appComponent
        return LogoutManager(
            component.applicationRepository.get() as ApplicationRepository,
            component.authRepository.get() as AuthRepository,
            LogoutHandler(
                component.dataSource.get() as AccountRepository,
                component.paymentMethodRepository.get() as PaymentMethodRepository,
                component.betInfoUseCase.get() as BraraTroRepository,
                component.notificationRepository.get() as NotificationRepository,
                component.configurationRepository.get() as ConfigurationRepository,
                AppUseCases(
                    component.betInfoUseCase.get() as BraraTroRepository,
                    AccountInteractor(
                        component.betInfoUseCase.get() as BraraTroRepository,
                        AccountInteractor(
                            component.betInfoUseCase.get() as BraraTroRepository,
                            createEntityHelper()
                        )
                    ),
                    createEntityHelper()
                ),
                component.createBalanceRepository(),
                component.createAppGateway(),
                component.casinoRepository.get() as CasinoRepository
            ),
            UseCaseHandler(
                component.gameRepository.get() as GameRepository,
                component.homeCasinoRepository.get() as HomeCasinoRepository,
                component.leagueRepository.get() as LeagueRepository,
                AppComponent.createAnalyticsContainer(component)
            ),
            PaymentMethodLoader(
                component.paymentMethodRemoteDataSource.get() as PaymentApiClient,
                0
            ),
            AccountInteractor(
                component.regionRepository.get() as RegionRepository,
                component.configurationRepository.get() as ConfigurationRepository
            ),
            ApiFactory(15, component.createAppGateway(), component.createApplicationHelper())
        )
    }

    // Returns a new AppUseCases on each call, built from bettingActions, menuRepository and
    // selectionActions in that order.
    fun createEntityHelper(): AppUseCases {
        val component = appComponent
        return AppUseCases(
            component.bettingActions.get() as BettingActions,
            component.menuRepository.get() as MenuRepository,
            component.selectionActions.get() as SelectionActions
        )
    }
}
