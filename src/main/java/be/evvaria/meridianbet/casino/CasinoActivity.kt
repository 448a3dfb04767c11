/*
 * Hosts the casino section: on creation it may start distribution checks, picks the starting
 * section from the launch extras, attaches result observers to its view models and shows the
 * Compose content. Every view model except casinoSharedViewModel comes from casinoViewModels,
 * where an index picks a store and extras provider pair and is paired with its own factory
 * provider. Menu and left-menu events become calls on the navigation controller, dialogs or share
 * intents. The gameLaunched flag links openGameActivity to onStop, which clears caches only when
 * the stop was not caused by starting a game. Games are started through activityResultLauncher,
 * which onCreate registers.
 */
package be.evvaria.meridianbet.casino

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import info.AppInfo
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.distribute.Distribute
import be.evvaria.distribution.android.domain.value.CheckForNewVersionValue
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue
import app.layout.CasinoGamesCache
import cache.LayoutCache
import cache.ResourceCache
import callbacks.ActivityResultHandler
import casino.ui.BaseCasinoActivity
import casino.ui.CasinoDefaultFactoryProvider
import casino.ui.CasinoDefaultFactoryProviderH
import casino.ui.CasinoDefaultFactoryProviderI
import casino.ui.CasinoDefaultFactoryProviderJ
import casino.ui.CasinoDefaultFactoryProviderK
import casino.ui.CasinoDefaultFactoryProviderL
import casino.ui.CasinoDefaultFactoryProviderM
import casino.ui.CasinoDefaultFactoryProviderN
import casino.ui.CasinoStoreOrExtrasProvider
import casinoui.CasinoContent
import casino.ui.CasinoEventHandler
import casinoui.ResultObserver
import com.bumptech.glide.d
import com.bumptech.glide.e_2
import config.AppState
import app.result.contracts.MultiResultContract
import dagger.hilt.android.AndroidEntryPoint
import account.BankAccountsFragment as BankAccountsDialog
import account.CasinoReportsHistoryFragment as CasinoReportsHistoryDialog
import account.CasinoTransactionHistoryFragment as CasinoTransactionHistoryDialog
import account.MyAccountFragment as MyAccountDialog
import account.PaymentRetailTicketsFragment as PaymentRetailTicketsDialog
import account.TicketHistoryFragment as TicketHistoryDialog
import account.TransactionHistoryFragment as TransactionHistoryDialog
import dialogs.ForgotPasswordDialog
import helpers.AmountFormatter
import util.ResourceHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import activity.ActivityCallback
import distribution.DistributionEvents
import app.chat.support.ApkFileManager as NewVersionChecker
import app.chat.support.checkForNewVersion
import distribution.VersionState
import app.viewmodel.AppSessionViewModel
import app.viewmodel.CasinoNavigationViewModel
import viewmodel.CasinoToolbarViewModel
import app.viewmodel.CasinoViewModel
import app.viewmodel.CasinoViewModel2
import app.viewmodel.LeftMenuViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.SessionCacheViewModel
import app.viewmodel.SportsViewModel

@AndroidEntryPoint
class CasinoActivity : BaseCasinoActivity() {

    /**
     * Set to true by openGameActivity and reset in onStart; while it is true, onStop leaves the
     * resource, layout and session caches in place.
     */
    private var gameLaunched = false
    /**
     * Assigned in onCreate; being lateinit, any openGameActivity call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Any>
    /**
     * Index 0 uses store provider 0 and extras provider 1, from 2 * index and 2 * index + 1; for
     * example, index 3 uses 6 and 7. The view model is created on first access, which happens in
     * onStart or onCreate.
     */
    val userViewModel by casinoViewModels<AppSessionViewModel>(0, CasinoDefaultFactoryProvider(this))

    /**
     * A view model of this activity as viewModels() gives it: its store and creation extras come
     * from the providers of [index], its factory from [factory].
     */
    private inline fun <reified VM : ViewModel> casinoViewModels(index: Int, noinline factory: () -> ViewModelProvider.Factory) =
        ViewModelLazy(VM::class, { CasinoStoreOrExtrasProvider(this, 2 * index)() as ViewModelStore }, factory,
            { CasinoStoreOrExtrasProvider(this, 2 * index + 1)() as CreationExtras })

