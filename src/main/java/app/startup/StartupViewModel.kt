/*
 * Runs the app's startup sequence. invoke sets the display language, loads the auth scope and the
 * odds type, then runs a chain of steps on the IO dispatcher: limits, registration, translations
 * and navigation. The chain stops at the first ErrorResult. Each step calls a use case and turns a
 * failure into NetworkError, MaintenanceError or an ApiError from createError with a message for
 * that step. Results are shared through static holders rather than returned: preferences and
 * LanguageUtil, ResourceHelper, OddsFormatter, and fields on e_2, k1_2 and f1_2.
 */
package app.startup

import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveCasinoNavigationValue
import be.evvaria.meridianbet.core.usecase.model.GetSelectedItemValue

import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.gms.internal.measurement.k1_2

import android.content.SharedPreferences
import app.account.AccountInteractor
import app.actions.getInitialConfiguration
import app.analytics.AnalyticsContainer
import app.casino.CasinoInteractor
import app.casino.repository.AccountRepository
import app.casino.repository.CasinoRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.RegistrationConfigurationDao
import app.casino.sync.AccountRefreshUseCase
import app.casino.sync.CasinoDataFetcher
import app.casino.sync.RegistrationUseCase
import app.chat.support.AppGateway
import app.config.ConfigurationUseCase
import config.AppState
import app.error.ApiError as ApiError3
import app.error.MaintenanceError
import app.error.NetworkError
import api.ErrorResponse2
import app.menu.MenuVisibilityDataSource
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.util.Clock
import app.translation.TranslationRepository
import app.usecase.AppUseCases
import app.usecase.BetUseCases
import app.usecase.CacheStore
import app.usecase.UseCaseHandler
import util.OddsFormatter
import util.ResourceHelper
import usecase.NavigationUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Several parameters share a type (AccountInteractor, UseCaseHandler, CasinoInteractor,
 * RegistrationUseCase), so calls go by parameter name; account navigation, for example, goes
 * through accountNavigationUseCase only.
 */
