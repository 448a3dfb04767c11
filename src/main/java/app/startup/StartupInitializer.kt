/*
 * Runs the app's startup sequence and the steps it relies on, each returning a Result from the
 * shared wrapper types. initializeApp sets AppState.isStartup and applies the language and the
 * saved odds type. It then runs the parallel step group through ParallelFetchResults with this
 * instance. On success it starts background work for version checks and casino games, then
 * publishes account data. Each public step turns a failed call into one of a few errors: no
 * internet and maintenance keep their type, Forbidden keeps it only for configuration and
 * translation, and anything else becomes an ApiError with a fixed message.
 */
package app.startup

import android.content.SharedPreferences
import app.actions.getInitialConfiguration

import be.evvaria.distribution.android.domain.value.CheckForNewVersionValue
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveCasinoNavigationValue
import be.evvaria.meridianbet.core.usecase.model.GetSelectedItemValue

import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.gms.internal.measurement.k1_2

import account.AccountUseCase
import analytics.AnalyticsUseCase
import api.ErrorResponse2 as ErrorResponse
import app.analytics.AnalyticsContainer as BettingDataSource
import app.casino.CasinoInteractor
import casino.CasinoLobbyUseCase
import casino.CasinoUseCase
import config.AppState
import distribution.VersionState
import app.error.ApiError
import app.error.MaintenanceError
import failure.Forbidden
import app.error.NetworkError as NoInternetError
import app.casino.sync.CasinoDataFetcher
import util.OddsFormatter as OddsTypeStore
import util.ResourceHelper
import info.AppInfo
import app.push.PushNotifications
import app.casino.repository.AccountRepository
import app.casino.repository.CasinoRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.RegistrationConfigurationDao as RegistrationRepository
import app.data.flow.SportRepository
import app.menu.MenuVisibilityDataSource as SelectedItemUseCase
import app.config.ConfigurationUseCase
import app.casino.sync.RegistrationUseCase as RegistrationConfigurationUseCase
import sport.SportsUseCase
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.chat.support.ApkFileManager
import app.chat.support.checkForNewVersion
import storage.PreferencesStore
import app.util.Clock
import app.translation.TranslationRepository as TranslationUseCase
import usecase.NavigationUseCase
import usecase.PreloadUseCase
import usecase.RefreshUseCase
import usecase.SyncUseCase
import user.UserSessionUseCase
import version.VersionUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Several properties share a type (NavigationUseCase, AccountUseCase, SyncUseCase, PreloadUseCase,
 * CasinoDataFetcher, UserSessionUseCase), so the order of constructor arguments decides which
 * instance backs which property.
 */