    /**
     * Runs each time the activity becomes visible, including on return from a game, so clearing
     * gameLaunched here makes the next ordinary stop clear caches again. postValue hands
     * pagerTrigger's Unit to the main thread later, not within this call.
     */
    override fun onStart() {
        super.onStart()
        gameLaunched = false
        userViewModel.startSupportChat()
        userViewModel.pagerTrigger.postValue(Unit)
        if (BuildConfigUtil.FLAVOR.contains("casino")) AmountFormatter.attach(this)
    }

    /**
     * LayoutCache gets a fresh empty map instead of having its old one cleared, so any holder of
     * the old map keeps its entries.
     */
    override fun onStop() {
        super.onStop()
        if (!gameLaunched) {
            ResourceCache.entries.clear()
            LayoutCache.layouts = HashMap()
            cookieViewModel.resetCaches()
        }
    }

    /**
     * The cookie consent preview flag from the initial configuration is written into
     * navigationViewModel.isError; a missing configuration or flag counts as false.
     */
    override fun checkShouldShowCookieWidget() {
        val shouldShowCookieWidget =
            userViewModel.initialConfiguration?.enableCookieConsentPreview ?: false
        navigationViewModel.isError.value = shouldShowCookieWidget
    }

    /**
     * Index 1, which uses store provider 2 and extras provider 3.
     */
    val casinoGamesViewModel by casinoViewModels<CasinoViewModel>(1, CasinoDefaultFactoryProviderH(this))

    /**
     * Index 2, which uses providers 4 and 5; its section type decides what back does, and onCreate
     * sets it from the launch extras.
     */
    val navigationViewModel by casinoViewModels<CasinoNavigationViewModel>(2, CasinoDefaultFactoryProviderI(this))
    /** The casino lobby's shared state: the page and game picked, and its error flag. */
    val casinoSharedViewModel by viewModels<CasinoViewModel2>()

    /**
     * Index 3, which uses providers 6 and 7.
     */
    private val toolbarViewModel by casinoViewModels<CasinoToolbarViewModel>(3, CasinoDefaultFactoryProviderJ(this))
    /**
     * Index 4, which uses providers 8 and 9; onStop calls resetCaches on it.
     */
    private val cookieViewModel by casinoViewModels<SessionCacheViewModel>(4, CasinoDefaultFactoryProviderK(this))
    /**
     * Exposed as the Lazy object itself; promoViewModel below delegates to this same Lazy, so both
     * resolve to one instance.
     */
    val promoViewModelLazy = casinoViewModels<LeftMenuViewModel>(5, CasinoDefaultFactoryProviderL(this))
    private val promoViewModel by promoViewModelLazy
    /**
     * Index 6, which uses providers 12 and 13; it saves favorite league changes from the left
     * menu.
     */
    private val favoriteLeagueViewModel by casinoViewModels<SportsViewModel>(6, CasinoDefaultFactoryProviderM(this))
    /**
     * Index 7, which uses providers 14 and 15; it is passed to the coroutine that onCreate
     * launches.
     */
    private val progressViewModel by casinoViewModels<ProgressViewModel>(7, CasinoDefaultFactoryProviderN(this))