class StartupViewModel(
    private val startupUseCase: AuthScopeChecker,
    private val selectedItemUseCase: MenuVisibilityDataSource,
    private val configurationUseCase: ConfigurationUseCase,
    private val preferenceStore: UseCaseHandler,
    private val settingsStore: AccountInteractor,
    private val navigationRepository: NavigationUseCase,
    private val accountRefreshUseCase: AccountRefreshUseCase,
    private val casinoDataFetcher: CasinoDataFetcher,
    private val registrationRepository: RegistrationConfigurationDao,
    private val configurationRepository: ConfigurationRepository,
    private val accountNavigationUseCase: AccountInteractor,
    private val preferences: AppGateway,
    private val translationUseCase: TranslationRepository,
    val registrationUseCase: RegistrationUseCase,
    private val mapLoader: j1_2,
    private val sessionStore: BetUseCases,
    private val walletStore: AppUseCases,
    private val oddsStore: AccountInteractor,
    private val accountRepository: AccountRepository,
    private val casinoRepository: CasinoRepository,
    private val casinoGamesUseCase: CasinoInteractor,
    private val cacheStore: CacheStore,
    private val tokenStore: UseCaseHandler,
    val localeStore: UseCaseHandler,
    private val analyticsStore: AccountInteractor,
    private val loggingStore: AccountInteractor,
    private val registrationStore: RegistrationUseCase,
    private val pinStore: AccountInteractor,
    private val limitsStore: CasinoInteractor,
) : k1_2() {

    private suspend fun fetchCasinoGamesIfStale() {
        val prefs = preferences.primary as SharedPreferences
        val casinoGames = casinoRepository.getNavigationItems()
        // A missing key reads as 0L, so a first run always counts as stale.
        val lastFetch = prefs.getLong("LAST_FETCH_ALL_CASINO_GAMES", 0L)
        val currentTime = Clock.now()
        // 30 * 60 * 1000 = 1,800,000, thirty minutes when Clock.now() counts milliseconds. With
        // lastFetch 0 any real time passes the check. An empty games list forces a fetch
        // regardless of the time.
        val shouldFetchGames = casinoGames.isEmpty() || (currentTime - lastFetch) >= 30 * 60 * 1000
        if (shouldFetchGames) {
            // The stamp is written before the fetches run, so a fetch that throws still delays the
            // next attempt unless the stored list is empty.
            prefs.edit().putLong("LAST_FETCH_ALL_CASINO_GAMES", Clock.now()).apply()
            casinoGamesUseCase.fetchCasinoGames()
            casinoDataFetcher.fetchAndSaveCasinoNavigation(FetchAndSaveCasinoNavigationValue(true))
        }
    }

    suspend fun loadConfiguration(): Result<Unit> {
        when (val result = configurationUseCase.fetchInitialConfiguration()) {
            is SuccessState<*> -> {}
            is ErrorResult -> {
                // Only NetworkError and MaintenanceError keep their own type; every other error
                // becomes an ApiError with the message "Configuration error".
                return when (result.error) {
                    is NetworkError -> ErrorResult(NetworkError)
                    is MaintenanceError -> ErrorResult(MaintenanceError)
                    else -> ErrorResult(ApiError3(createError("Configuration error")))
                }
            }
        }

        // This is read from the local store after the fetch succeeds. A null leaves whatever e_2.h
        // already held.
        val initialConfiguration = configurationRepository.configLocalSource.dao.getInitialConfiguration()
        if (initialConfiguration != null) {
            e_2.h = initialConfiguration
        }

        // Fallback order for an unset language is the stored value, then e_2.h's default, then
        // AppState.meridianConfig's default. If none exists, startup throws.
        if (preferences.getSelectedLanguage().isEmpty()) {
            preferences.setSelectedLanguage(e_2.h?.defaultLanguage
                ?: AppState.meridianConfig?.defaultLanguage
                        ?: throw RuntimeException("Configuration fail!"))
        }

        // This runs on every successful call, so LanguageUtil matches the stored selection even
        // when it was already set.
        LanguageUtil.setLanguage(preferences.getSelectedLanguage())

        return SuccessState()

    }

    private suspend fun navigateToSelectedItem(): Result<Unit> {
        when (val result = navigationRepository.navigate()) {
            is SuccessState<*> -> {}
            is ErrorResult -> {
                // Same mapping as loadConfiguration, with the message "Navigation error".
                when (result.error) {
                    is NetworkError -> return ErrorResult(NetworkError)
                    is MaintenanceError -> return ErrorResult(MaintenanceError)
                    else -> return ErrorResult(ApiError3(createError("Navigation error")))
                }
            }
        }
        // This only runs after navigate() succeeds. Its return value is not used here.
        selectedItemUseCase.getSelectedItem(GetSelectedItemValue(9))
        return SuccessState()
    }

    suspend fun resolveAccountNavigation(): Result<Unit> {
        when (val result = accountNavigationUseCase.execute()) {
            is SuccessState<*> -> {}
            is ErrorResult -> {
                // Errors from execute() are mapped like the other steps, with the message "Account
                // navigation error".
                when (result.error) {
                    is NetworkError -> return ErrorResult(NetworkError)
                    is MaintenanceError -> return ErrorResult(MaintenanceError)
                    else -> return ErrorResult(ApiError3(createError("Account navigation error")))
                }
            }
        }
        return SuccessState()
    }

    private suspend fun resolveRegistration(): Result<Unit> {

        // registerUser already wraps its own failures as an ApiError, so this mapping mostly
        // rebuilds one with the same message.
        when (val result = registerUser()) {
            is SuccessState<*> -> {}
            is ErrorResult -> {
                when (result.error) {
                    is NetworkError -> return ErrorResult(NetworkError)
                    is MaintenanceError -> return ErrorResult(MaintenanceError)
                    else -> return ErrorResult(ApiError3(createError("Registration error")))
                }
            }
        }

        return SuccessState()

    }

    private suspend fun loadTranslations(): Result<Unit> {
        when (val result = translationUseCase.dispatch()) {
            is SuccessState<*> -> {}
            is ErrorResult -> {
                when (result.error) {
                    is NetworkError -> return ErrorResult(NetworkError)
                    is MaintenanceError -> return ErrorResult(MaintenanceError)
                    else -> return ErrorResult(ApiError3(createError("Translation error")))
                }
            }
        }

        // The translation map is loaded only after dispatch() succeeds, so a failed dispatch
        // leaves ResourceHelper.translations untouched.
        loadTranslationMap()

        return SuccessState()

    }

    private suspend fun registerUser(): Result<Unit> {
        val registrationConfiguration = registrationRepository.loadRegistrationConfiguration()
        if (registrationConfiguration != null) {
            // The cached configuration is used right away; the options are refreshed in the background.
            GlobalScope.async {
                // The Deferred is never awaited, so a failure in this refresh does not affect the
                // returned result.
                registrationUseCase.loadRegistrationOptions()
            }
            // k1_2.j takes the cached configuration before success is returned, so later steps see
            // it even while the refresh is still running.
            k1_2.j = registrationConfiguration
            return SuccessState(Unit)
        }
        // With no cached configuration, startup waits for the options. Any error becomes a generic
        // "Registration error", and the NetworkError and MaintenanceError types are lost.
        when (registrationUseCase.loadRegistrationOptions()) {
            is SuccessState<*> -> {
            }

            is ErrorResult -> {
                return ErrorResult(ApiError3(createError("Registration error")))
            }
        }
        return SuccessState(Unit)
    }

    private suspend fun loadAccountInfo() {
        val account = accountRepository.fetchAccount()
        // An empty string stands for any missing link: no account, balances or currency.
        val currencyCode = account?.balances?.currency?.alphabeticCode ?: ""
        f1_2.e = currencyCode
        // Auto cash-out defaults to false when the account or the flag is null.
        f1_2.f = account?.enableAutomaticCashOut ?: false
    }

    private suspend fun loadTranslationMap() {
        // The cast is unchecked. If mapLoader.e is not an AnalyticsContainer, a ClassCastException
        // ends startup.
        val json = (mapLoader.e as AnalyticsContainer).fetchTranslationMap()
        // putAll merges into the shared map, replacing values for keys that already exist.
        ResourceHelper.translations.putAll(json)
    }

    fun createError(message: String): ErrorResponse2 {
        // The message fills the first three fields of the response, and the last two stay null.
        return ErrorResponse2(
            message,
            message,
            message,
            null,
            null
        )
    }

    suspend operator fun invoke(): Result<Unit> {
        // The flag is cleared only after the chain succeeds. An early error return leaves it true.
        AppState.isStartup = true
        GlobalScope.launch {
            // The profile job runs in GlobalScope alongside startup. invoke does not wait for it,
            // and its result is not checked.
            LoadProfileJob(this@StartupViewModel)()
        }
        // The language is set here, before auth and configuration load. Only
        // AppState.meridianConfig is available as a fallback at this point.
        if (preferences.getSelectedLanguage().isEmpty()) {
            // If the configuration in AppState is missing, a RuntimeException is thrown before any
            // auth or network work starts.
            preferences.setSelectedLanguage(AppState.meridianConfig?.defaultLanguage
                ?: throw RuntimeException("Configuration fail!"))
            LanguageUtil.setLanguage(AppState.meridianConfig?.defaultLanguage
                ?: throw RuntimeException("Configuration fail!"))
        } else {
            LanguageUtil.setLanguage(preferences.getSelectedLanguage())
        }
        // Auth scope is loaded before the chain, so every step below runs with it already set.
        startupUseCase.loadAuthScope()
        // "Decimal" is used both when the key is absent and when getString returns null.
        OddsFormatter.oddsType = (preferences.primary as SharedPreferences).getString(
            "SELECTED_ODDS_TYPE",
            "Decimal"
        ) ?: "Decimal"
        // Runs the startup steps in order and stops at the first error.
        val decimalTypeDeferred =
            GlobalScope.async<Result<Unit>>(Dispatchers.IO) {
                // LoadLimitsJob is the first step. Its error ends the chain before registration
                // starts.
                val configurationResult = LoadLimitsJob(this@StartupViewModel)()
                if (configurationResult is ErrorResult) return@async configurationResult
                val registrationResult = resolveRegistration()
                if (registrationResult is ErrorResult) return@async registrationResult
                val translationResult = loadTranslations()
                if (translationResult is ErrorResult) return@async translationResult
                // Navigation runs last, after translations are in ResourceHelper.
                val navigationResult = navigateToSelectedItem()
                if (navigationResult is ErrorResult) return@async navigationResult
                SuccessState()
            }
        // await suspends the caller until the IO chain finishes. The first ErrorResult from the
        // chain becomes invoke's result.
        val resultInitialSettings = decimalTypeDeferred.await()
        if (resultInitialSettings is ErrorResult) return resultInitialSettings
        AppState.isStartup = false

        // The casino refresh is started but not awaited. Its outcome cannot change the returned
        // SuccessState.
        GlobalScope.async(Dispatchers.IO) {
            fetchCasinoGamesIfStale()
        }

        // Account info is loaded only after a successful chain. It fills f1_2's currency code and
        // cash-out flag before success is returned.
        loadAccountInfo()

        return SuccessState(Unit)


    }

}