class StartupInitializer(
    val accountNavigator: AuthScopeChecker,
    val casinoNavigator: NavigationUseCase,
    val selectedItemUseCase: SelectedItemUseCase,
    val configurationUseCase: ConfigurationUseCase,
    val sportNavigator: SyncUseCase,
    val oddsUseCase: AccountUseCase,
    val navigationUseCase: NavigationUseCase,
    val fetchAccountUseCase: CasinoUseCase,
    val fetchCasinoNavigationUseCase: CasinoInteractor,
    val registrationRepository: RegistrationRepository,
    val preloadUseCase: PreloadUseCase,
    val configurationRepository: ConfigurationRepository,
    val accountNavigationUseCase: AccountUseCase,
    val sportsUseCase: SportsUseCase,
    val preferencesStore: PreferencesStore,
    val versionUseCase: VersionUseCase,
    val translationUseCase: TranslationUseCase,
    val userSessionUseCase: UserSessionUseCase,
    val menuNavigationUseCase: NavigationUseCase,
    val registrationConfigurationUseCase: RegistrationConfigurationUseCase,
    val oddsMapUseCase: j1_2,
    val refreshUseCase: RefreshUseCase,
    val sportNavigationUseCase: NavigationUseCase,
    val sessionUseCase: AccountUseCase,
    val accountRepository: AccountRepository,
    val sportRepository: SportRepository,
    val casinoRepository: CasinoRepository,
    val casinoDataFetcher: CasinoDataFetcher,
    val marketPreloadUseCase: PreloadUseCase,
    val eventSyncUseCase: SyncUseCase,
    val ticketSyncUseCase: SyncUseCase,
    val bonusUseCase: AccountUseCase,
    val limitsUseCase: AccountUseCase,
    val casinoLobbyUseCase: CasinoLobbyUseCase,
    val profileUseCase: AccountUseCase,
    val casinoGamesFetcher: CasinoDataFetcher,
    val userPreferencesUseCase: UserSessionUseCase,
    val bettingRepository: BettingDataSource,
    val analyticsUseCase: AnalyticsUseCase
) : k1_2() {

    /**
     * Main startup flow - orchestrate all initialization steps.
     */
    suspend fun initializeApp(): Result<Unit> {
        // The flag is cleared only after the parallel steps succeed; when an error returns early
        // below, it stays true.
        AppState.isStartup = true

        // Launched without waiting, so the odds map loads alongside the rest of startup;
        // translateContent loads it again once translations succeed.
        GlobalScope.launch {
            loadOddsMap()
        }

        // Throws RuntimeException when no language is saved and AppState.meridianConfig is null,
        // before any ErrorState can be returned.
        loadLanguageSettings()

        menuNavigationUseCase.navigate()
        accountNavigator.loadAuthScope()

        // A missing key yields "Decimal" from getString, and the elvis on the next line also
        // covers a null that is stored or returned.
        val oddsType = (preferencesStore.preferences as SharedPreferences).getString("SELECTED_ODDS_TYPE", "Decimal")
        OddsTypeStore.oddsType = oddsType ?: "Decimal"

        // Runs the startup steps in parallel and reports the first failure, if any.
        val startupResult = GlobalScope.async(Dispatchers.IO) {
            // A thrown error (such as the RuntimeException in loadConfigurationSafely) escapes
            // initializeApp instead of becoming an ErrorState. ParallelFetchResults picks the
            // first error by its start order, not by which step failed first.
            ParallelFetchResults(this@StartupInitializer)(this)
        }.await()
        // An ErrorState from any step ends startup here, so the version check, the casino fetch,
        // the currency update and the push registration below are all skipped.
        if (startupResult is ErrorState) {
            return startupResult
        }

        AppState.isStartup = false

        // The distribution check runs only in builds that are not the Google or Huawei release,
        // and only when the flag is set; a null e_2.h counts as disabled.
        if (!BuildConfigUtil.isReleaseForGoogleOrHuawei()) {
            if (e_2.h?.enableDistributionAtlas ?: false) {
                val apkFileManager = ApkFileManager(11, 0.toByte())
                val value = CheckForNewVersionValue(AppInfo.applicationId, AppInfo.versionCode)
                // The current version is recorded before the background check is launched, so it
                // is set even if the check never finishes.
                VersionState.currentVersion = value.currentVersion
                GlobalScope.launch {
                    apkFileManager.checkForNewVersion(value)
                }
            }
        }

        // This is not awaited: casino games refresh on the IO dispatcher while initializeApp goes
        // on, and their outcome never reaches the returned Result.
        GlobalScope.async(Dispatchers.IO) {
            fetchCasinoGames()
        }

        // Both calls read the account through accountRepository.getMyAccount; with no account they
        // store defaults and skip the push registration.
        storeAccountCurrency()
        sendAccountId()
        return SuccessState(Unit)
    }

    /**
     * Loads the initial configuration and applies the selected language.
     */
    suspend fun loadConfigurationSafely(): Result<Unit> {
        val result = configurationUseCase.fetchInitialConfiguration()
        if (result is ErrorState) {
            // Only no-internet, maintenance and forbidden (a blocked country's) errors keep their
            // type; any other error becomes an ApiError with a fixed message, and the original
            // response is dropped.
            return when (result.error) {
                is NoInternetError -> ErrorState(NoInternetError)
                is MaintenanceError -> ErrorState(MaintenanceError)
                // Forbidden is matched by equality rather than with is, so only that single value
                // keeps its type.
                Forbidden -> ErrorState(Forbidden)
                else -> ErrorState(ApiError(createNavigationError("Configuration error")))
            }
        }
        // After a successful fetch, the configuration is read back from the local DAO; a null
        // model leaves the previous e_2.h value in place.
        val model = configurationRepository.localDataSource.dao.getInitialConfiguration()
        if (model != null) {
            e_2.h = model
        }
        val preferences = preferencesStore
        // The default language comes first from e_2.h and only then from AppState.meridianConfig;
        // if neither is available, a RuntimeException is thrown instead of an ErrorState being
        // returned.
        if (preferences.getSelectedLanguage().length == 0) {
            val defaultLanguage = e_2.h?.defaultLanguage
                ?: (AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")).defaultLanguage
            preferences.setSelectedLanguage(defaultLanguage)
        }
        // The saved language is applied on every successful call, even when it was already set.
        LanguageUtil.setLanguage(preferences.getSelectedLanguage())
        return SuccessState()
    }

    /**
     * Load and setup language settings.
     */
    private fun loadLanguageSettings() {
        val preferences = preferencesStore
        // Unlike loadConfigurationSafely, only AppState.meridianConfig supplies the default
        // language here.
        if (preferences.getSelectedLanguage().length == 0) {
            preferences.setSelectedLanguage(
                (AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")).defaultLanguage
            )
            LanguageUtil.setLanguage(
                (AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")).defaultLanguage
            )
        } else {
            LanguageUtil.setLanguage(preferences.getSelectedLanguage())
        }
    }

    /**
     * Fetch account navigation and return result.
     */
    suspend fun fetchAccountNavigationResult(): Result<Unit> {
        val result = accountNavigationUseCase.fetchAccountNavigation()
        return if (result is ErrorState) {
            // Forbidden has no branch here, so it becomes an ApiError with "Account navigation
            // error".
            when (result.error) {
                is NoInternetError -> ErrorState(NoInternetError)
                is MaintenanceError -> ErrorState(MaintenanceError)
                else -> ErrorState(
                    ApiError(createNavigationError("Account navigation error"))
                )
            }
        } else {
            SuccessState()
        }
    }

    /**
     * Creates an error response carrying the given message.
     */
    private fun createNavigationError(message: String): ErrorResponse {
        // The message fills the first three fields and the last two are null, so no details of the
        // original error are carried.
        return ErrorResponse(message, message, message, null, null)
    }

    /**
     * Refreshes casino games and navigation, at most once every 30 minutes while cached games exist.
     */
    suspend fun fetchCasinoGames() {
        // Returns early only when cached items exist and less than 1800000 ms (30 minutes) has
        // passed since the stored time. For example, with a stored time T and now at T plus 20
        // minutes it returns, while an empty cache always fetches. A missing key reads as 0, so
        // the first run always fetches.
        val cachedData = casinoRepository.getNavigationItems()
        if (!cachedData.isEmpty()
            && Clock.now() - (preferencesStore.preferences as SharedPreferences)
                .getLong("LAST_FETCH_ALL_CASINO_GAMES", 0L) < 1800000L
        ) {
            return
        }
        // The timestamp is saved before fetching, so a fetch that fails still counts as the last
        // fetch for the next 30 minutes whenever the cache is not empty.
        val currentTime = Clock.now()
        (preferencesStore.preferences as SharedPreferences).edit()
            .putLong("LAST_FETCH_ALL_CASINO_GAMES", currentTime)
            .apply()
        // The games are fetched first; the navigation fetch with
        // FetchAndSaveCasinoNavigationValue(true) starts only after that call returns.
        fetchCasinoNavigationUseCase.fetchCasinoGames()
        casinoDataFetcher.fetchAndSaveCasinoNavigation(FetchAndSaveCasinoNavigationValue(true))
    }

    // Writes the account's currency code to f1_2.e and its automatic cash-out setting to f1_2.f; a
    // missing account, balance or currency yields "" and false.
    suspend fun storeAccountCurrency() {
        val account = accountRepository.getMyAccount()
        f1_2.e = account?.balances?.currency?.alphabeticCode ?: ""
        f1_2.f = account?.enableAutomaticCashOut ?: false
    }

    // registerUser already keeps its error unchanged. Here no internet and maintenance stay as
    // they are, and every other error, Forbidden included, becomes an ApiError with "Registration
    // error".
    suspend fun registerAccount(): Result<Unit> {
        val result = registerUser()
        when (result) {
            is ErrorState -> {
                return when (result.error) {
                    is NoInternetError -> ErrorState(NoInternetError)
                    is MaintenanceError -> ErrorState(MaintenanceError)
                    else -> ErrorState(
                        ApiError(createNavigationError("Registration error"))
                    )
                }
            }
            else -> {}
        }
        return SuccessState()
    }

    suspend fun navigateToSelectedItem(): Result<Unit> {
        val result = navigationUseCase.navigate()
        when (result) {
            is ErrorState -> {
                return when (result.error) {
                    is NoInternetError -> ErrorState(NoInternetError)
                    is MaintenanceError -> ErrorState(MaintenanceError)
                    else -> ErrorState(
                        ApiError(createNavigationError("Navigation error"))
                    )
                }
            }
            else -> {}
        }
        // The selected item is requested only after navigation succeeds, and its result is not
        // checked.
        selectedItemUseCase.getSelectedItem(GetSelectedItemValue(9))
        return SuccessState()
    }

    /**
     * Returns at once when sports are cached and refreshes them in the background; otherwise waits for them.
     */
    suspend fun fetchSports(): Result<Unit> {
        // With sports cached, the reload runs in the background and its Result is dropped, so a
        // failed refresh still reports success; with an empty cache, the caller gets loadSports's
        // own Result.
        if (!sportRepository.getSports().isEmpty()) {
            GlobalScope.async(Dispatchers.IO) {
                sportsUseCase.loadSports()
            }
            return SuccessState()
        }
        return sportsUseCase.loadSports()
    }

    suspend fun sendAccountId() {
        val account = accountRepository.getMyAccount()
        if (account != null) {
            // The numeric account id is sent as text, and only when an account exists.
            PushNotifications.registerUserId(account.accountId.toString())
        }
    }

    init {
        // The odds map's holder reads the translations from the betting repository.
        oddsMapUseCase.e = bettingRepository
    }

    // Relies on the init block having stored bettingRepository. putAll replaces entries with the
    // same key and keeps the others, so a second load updates values instead of duplicating them.
    suspend fun loadOddsMap() {
        val oddsMap = (oddsMapUseCase.e as BettingDataSource).fetchTranslationMap()
        ResourceHelper.translations.putAll(oddsMap)
    }

    suspend fun translateContent(): Result<Unit> {
        val result = translationUseCase.dispatch()
        when (result) {
            is ErrorState -> {
                // As for the configuration, a blocked country's refusal keeps its type: it is the
                // first step in the start's order, so its error is the one the splash shows.
                return when (result.error) {
                    is NoInternetError -> ErrorState(NoInternetError)
                    is MaintenanceError -> ErrorState(MaintenanceError)
                    Forbidden -> ErrorState(Forbidden)
                    else -> ErrorState(
                        ApiError(createNavigationError("Translation error"))
                    )
                }
            }
            else -> {}
        }
        // The odds map loads only after translations succeed, in addition to the launch at the
        // start of initializeApp.
        loadOddsMap()
        return SuccessState()
    }

    /**
     * Uses the cached registration configuration when present and refreshes it in the background;
     * otherwise loads it before returning.
     */
    suspend fun registerUser(): Result<Unit> {
        // When a cached configuration exists, it is stored in k1_2.j and success is returned at
        // once; the Result of the background refresh is discarded.
        val config = registrationRepository.loadRegistrationConfiguration()
        if (config != null) {
            GlobalScope.async {
                registrationConfigurationUseCase.loadRegistrationOptions()
            }
            k1_2.j = config
            return SuccessState(Unit)
        }
        // Any failure here keeps its error, so the caller can tell no connection or maintenance
        // apart from other errors.
        val result = registrationConfigurationUseCase.loadRegistrationOptions()
        when (result) {
            is ErrorState -> {
                // The original error is passed through unchanged; registerAccount then maps it.
                return ErrorState(result.error)
            }
            else -> {}
        }
        return SuccessState(Unit)
    }

}