    /**
     * Back finishes only from the CASINO section; from any other section it clears the selected
     * page to -1 and switches tab and section to CASINO. For example, from LIVE-DEALER the first
     * press returns to CASINO and the second runs the default back handling.
     */
    override fun onBackPressed() {
        if (navigationViewModel.getSectionType() == "CASINO") {
            super.onBackPressed()
        } else {
            navigationViewModel.selectedIndex = -1
            navigationViewModel.tabType = "CASINO"
            navigationViewModel.setSectionType("CASINO")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There are two separate flavor checks: the first installs the distribution listener, the
        // second starts AppCenter and may check for a new version. Both throw RuntimeException
        // when AppState.meridianConfig is null.
        if (BuildConfigUtil.FLAVOR.contains("casino")) {
            val config = AppState.meridianConfig
                ?: throw RuntimeException("Configuration fail!")
            val secret = config.distributionAppSecret
            // The distribution listener is set only when a distribution secret exists and the build is not
            // a Google or Huawei release.
            if (!secret.isNullOrEmpty() && !BuildConfigUtil.isReleaseForGoogleOrHuawei()) {
                // The listener keeps a reference to this activity through the callback's activity
                // property.
                DistributionEvents.listener = ActivityCallback(25).apply { activity = this@CasinoActivity }
            }

        }
        if (BuildConfigUtil.FLAVOR.contains("casino")) {
            val config = AppState.meridianConfig
                ?: throw RuntimeException("Configuration fail!")
            // A null secret becomes an empty string here, so AppCenter.start runs even when no
            // secret is configured, unlike the listener above.
            val secret = config.distributionAppSecret.orEmpty()
            AppCenter.start(application, secret, Distribute::class.java)
            if (!BuildConfigUtil.isReleaseForGoogleOrHuawei()) {
                // Comparing with true makes a null e_2.h skip the check as well as a false flag.
                if (e_2.h?.enableDistributionAtlas == true) {
                    val versionChecker = NewVersionChecker()
                    val value = CheckForNewVersionValue(AppInfo.applicationId, AppInfo.versionCode)
                    // The current version is stored before the coroutine starts, so it is already
                    // set when the check runs.
                    VersionState.currentVersion = value.currentVersion
                    // GlobalScope is not tied to this activity's lifecycle, so the check keeps
                    // running after the activity is destroyed.
                    GlobalScope.launch { versionChecker.checkForNewVersion(value) }
                }
            }
        }
        initBase()
        val extras = intent.extras
        // The INTERNAL_URL extra picks the section: 35 gives LIVE-DEALER, 301 gives CASINO-SEARCH,
        // and anything else gives CASINO. Bundle.getInt returns 0 for a missing key, and null
        // extras also fall to else, so both start on CASINO.
        navigationViewModel.setSectionType(
            when (extras?.getInt("INTERNAL_URL")) {
                35 -> "LIVE-DEALER"
                301 -> "CASINO-SEARCH"
                else -> "CASINO"
            }
        )
        // The tab type uses the same extra and the same mapping, so it always starts equal to the
        // section type.
        navigationViewModel.tabType = when (extras?.getInt("INTERNAL_URL")) {
            35 -> "LIVE-DEALER"
            301 -> "CASINO-SEARCH"
            else -> "CASINO"
        }
        navigationViewModel.fetchCategories()

        // Every stream below gets a ResultObserver around a CasinoEventHandler whose second
        // argument differs per stream (2 to 6). Observing with this activity as owner ties each
        // observer to its lifecycle.
        casinoGamesViewModel.regionResult.observe(
            this,
            ResultObserver(CasinoEventHandler(this, 2), 0)

        )
        casinoGamesViewModel.categoriesResult.observe(
            this,
            ResultObserver(CasinoEventHandler(this, 3), 0)
        )
        userViewModel.refreshResult.observe(
            this,
            ResultObserver(CasinoEventHandler(this, 4), 0)

        )
        userViewModel.pagerResult.observe(
            this,
            ResultObserver(CasinoEventHandler(this, 5), 0)

        )
        userViewModel.limitResult.observe(this, ResultObserver(CasinoEventHandler(this, 6), 0))
        // The limit trigger is posted only after limitResult has its observer.
        userViewModel.limitTrigger.postValue(Unit)
        // The session's refresh, then the promotions' progress (PostValueCoroutine), once the
        // observers above are registered.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = app.casino.launch.PostValueCoroutine(userViewModel, progressViewModel, null)
            as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

        // It is registered in onCreate because registerForActivityResult must be called before the
        // activity reaches STARTED; results go to ActivityResultHandler.
        activityResultLauncher =
            registerForActivityResult(
                MultiResultContract(5),
                ActivityResultHandler(this, 4)
            )

        // setContent runs after the launcher is assigned, so a game opened from the UI finds
        // activityResultLauncher initialized.
        setContent { CasinoContent(this) }
        navigationViewModel.onNavigate()
        // SELECTED_TAB is read with the untyped get and cast to Int, so a value of another type
        // throws ClassCastException, and a missing key skips the block.
        extras?.get("SELECTED_TAB")?.let {
            val index = it as Int
            navigationViewModel.selectedIndex = index
            // keep the selected tab available outside this activity
            d.c = index
        }
    }

    /**
     * A language click always resets state, replaces the layout cache and restarts the app, even
     * when the language is unchanged; only setLanguage is skipped in that case.
     */
    override fun onLeftMenuEvent(event: LeftMenuEvent) {
        if (event is LeftMenuEvent.OnClickLanguage) {
            if (LanguageUtil.selectedLanguage() != event.language) {
                userViewModel.setLanguage(event.language)
            }
            navigationViewModel.resetStateUseCase.resetState()
            LayoutCache.layouts = HashMap()
            restartCasinoApp()
        } else if (event is LeftMenuEvent.DeleteFavoriteLeague) {
            // Deleting a favorite goes through saveFavoriteLeague with false as the third value;
            // no separate delete call is made.
            favoriteLeagueViewModel.saveFavoriteLeague(
                FavoriteLeagueValue(
                    event.leagueId,
                    event.sportId,
                    false
                )
            )
        }
    }

    /**
     * Both event kinds share many item ids. Non-selectable clicks only act and ignore unknown ids,
     * while MenuItemClicked also calls selectBottomItem with the id afterwards, even for ids its
     * when does not handle.
     */
    override fun onMenuItemClicked(event: MenuEvent) {
        if (event is MenuEvent.MenuItemNonSelectableClick) {
            when (event.itemId) {
                1 -> {
                    getMNavigationController().openCasinoSection(1)
                }
                33 -> {
                    // The share text is sent as a plain-text ACTION_SEND intent inside a chooser
                    // titled with the share_ticket string.
                    val shareLink = userViewModel.getShareText()
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareLink)
                    }
                    startActivity(
                        Intent.createChooser(
                            sendIntent,
                            ResourceHelper.getString(R.string.share_ticket, this)
                        )
                    )
                }
                1002 -> {
                    getMNavigationController().openDeposit()
                }
                1006 -> {
                    getMNavigationController().openWithdraw()
                }
                1017 -> {
                    // Handler code 0 here, while the same id in the MenuItemClicked branch passes
                    // 1.
                    getMNavigationController().openGameList(CasinoEventHandler(this, 0))
                }
                1019 -> {
                    val navigationController = getMNavigationController()
                    PaymentRetailTicketsDialog().show(
                        navigationController.fragmentManager,
                        "PAYMENT_RETAIL_TICKETS"
                    )
                }
                1008 -> {
                    getMNavigationController().openBonus()
                }
                1009 -> {
                    getMNavigationController().openCashier()
                }
                1024 -> {
                    val navigationController = getMNavigationController()
                    BankAccountsDialog().show(
                        navigationController.fragmentManager,
                        "BANK_ACCOUNTS_FRAGMENT"
                    )
                }
                1025 -> {
                    val navigationController = getMNavigationController()
                    CasinoReportsHistoryDialog().show(
                        navigationController.fragmentManager,
                        "CASINO_REPORTS_HISTORY"
                    )
                }
                35 -> {
                    getMNavigationController().openCasinoSection(35)
                }
                36 -> {
                    val navigationController = getMNavigationController()
                    val dialog = ForgotPasswordDialog()
                    val bundle = Bundle()
                    // The username key is stored with a null value, so the dialog gets the key
                    // without a name.
                    bundle.putString("username", null)
                    dialog.arguments = bundle
                    dialog.show(navigationController.fragmentManager, "FORGOT_PASSWORD")
                }
                37 -> {
                    getMNavigationController().openRegistration()
                }
                1012 -> {
                    val navigationController = getMNavigationController()
                    TicketHistoryDialog().show(
                        navigationController.fragmentManager,
                        "TICKET_HISTORY_FRAGMENT"
                    )
                }
                1013 -> {
                    val navigationController = getMNavigationController()
                    TransactionHistoryDialog().show(
                        navigationController.fragmentManager,
                        "TRANSACTION_HISTORY_FRAGMENT"
                    )
                }
                // This dialog is shown under the same TRANSACTION_HISTORY_FRAGMENT tag as item
                // 1013, so a lookup by that tag cannot tell the two apart.
                1014 -> {
                    val navigationController = getMNavigationController()
                    CasinoTransactionHistoryDialog().show(
                        navigationController.fragmentManager,
                        "TRANSACTION_HISTORY_FRAGMENT"
                    )
                }
                else -> {}
            }
        } else if (event is MenuEvent.MenuItemClicked) {
            when (event.itemId) {
                1 -> {
                    getMNavigationController().openCasinoSection(1)
                }
                3 -> {
                    getMNavigationController().openSports()
                }
                5 -> {
                    getMNavigationController().openLive()
                }
                6 -> {
                    getMNavigationController().openFavorites()
                }
                9 -> {
                    getMNavigationController().openResults()
                }
                15 -> {
                    getMNavigationController().openPromotions()
                }
                // A missing configuration or statistics URL makes openUrl receive an empty string;
                // item 26 does the same for the live score URL.
                19 -> {
                    getMNavigationController().openUrl(
                        userViewModel.initialConfiguration?.statisticsUrl ?: ""
                    )
                }
                20 -> {
                    getMNavigationController().openLeague(-1L)
                }
                23 -> {
                    getMNavigationController().openEvent(-1L, false)
                }
                26 -> {
                    getMNavigationController().openUrl(
                        userViewModel.initialConfiguration?.liveScoreUrl ?: ""
                    )
                }
                33 -> {
                    val shareLink = userViewModel.getShareText()
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareLink)
                    }
                    startActivity(
                        Intent.createChooser(
                            sendIntent,
                            ResourceHelper.getString(R.string.share_ticket, this)
                        )
                    )
                }
                35 -> {
                    getMNavigationController().openCasinoSection(35)
                }
                36 -> {
                    val navigationController = getMNavigationController()
                    val dialog = ForgotPasswordDialog()
                    val bundle = Bundle()
                    bundle.putString("username", null)
                    dialog.arguments = bundle
                    dialog.show(navigationController.fragmentManager, "FORGOT_PASSWORD")
                }
                37 -> {
                    getMNavigationController().openRegistration()
                }
                40 -> {
                    getMNavigationController().openNotifications()
                }
                42 -> {
                    getMNavigationController().openSearch()
                }
                48 -> {
                    getMNavigationController().openSettings()
                }
                1001 -> {
                    getMNavigationController().openProfile()
                }
                1002 -> {
                    getMNavigationController().openDeposit()
                }
                // Item 1004 resets navigation and also empties CasinoGamesCache.
                1004 -> {
                    getMNavigationController().resetNavigation()
                    CasinoGamesCache.clear()
                }
                1006 -> {
                    getMNavigationController().openWithdraw()
                }
                1008 -> {
                    getMNavigationController().openBonus()
                }
                1009 -> {
                    getMNavigationController().openCashier()
                }
                1017 -> {
                    // The same id in the non-selectable branch passes handler code 0 instead of 1.
                    getMNavigationController().openGameList(CasinoEventHandler(this, 1))
                }
                1018 -> {
                    val navigationController = getMNavigationController()
                    MyAccountDialog().show(
                        navigationController.fragmentManager,
                        "MY_ACCOUNT_FRAGMENT"
                    )
                }
            }
            selectBottomItem(event.itemId)
        }
    }

    /**
     * The flag is set before launching so the onStop that follows keeps the caches. All game
     * details are read from selectedGame's current value, and pageId is the selected index, which
     * is -1 after back was used from another section.
     */
    override fun openGameActivity(urlToShow: String?, htmlToShow: String?, isCasinoPromo: Boolean?) {
        gameLaunched = true
        val intent = Intent(this, CasinoGameActivity::class.java)
        intent.putExtra("urltoshow", urlToShow)
        intent.putExtra("htmltoshow", htmlToShow)
        intent.putExtra("isCasinoPromo", isCasinoPromo)
        intent.putExtra("providerId", navigationViewModel.selectedGame.value.casinoProviderId)
        intent.putExtra("gameId", navigationViewModel.selectedGame.value.id)
        intent.putExtra("IS_FUN_MODE",navigationViewModel.selectedGame.value.funMode)
        intent.putExtra("sectionId", navigationViewModel.selectedGame.value.fromSection)
        intent.putExtra("pageId", navigationViewModel.selectedIndex)
        intent.putExtra("launchType", navigationViewModel.selectedGame.value.alternativeLaunchType)
        activityResultLauncher.launch(intent)
    }

    companion object {
        /** Compose reads this as the class's stability: 0, stable. */
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}
