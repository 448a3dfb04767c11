/*
 * Runs the app's main screen: a drawer layout with a menu on the left, the ticket on the right, a
 * toolbar, a bottom bar with an expandable row, and a main container that the navigation
 * controller fills. onCreate sets up the views, the view models, the observers, the listeners and
 * the drawers in a fixed order. openHome, reached from the splash screen, then starts the loads
 * that happen once per launch. Clicks, drawer changes and view-model results go to
 * HomeActivityClickListener, HomeActivityEventHandler, HomeActivityResultHandler or
 * HomeActivityStaticHandler with a selector number, and the companion's static functions take the
 * activity as an argument so they can act on it from outside an instance. A request to navigate
 * while a drawer is open is stored in a pending field and carried out by shouldOpenFragment once
 * the drawers have closed.
 */
package be.evvaria.meridianbet.ui

import account.BankAccountsFragment
import account.CasinoReportsHistoryFragment
import account.CasinoTransactionHistoryFragment
import account.MyAccountFragment
import account.PaymentRetailTicketsFragment
import account.TicketHistoryFragment
import account.TransactionHistoryFragment
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import activity.BackPressHandler
import activity.BaseActivity
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.casino.CasinoGameActivity
import be.evvaria.meridianbet.common.R as CommonR
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import be.evvaria.meridianbet.core.modelui.ChatUserData
import be.evvaria.meridianbet.core.modelui.SettingsData
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import be.evvaria.meridianbet.core.modelui.ForceInfoDialogUI
import be.evvaria.meridianbet.core.modelui.LeagueForOpenNotificationUI
import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI
import be.evvaria.meridianbet.core.modelui.PaymentCountUI
import be.evvaria.meridianbet.core.modelui.RegionForOpenNotificationUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.room.model.NotificationModel
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI
import be.evvaria.meridianbet.core.modelui.LaunchCasinoGameUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.OpenLeagueItemUI
import be.evvaria.meridianbet.core.modelui.OpenPromo
import be.evvaria.meridianbet.core.modelui.OpenRegionItemUI
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import be.evvaria.meridianbet.core.modelui.event.ProfileDialogEvent
import be.evvaria.meridianbet.core.modelui.mapToButton
import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue
import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.appcenter.AppCenterDistributionListener
import be.evvaria.meridianbet.ui.appcenter.AppCenterUtil
import be.evvaria.meridianbet.ui.databinding.ActivityDrawerLayoutBinding
import be.evvaria.meridianbet.ui.view.chatjogabets.LiveChatImpl
import be.evvaria.meridianbet.ui.view.drawer.DrawerEvent
import be.evvaria.meridianbet.ui.view.drawer.DrawerToggleListener
import bottomnav.BottomBarEvent
import bottomnav.BottomCasinoGameClicked
import bottomnav.BottomItemClicked
import activity.ActivityCallback
import casinogame.CasinoGameBottomSheet
import casinogame.CasinoPlayEvent
import casinogame.FavoriteClickedEvent
import casinogame.PlayForFunEvent
import casinogame.PlayGameEvent
import casinogame.PlayWithBonusEvent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.microsoft.appcenter.distribute.Distribute
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import config.AppState
import cookie.AcceptCookies
import cookie.CookieWidgetEvent
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ForgotPasswordDialog
import dialogs.ProfileDialogFragment
import distribution.DistributionEvents
import donation.DonationsDialog
import errors.SetLimitRequiredError
import extensions.observeData
import extensions.observeEvent
import extensions.parseDeepLink
import app.home.HomeFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import leftmenu.LeftMenuFragment
import limit.SetLimitDialog
import localization.LocalizationChecks
import menu.NonSelectableItems
import notifications.NotificationStatus
import notifications.NotificationType
import payment.AckrillaDetailsFragment
import payment.MonriDetailsFragment
import paymentresponse.AckrillaPayment
import paymentresponse.MonriPayment
import paymentresponse.OpenHtml
import paymentresponse.OpenPaymentPage
import paymentresponse.OpenUrl
import paymentresponse.PaymentResponseEvent
import paymentresponse.ShowMessage
import recommender.TicketRecommenderFragment
import ui.search.SearchFragment
import splash.SplashFragment
import state.FastRegisterState
import ticket.TicketFragment
import tracking.AnalyticsTracker
import app.ui.dialogs.handleDeepLink
import app.ui.dialogs.showRealityCheckDialog
import app.ui.dialogs.showCustomToast
import app.ui.dialogs.showCustomToastDialog
import app.ui.dialogs.showUpdateDialog
import app.ui.dialogs.showBlinkingNotVerifiedDialog
import app.error.ProgressDefaults
import app.util.BundleUtils
import app.viewmodel.accountFlowLiveData
import util.ResourceHelper
import utils.SettingsHolder
import extensions.dpToPx
import extensions.setVisible
import app.viewmodel.AppSessionViewModel
import app.viewmodel.CasinoViewModel
import app.viewmodel.CheckInViewModel
import app.viewmodel.EventsViewModel
import app.viewmodel.EventsPollingViewModel
import viewmodel.FirebaseNotificationsViewModel
import app.viewmodel.LeftMenuViewModel
import app.viewmodel.LiveDataViewModel
import app.viewmodel.NotificationViewModel
import app.viewmodel.PaymentViewModel
import app.viewmodel.SportsViewModel
import app.viewmodel.TicketViewModel
import app.account.clearLifetimeNetProfit

@AndroidEntryPoint
open class HomeActivity : Hilt_HomeActivity() {

    /**
     * Inflated in onCreate before any view work. Because it is lateinit, a method that touches it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDrawerLayoutBinding

    /**
     * Set together with currentSelectedId when a bottom item is long-pressed
     * (MenuItemLongClicked). onTabSelected passes both to updateDisplayedTab along with the item
     * picked next.
     */
    var currentSelectedIndex: Int = 0
    /**
     * Dismissed by the activation toast body and by dismissDialogWithError. While it is null,
     * those bodies have nothing to dismiss.
     */
    var dialog: Dialog? = null
    /**
     * Set by showForbiddenScreen. While it is true, onBackPressed finishes the activity instead of
     * navigating.
     */
    private var isForbiddenScreenShown = false

    // The lazy view model as the activity's own getters give it: its store, factory and creation extras.
    private val userViewModel: AppSessionViewModel by androidx.lifecycle.ViewModelLazy(AppSessionViewModel::class,
        { activity.ViewModelStoreGetter(this, 0)() as androidx.lifecycle.ViewModelStore },
        { defaultViewModelProviderFactory },
        { activity.ViewModelStoreGetter(this, 1)() as androidx.lifecycle.viewmodel.CreationExtras })
    /**
     * Each delegate creates its view model on first access, scoped to this activity. Any fragment
     * that asks for the activity's instance of the same class gets this same object.
     */
    private val checkInViewModel: CheckInViewModel by viewModels()
    private val leagueViewModel: SportsViewModel by viewModels()
    private val menuViewModel: LeftMenuViewModel by viewModels()
    private val profileViewModel: LiveDataViewModel by viewModels()
    private val regionViewModel: EventsViewModel by viewModels()
    private val ticketViewModel: TicketViewModel by viewModels()
    private val casinoGamesViewModel: CasinoViewModel by viewModels()
    private val repeatViewModel: EventsPollingViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()
    private val paymentMethodViewModel: PaymentViewModel by viewModels()
    private val firebaseNotificationsViewModel: FirebaseNotificationsViewModel by viewModels()

    /**
     * The chat view is held weakly, so it can be collected. startChat builds a new LiveChatImpl
     * when get() returns null.
     */
    private var chatWindowView: WeakReference<LiveChatImpl> = WeakReference(null)

    /**
     * The long-pressed bottom item's id as a string. It stays empty until the first long press.
     */
    var currentSelectedId: String = ""

    /**
     * Turns a string resource id into text through ResourceHelper, with this activity as the
     * context. It is used for the toolbar labels and for toasts.
     */
    val translator: (Int) -> String = { ResourceHelper.getString(it, this) }

    /**
     * Builds the chat's user data from the last loaded account. A SuccessState holding a
     * MyAccountUI supplies the first name, last name and email. No value, a loading or error
     * state, or null data gives nulls for all three, and the selected language is filled in every
     * case.
     */
    fun getPlayerChatData(): ChatUserData {
        val accountValue = userViewModel.myAccount.value
        val state = accountValue?.state
        if (state is SuccessState) {
            val userData = state.data as MyAccountUI?
            if (userData != null) {
                return ChatUserData(
                    userData.firstName, userData.lastName, userData.email, LanguageUtil.selectedLanguage()
                )
            }
        }
        return ChatUserData(null, null, null, LanguageUtil.selectedLanguage())
    }

    /**
     * Makes the left drawer as wide as the display, in pixels: on a 1080-pixel-wide screen its
     * width becomes 1080. The layout params are assigned back so the view picks up the change.
     */
    fun initLeftDrawer() {
        val width = resources.displayMetrics.widthPixels
        val params = binding.drawerLeft.layoutParams as DrawerLayout.LayoutParams
        params.width = width
        binding.drawerLeft.layoutParams = params
    }

    /**
     * Asks for background location on API 29 (Q) and later when it is not yet granted; below Q
     * there is no separate background permission. enableSourceCloudGeofence is called straight
     * away either way, and again from onRequestPermissionsResult once the user answers.
     */
    private fun checkBackgroundLocationPermissionForSourceCloud() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    SOURCECLOUD_BACKGROUND_REQUEST_CODE
                )
            }
        }
        enableSourceCloudGeofence()
    }

    /**
     * Release builds for the two stores show the update dialog from com.bumptech.glide.e_2.h when
     * that value is non-null. Every other build type leaves update checks to App Center
     * Distribute, with AppCenterDistributionListener receiving the results.
     */
    private fun checkForUpdate() {
        if (BuildConfigUtil.BUILD_TYPE == "releaseGoogle" || BuildConfigUtil.BUILD_TYPE == "releaseHuawei") {
            val googleUpdateData = com.bumptech.glide.e_2.h
            // Each of the three calls gets one build-type name with its version and link. A
            // missing or non-numeric version becomes 0 and a missing link becomes an empty string,
            // so a version of "12a" is passed as 0. The click action opens the stored link in a
            // browser through ACTION_VIEW.
            if (googleUpdateData != null) {
                showUpdateDialog(
                    googleUpdateData.googleUpdateVersion?.toIntOrNull() ?: 0, googleUpdateData.googleUpdateLink.orEmpty(), "releaseGoogle",
                ) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googleUpdateData.googleUpdateLink)))
                }
                showUpdateDialog(
                    googleUpdateData.huaweiUpdateVersion?.toIntOrNull() ?: 0, googleUpdateData.huaweiUpdateLink.orEmpty(), "releaseHuawei",
                ) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googleUpdateData.huaweiUpdateLink)))
                }
                showUpdateDialog(
                    googleUpdateData.backupUpdateVersion?.toIntOrNull() ?: 0, googleUpdateData.backupUpdateLink.orEmpty(), "release",
                ) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googleUpdateData.backupUpdateLink)))
                }
            }
        } else {
            // The listener is set before checkForUpdate so it is in place when the check reports
            // back.
            Distribute.setListener(AppCenterDistributionListener())
            Distribute.checkForUpdate()
        }
    }

    /**
     * When fine location is missing, requests fine and coarse location together under
     * SOURCECLOUD_REQUEST_CODE. The answer arrives in onRequestPermissionsResult, which then asks
     * for background location. If fine location is already granted, no dialog appears and only the
     * geofence check runs.
     */
    private fun checkLocationPermissionForSourceCloud() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                SOURCECLOUD_REQUEST_CODE
            )
        }
        enableSourceCloudGeofence()
    }

    private fun checkSourceCloudPermission() {
        checkLocationPermissionForSourceCloud()
        checkBackgroundLocationPermissionForSourceCloud()
    }

    /**
     * Also sets isForbiddenScreenShown, so back then finishes the activity. openHome hides the
     * layout again.
     */
    override fun showForbiddenScreen() {
        isForbiddenScreenShown = true
        binding.content.forbiddenLayout.setVisible(true)
    }

    override fun showTicketButton(value: Boolean) {
        binding.content.buttonTicket.setVisible(value)
    }

    private fun closeChatIfVisible(): Boolean {
        return false
    }

    /**
     * Starts the marketing SDK's geofence setup only when fine location is granted and, on Q and
     * later, background location too; otherwise it does nothing. It is called from the permission
     * checks, from their results and from each successful account load, so it can run many times.
     * The grants are checked in code here, and MissingPermission is suppressed for that reason.
     */
    @SuppressLint("MissingPermission")
    private fun enableSourceCloudGeofence() {
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (hasLocationPermission && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            // The marketing SDK turns geofence messaging on once it and its push module are ready.
            SFMCSdk.requestSdk(HomeActivityReadyListener())
        }
    }

    /**
     * Clears the back stack and puts SplashFragment in the main container, then posts Unit to the
     * load triggers for the menus, settings, user, profile, ticket and notifications. postValue
     * delivers on a later main-thread pass, after initObservers, which onCreate calls earlier, has
     * added its observers.
     */
    private fun initData() {
        val navigation = mNavigationController
        navigation.clearBackStack()
        navigation.addFragment(SplashFragment(), "SPLASH_FRAGMENT")
        menuViewModel.loadExpandedMenuTrigger.postValue(Unit)
        menuViewModel.loadBottomMenuTrigger.postValue(Unit)
        menuViewModel.loadLeftMenuTrigger.postValue(Unit)
        menuViewModel.loadSettingsTrigger.postValue(Unit)
        userViewModel.loadUser()
        profileViewModel.loadProfile()
        ticketViewModel.loadTicketTrigger.postValue(Unit)
        notificationViewModel.loadNotificationsTrigger.postValue(Unit)
        userViewModel.checkUnverifiedAccountTrigger.postValue(Unit)
    }

    /**
     * The scrim is transparent and the drawers are locked closed, so swipes cannot open them; they
     * open only through openDrawer. Every open or close is reported to HomeActivityEventHandler
     * with selector 10. onDrawerEvent is where the closing of either drawer carries out any
     * pending navigation.
     */
    private fun initDrawer() {
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(
            DrawerToggleListener(
                this,
                binding.drawerLayout,
                binding.content.root,
                binding.drawerLeft,
                binding.drawerRight
            ) {
                HomeActivityEventHandler(this, 10).invoke(it)
            },
        )
    }

    /**
     * These observers are added only on openHome's splash path: the reality check, the lifetime
     * net profit, a forced info dialog and payment notifications. A non-null reality-check value
     * shows its dialog with an empty callback; null shows nothing.
     */
    private fun initHomeObserver() {
        observeData(userViewModel.realityCheck, { value ->
            if (value != null) {
                showRealityCheckDialog {}
            }
        })
        observeData(userViewModel.lifetimeNetProfit, { netProfit ->
            HomeActivityEventHandler(this, 5).invoke(netProfit)
        })
        observeData(firebaseNotificationsViewModel.forceInfoDialog, { forceInfo ->
            HomeActivityEventHandler(this, 6).invoke(forceInfo)
        })
        observeEvent(paymentMethodViewModel.paymentNotifications, {
            HomeActivityEventHandler(this, 7).invoke(it)
        })
    }

    /**
     * Wires the toolbar, the bottom bar, the two masks around the expanded row and the ticket
     * button. Most clicks go through HomeActivityClickListener with a selector. Register and
     * balance open their pages directly, and bottom-bar events go to HomeActivityResultHandler
     * with selector 4.
     */
    private fun initListeners() {

        binding.content.appBarLayout.imageLogo.setOnClickListener(HomeActivityClickListener(this, 4))

        binding.content.appBarLayout.buttonLogin.setOnClickListener(HomeActivityClickListener(this, 6))

        binding.content.appBarLayout.buttonRegister.setOnClickListener {
            mNavigationController.openRegistration()
        }

        binding.content.appBarLayout.buttonMenu.setOnClickListener(HomeActivityClickListener(this, 2))

        binding.content.appBarLayout.buttonBalance.setClickListener {
            mNavigationController.openDeposit()
        }

        binding.content.bottomBar.setListener {
            HomeActivityResultHandler(this, 4).invoke(it)
        }

        binding.content.appBarLayout.buttonProfile.setOnClickListener(HomeActivityClickListener(this, 7))

        binding.content.maskAboveExpandedBar.setOnClickListener(HomeActivityClickListener(this, 3))

        binding.content.maskBellowExpandedBar.setOnClickListener(HomeActivityClickListener(this, 0))

        // The ticket button has its own listener type, so it forwards to the same click listener
        // class and passes the button itself as the view.
        binding.content.buttonTicket.setListener {
            HomeActivityClickListener(this, 5).onClick(binding.content.buttonTicket)
        }

        binding.content.appBarLayout.imageNotifications.setOnClickListener(HomeActivityClickListener(this, 1))

    }

    /**
     * Wires the long-lived results of the view models. Most are passed to a handler with a
     * selector, while the ticket button, the profile reloads and the not-verified dialog are
     * handled inline.
     */
    private fun initObservers() {
        observeEvent(userViewModel.unverifiedAccount, {}, {
            HomeActivityEventHandler(this, 21).invoke(it)
        })

        observeEvent(userViewModel.limitsState, {}, {
            HomeActivityEventHandler(this, 26).invoke(it)
        })

        observeEvent(notificationViewModel.notifications, { list ->
            HomeActivityEventHandler(this, 27).invoke(list)
        })

        // The account's states: a player the server hasn't verified is told so (NON_VERIFIED).
        BundleUtils.observeResource<Any>(this, userViewModel.accountFlowLiveData(), {}, {
            if (it == ProgressDefaults.NON_VERIFIED) showBlinkingNotVerifiedDialog(ResourceHelper.getString(CommonR.string.verify_account_info_desc, this))
        })

        // Observed with this activity as lifecycle owner, so deliveries stop when it is destroyed.
        // LiveData replays its last value to a new observer, so a recreated activity gets the
        // current account as soon as it starts observing. Each value is wrapped in LoadingResource
        // for handler 28.
        userViewModel.myAccount.observe(this) { wrapper ->
            HomeActivityEventHandler(this, 28).invoke(LoadingResource(wrapper.state))
        }

        // Both launch states use the same LoadingResource wrapping as the account, but they go to
        // different handlers: the plain launch to result handler 0 and the bonus launch to event
        // handler 29.
        casinoGamesViewModel.launchGameState.observe(this) { wrapper ->
            HomeActivityResultHandler(this, 0).invoke(LoadingResource(wrapper.state))
        }

        casinoGamesViewModel.launchBonusGameState.observe(this) { wrapper ->
            HomeActivityEventHandler(this, 29).invoke(LoadingResource(wrapper.state))
        }

        observeEvent(menuViewModel.bottomMenuItems, {
            HomeActivityResultHandler(this, 1).invoke(it)
        })

        observeEvent(menuViewModel.expandedMenuItems, { list ->
            HomeActivityResultHandler(this, 2).invoke(list)
        })

        observeEvent(profileViewModel.settings, {
            HomeActivityStaticHandler(1).invoke(it)
        })

        observeEvent(userViewModel.emailActivationState, {
            HomeActivityResultHandler(this, 3).invoke(Unit)
        }, {
            HomeActivityEventHandler(this, 13).invoke(it)
        })

        // The ticket's contents are turned into the button's display data by mapToButton.
        observeEvent(ticketViewModel.ticket, {
            binding.content.buttonTicket?.setData(it.mapToButton())
        })

        // A change of odds format or of language reloads the profile.
        observeEvent(profileViewModel.oddsChanged, {
            profileViewModel.loadProfile()
        })

        observeEvent(profileViewModel.languageChanged, {
            profileViewModel.loadProfile()
        })

        observeEvent(menuViewModel.leftMenuEvent, {
            HomeActivityEventHandler(this, 17).invoke(it)
        })

        observeData(ticketViewModel.openGameUrl, { url ->
            HomeActivityEventHandler(this, 18).invoke(url)
        }, {
            HomeActivityEventHandler(this, 19).invoke(it)
        })

        // The added selection itself isn't read.
        observeEvent(ticketViewModel.addedToTicket, {
            HomeActivityEventHandler(this, 20).invoke(null)
        }, {
            HomeActivityStaticHandler(2).invoke(it)
        })

        observeEvent(ticketViewModel.ticketCheckResult, {}, {
            HomeActivityEventHandler(this, 22).invoke(it)
        })

        observeEvent(leagueViewModel.leagueForNotification, {
            HomeActivityEventHandler(this, 23).invoke(it)
        })

        observeEvent(regionViewModel.regionForNotification, {
            HomeActivityEventHandler(this, 24).invoke(it)
        })

        // Only whether ticketChanged holds a value is passed on: a non-null value becomes true and
        // null becomes false.
        observeData(ticketViewModel.ticketChanged, { changed ->
            HomeActivityEventHandler(this, 25).invoke(changed != null)
        })

    }

    /**
     * Registers R.id.frame_layout and the two drawer ids as content containers with the base
     * class. It uses only resource ids, so it can run before setContentView.
     */
    private fun initResources() {
        setMainContent(R.id.frame_layout)
        setLeftContent(R.id.drawer_left)
        setRightContent(R.id.drawer_right)
    }

    /**
     * Works like initLeftDrawer for the right drawer. It uses the display metrics' width, not
     * windowWidth, although it runs after windowWidth has been computed.
     */
    private fun initRightDrawer() {
        val width = resources.displayMetrics.widthPixels
        val params = binding.drawerRight.layoutParams as DrawerLayout.LayoutParams
        params.width = width
        binding.drawerRight.layoutParams = params
    }

    /**
     * Only PlayGameEvent needs a signed-in player; without one, it opens login and launches
     * nothing. Playing for fun skips that check and uses the launch type "FUN". A bonus play
     * launches with "MOBILE_HOMEPAGE" through openGameWithBonus, and a favorite click toggles the
     * game in the view model.
     */
    private fun onCasinoPlayEvent(it: CasinoPlayEvent) {
        when (it) {
            is PlayGameEvent -> {
                if (userViewModel.isLoggedIn()) {
                    openCasinoGame(it.game.gameId, "MOBILE_HOMEPAGE")
                } else {
                    mNavigationController.openLogin()
                }
            }
            is PlayForFunEvent -> openCasinoGame(it.game.gameId, "FUN")
            is PlayWithBonusEvent -> openGameWithBonus(it.game, "MOBILE_HOMEPAGE")
            is FavoriteClickedEvent -> casinoGamesViewModel.toggleFavorite(it.game)
        }
    }

    /**
     * Launches in "REAL" mode with the source "CASINO_PROMO", carrying the game's provider,
     * section and page ids. alternativeLaunchType may be null.
     */
    fun openGameWithBonus(game: HomeCasinoGameUI, alternativeLaunchType: String?) {
        casinoGamesViewModel.launchGame(
            CasinoLaunchGameValue(
                game.gameId,
                game.casinoProviderId,
                "REAL",
                game.sectionId,
                game.pageId,
                alternativeLaunchType,
                "CASINO_PROMO",
            )
        )
    }

    /**
     * Only forwards to CasinoViewModel.openGame. Callers pass the place the launch came from, such
     * as "MOBILE_SIDEBAR" or "MOBILE_FOOTER".
     */
    override fun openCasinoGame(gameId: Int, alternativeLaunchType: String?) {
        casinoGamesViewModel.openGame(gameId, alternativeLaunchType)
    }

    /**
     * Cookie banner
     */

    override fun checkShouldShowCookieWidget() {
        // The banner shows only when the initial configuration exists and enables the cookie
        // consent preview; no configuration counts as false. The texts and the event callback are
        // set even while the banner is hidden, and its events go to handler 9.
        val shouldShow = userViewModel.initialConfiguration?.enableCookieConsentPreview ?: false
        binding.content.widgetAcceptCookie.setVisible(shouldShow)
        binding.content.widgetAcceptCookie.setTexts()
        binding.content.widgetAcceptCookie.setEvent {
            HomeActivityEventHandler(this, 9).invoke(it)
        }
    }

    /**
     * AcceptCookies is the only event and only hides the banner; nothing is stored here.
     */
    private fun onCookieWidgetEvent(cookieWidgetEvent: CookieWidgetEvent) {
        when (cookieWidgetEvent) {
            AcceptCookies -> binding.content.widgetAcceptCookie.setVisible(false)
        }
    }

    /**
     * Closing either drawer runs shouldOpenFragment, which opens anything that onOpenEvent,
     * onOpenLeague, onOpenRegion, onOpenMenuItem or a left-menu click stored while the drawer was
     * open. The right drawer's state is copied to AppState.isRightDrawerOpen and to the navigation
     * controller, and onBackPressed reads the AppState flag.
     */
    private fun onDrawerEvent(it: DrawerEvent) {
        when (it) {
            is DrawerEvent.LeftDrawerClosed -> {
                shouldOpenFragment()
                val navigation = mNavigationController
                val fragment = navigation.fragmentManager.findFragmentById(navigation.leftContainerId)
                if (fragment != null) {
                    val isLeftMenu = fragment is LeftMenuFragment
                }
            }
            is DrawerEvent.LeftDrawerOpened -> {}
            is DrawerEvent.RightDrawerOpened -> {
                AppState.isRightDrawerOpen = true
                mNavigationController.setRightDrawerOpened(true)
            }
            is DrawerEvent.RightDrawerClosed -> {
                AppState.isRightDrawerOpen = false
                mNavigationController.setRightDrawerOpened(false)
                shouldOpenFragment()
            }
        }
    }

    /**
     * Toggles the drawer: an open one closes with animation and a closed one opens. This works
     * despite initDrawer's lock, because LOCK_MODE_LOCKED_CLOSED blocks only the user's gestures.
     */
    private fun openDrawer(drawer: View) {
        if (binding.drawerLayout.isDrawerOpen(drawer)) {
            binding.drawerLayout.closeDrawer(drawer, true)
        } else {
            binding.drawerLayout.openDrawer(drawer)
        }
    }

    /**
     * Installs ActivityCallback(25), pointed at this activity, as DistributionEvents.listener.
     * This happens only when the configuration has a non-empty distribution app secret and the
     * build is neither a casino flavor nor a Google or Huawei release; otherwise the listener is
     * left as it was.
     */
    private fun setListenerForDistribution() {
        val config = AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")
        val appSecret = config.distributionAppSecret
        if (!appSecret.isNullOrEmpty()) {
            if (!BuildConfigUtil.FLAVOR.contains("casino") && !BuildConfigUtil.isReleaseForGoogleOrHuawei()) {
                val callback = ActivityCallback(25)
                callback.activity = this
                DistributionEvents.listener = callback
            }
        }
    }

    /**
     * Needs the embedded chat window in the layout; with a layout that lacks it, this does
     * nothing. With forceCreate, stored web data and cookies are wiped and the existing chat
     * reloads with the current player's data, and then the method returns without starting an
     * embedded session. updateAccountState calls it this way after each account load. Without
     * forceCreate, the embedded chat starts in the window.
     */
    private fun startChat(forceCreate: Boolean) {
        if (binding.content.embeddedChatWindow == null) {
            return
        }

        if (chatWindowView.get() == null) {
            chatWindowView = WeakReference(LiveChatImpl(this))
        }

        if (forceCreate) {
            // WebStorage and CookieManager are shared by the whole process, so this clears stored
            // data for every WebView in the app, not only the chat.
            WebStorage.getInstance()?.deleteAllData()

            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            chatWindowView.get()?.reload(getPlayerChatData())
        }

        if (forceCreate) return
        chatWindowView.get()?.startEmmbeddedChat(
            binding.content.embeddedChatWindow, getPlayerChatData(), forceCreate
        )
    }

    /**
     * Brings back the toolbar and the chat button that the chat button's click in openHome hid.
     */
    override fun chatClosedByOwnButton() {
        binding.content.appBarLayout?.rootLayout?.setVisible(true)
        binding.content.buttonChat?.setVisible(true)
    }

    /**
     * Handles back in priority order: a visible expanded row collapses first, then an open left or
     * right drawer closes, and only then does the main content's fragment get the press. Every
     * step that acts returns, so one press does one thing.
     */
    override fun checkBackPress() {
        if (binding.content.expandedBottomBarGroup.isVisible) {
            openOrCloseExpandedBottomBar(false)
            return
        }
        if (closeChatIfVisible()) return
        if (closeLeftDrawerIfVisible()) return
        if (closeRightDrawerIfVisible()) return
        val navigation = mNavigationController
        val activity = navigation.activity
        val fragmentManager = navigation.fragmentManager
        val fragment = fragmentManager.findFragmentById(activity.mainContent)
        // A fragment that implements BackPressHandler handles back itself. With no fragment in the
        // main container, the activity finishes. With exactly one back-stack entry, the stack is
        // cleared and home opens; with more entries, superOnBackPress runs. With an empty stack,
        // any screen other than HomeFragment goes home, and HomeFragment gets superOnBackPress.
        if (fragment != null && fragment is BackPressHandler) {
            fragment.handleBack()
        } else if (fragment == null) {
            activity.finish()
        } else if (fragmentManager.backStackEntryCount > 0) {
            if (fragmentManager.backStackEntryCount == 1) {
                navigation.clearBackStack()
                activity.openHome()
            } else {
                activity.superOnBackPress()
            }
        } else if (fragmentManager.findFragmentById(activity.mainContent) !is HomeFragment) {
            activity.openHome()
        } else {
            activity.superOnBackPress()
        }
    }

    /**
     * When the forbidden screen is shown, back ends the activity. With the right drawer open, a
     * BackPressHandler fragment in it gets the press, and an empty right container also counts as
     * handled, so that press does nothing. Any other fragment there falls through to
     * checkBackPress, which closes the drawer.
     */
    override fun onBackPressed() {
        if (isForbiddenScreenShown) {
            finish()
            return
        }
        val navigation = mNavigationController
        val isHandled = if (AppState.isRightDrawerOpen) {
            val fragment = navigation.fragmentManager.findFragmentById(navigation.activity.rightContent)
            if (fragment == null || fragment is BackPressHandler) {
                if (fragment != null) {
                    (fragment as BackPressHandler).handleBack()
                }
                true
            } else {
                false
            }
        } else {
            false
        }
        if (isHandled) return
        checkBackPress()
    }

    /**
     * Puts TicketFragment in the right drawer and a new LeftMenuFragment in the left one, with the
     * menu's events going to handler 0. replace swaps out any earlier fragment, so calling this
     * again does not stack copies. commit() is asynchronous, so the fragments appear on a later
     * main-thread pass.
     */
    override fun addDrawerFragments() {
        val navigation = mNavigationController
        navigation.fragmentManager.beginTransaction()
            .replace(navigation.rightContainerId, TicketFragment())
            .commit()
        val leftNavigation = mNavigationController
        val leftMenuFragment = LeftMenuFragment()
        leftMenuFragment.onMenuEvent = {
            HomeActivityEventHandler(this, 0).invoke(it)
        }
        leftNavigation.fragmentManager.beginTransaction()
            .replace(leftNavigation.leftContainerId, leftMenuFragment)
            .commit()
    }

    /**
     * Both close calls run before the check, so one call shuts both drawers. When neither drawer
     * was open, no close event will follow, so pending navigation is opened here. Otherwise
     * onDrawerEvent opens it once a drawer reports that it has closed.
     */
    override fun closeDrawers() {
        val closeLeftDrawerIfVisible = closeLeftDrawerIfVisible()
        val closeRightDrawerIfVisible = closeRightDrawerIfVisible()
        if (!closeLeftDrawerIfVisible && !closeRightDrawerIfVisible) {
            shouldOpenFragment()
        }
    }

    /**
     * Closes the left drawer with animation and hides the keyboard, returning true only if the
     * drawer was open. checkBackPress and closeDrawers use that result to decide whether to stop
     * or go on.
     */
    override fun closeLeftDrawerIfVisible(): Boolean {
        if (binding.drawerLayout == null) {
            return false
        }
        if (binding.drawerLayout.isDrawerOpen(binding.drawerLeft)) {
            binding.drawerLayout.closeDrawer(binding.drawerLeft, true)
            hideKeyboard()
            return true
        }
        return false
    }

    /**
     * Does the same for the right drawer as closeLeftDrawerIfVisible does for the left.
     */
    override fun closeRightDrawerIfVisible(): Boolean {
        if (binding.drawerLayout == null) {
            return false
        }
        if (binding.drawerLayout.isDrawerOpen(binding.drawerRight)) {
            binding.drawerLayout.closeDrawer(binding.drawerRight, true)
            hideKeyboard()
            return true
        }
        return false
    }

    /**
     * After the foreground request (SOURCECLOUD_REQUEST_CODE) the background request follows;
     * after the background one, only the geofence check runs. enableSourceCloudGeofence rechecks
     * the grants itself, so a denial just leaves geofencing off. Other codes go only to the base
     * class.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == SOURCECLOUD_REQUEST_CODE) {
            checkBackgroundLocationPermissionForSourceCloud()
            enableSourceCloudGeofence()
        }
        if (requestCode == SOURCECLOUD_BACKGROUND_REQUEST_CODE) {
            enableSourceCloudGeofence()
        }
    }

    /**
     * Polling, jobs and the session refresh start when the screen becomes visible, and onStop
     * turns the polling side off again, so this view model polls only between onStart and onStop.
     * A stored deep link is checked on every start, and LocalizationChecks runs for every flavor
     * except casino ones.
     */
    override fun onStart() {
        super.onStart()
        repeatViewModel.setPolling(true)
        repeatViewModel.restartJobs(true)
        repeatViewModel.restartPolling(true)
        checkShouldOpenDeepLink()
        userViewModel.refreshSession()
        userViewModel.startSessionRefresh()
        if (!BuildConfigUtil.FLAVOR.contains("casino")) {
            LocalizationChecks.check(this)
        }
    }

    override fun onStop() {
        super.onStop()
        repeatViewModel.setPolling(false)
        repeatViewModel.restartJobs(false)
        repeatViewModel.restartPolling(false)
    }

    /**
     * The order matters. The distribution listener reads AppState.meridianConfig first, and the
     * binding must exist before anything touches views. setContentView comes before the init calls
     * that use those views. The permission launcher is registered during onCreate because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setListenerForDistribution throws if AppState.meridianConfig is not set, so
        // configuration must be loaded before this activity is created.
        setListenerForDistribution()
        initMonri()
        initBase()

        binding = ActivityDrawerLayoutBinding.inflate(layoutInflater)

        initResources()

        ticketViewModel.initTrigger.postValue(Unit)

        // Keeps the display on for as long as this window is visible.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        chatWindowView = WeakReference(LiveChatImpl(this))

        // THEME_TYPE picks the night mode: 0 is dark, 1 is light, and 2 or no stored value follows
        // the system. Any other number leaves the current mode as it is; a stored 1, for example,
        // sets MODE_NIGHT_NO.
        when (userViewModel.appSettings.storage.preferences.getInt("THEME_TYPE", 2)) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        // A new instance starts as not yet on the main screen and with the right drawer closed.
        // AppState outlives the activity, so a true flag left by a destroyed instance would
        // otherwise route back presses to the drawer.
        loadedMainScreen = false
        AppState.isRightDrawerOpen = false

        setView(binding.root)
        setContentView(view)

        val analytics = Firebase.analytics
        AnalyticsTracker.firebaseAnalytics = analytics
        // The use cases log to the same analytics under the push client's names (sign-in, tickets).
        app.push.PushNotifications.client.analytics = analytics
        app.push.PushNotifications.client.firebaseAnalytics = analytics
        // resetAnalyticsData clears this device's analytics data and resets the app instance id,
        // and it does so on each creation of the activity.
        analytics.resetAnalyticsData()

        // initObservers runs before initData posts its triggers. initData runs after
        // initNavigationController and uses mNavigationController right away.
        initLauncher()
        initDrawer()
        initObservers()
        initNavigationController()
        initListeners()
        initData()
        initView()
        initLeftDrawer()
        // The usable width: on API 30 and later, the window bounds minus the system-bar insets,
        // whether or not the bars are showing; on earlier versions, the display's widthPixels. For
        // example, a 2400-pixel-wide landscape window with a 144-pixel navigation bar on the right
        // gives 2256.
        windowWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowMetrics.bounds.width() - insets.left - insets.right
        } else ({
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }).invoke()

        // Starts with the expanded row collapsed, which keeps checkBackPress's first check false
        // until a long press opens the row.
        openOrCloseExpandedBottomBar(false)

        initRightDrawer()

        initDeepLink()

        initDataFromPushNotification()

        AppCenterUtil.initAppCenter(application)

        // Casino flavors check for updates here as well. openHome's splash path checks again for
        // every flavor.
        if (BuildConfigUtil.FLAVOR.contains("casino")) {
            checkForUpdate()
        }

        // onWriteStoragePermissionGranted runs only when both storage permissions come back
        // granted. An entry that is absent counts as denied and shows a short toast.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true && permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
                onWriteStoragePermissionGranted()
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Maps each left-menu event to one action. Navigation that should wait for the drawer is
     * stored, then closeDrawers is called, while language and odds picks restart the activity.
     */
    override fun onLeftMenuEvent(it: LeftMenuEvent) {
        when (it) {
            is LeftMenuEvent.OnHeaderClicked -> {
                menuViewModel.toggleCategory(it.categoryName)
            }
            is LeftMenuEvent.OnLeftSideBarItemClicked -> {
                // A positive leagueId opens the league whatever the type. Otherwise a "LOCATION"
                // item with a non-empty externalUrl goes to openUrl and the HTML dialog, and a
                // "SPORT" item opens its sport. Anything else stores pageId for
                // shouldOpenFragment. For example, a "LOCATION" item with an empty URL and
                // leagueId 0 ends in the last branch.
                val url = it.item.externalUrl
                if (it.item.leagueId > 0) {
                    onOpenLeague(
                        OpenLeagueItemUI(it.item.leagueId, it.item.regionId, it.item.sportId)
                    )
                } else if (!url.isNullOrEmpty() && it.item.type == "LOCATION") {
                    openUrl(OpenUrl(url))
                } else if (it.item.type == "SPORT") {
                    // A sport's item opens that sport's page.
                    mNavigationController.openSport(it.item.sportId)
                    closeDrawers()
                } else {
                    menuIdToOpen = it.item.pageId
                    closeDrawers()
                }
            }
            is LeftMenuEvent.OnClickLanguage -> {
                // The language is saved only when it differs from the current one, but the
                // activity restarts in both cases, so picking the current language still reloads
                // the screen.
                val defaultLanguage = LanguageUtil.selectedLanguage()
                if (defaultLanguage != it.language) {
                    userViewModel.setLanguage(it.language)
                }
                restart()
            }
            is LeftMenuEvent.MenuItemClicked -> {
                onMenuItemClicked(MenuEvent.MenuItemClicked(it.itemId))
            }
            is LeftMenuEvent.CloseDrawers -> {
                closeLeftDrawerIfVisible()
            }
            is LeftMenuEvent.OnOddsItemClicked -> {
                onOddsItemClicked(it.data)
            }
            is LeftMenuEvent.ShowSoftKeyboard -> {
                showSoftKeyboard(it.view)
            }
            is LeftMenuEvent.OnLeftSideBarOpenCasinoGame -> {
                // A null game id is ignored. Otherwise the id is converted with toInt and the game
                // opens with the launch type "MOBILE_SIDEBAR".
                val gameId = it.item.gameId
                if (gameId != null) {
                    openCasinoGame(gameId.toInt(), "MOBILE_SIDEBAR")
                }
            }
            is LeftMenuEvent.OpenSearchEvent -> {
                onOpenEvent(it.eventId)
            }
            is LeftMenuEvent.OpenSearchLeague -> {
                onOpenLeague(OpenLeagueItemUI(it.leagueId, it.regionId, it.sportId))
            }
            is LeftMenuEvent.OnAntepostClicked -> {
                onOpenLeague(
                    OpenLeagueItemUI(it.leagueId, it.regionId, it.sportId, true)
                )
            }
            is LeftMenuEvent.OnSelectedOdd -> {
                restart()
            }
            is LeftMenuEvent.SignOut -> {
                userViewModel.logout()
            }
            is LeftMenuEvent.DeleteFavoriteLeague -> {
                // Removing a favorite is sent as a FavoriteLeagueValue with false for the league
                // and its sport.
                leagueViewModel.updateFavoriteLeague(
                    FavoriteLeagueValue(it.leagueId, it.sportId, false)
                )
            }
        }
    }

    /**
     * Dispatches by event type. Non-selectable clicks open dialogs or pages and leave the bottom
     * selection alone. MenuItemClicked opens its page and then calls selectBottomItem, and a long
     * click remembers the slot and opens the expanded row. Ids without a branch do nothing.
     */
    override fun onMenuItemClicked(it: MenuEvent) {
        when (it) {
            is MenuEvent.MenuItemNonSelectableClick -> {
                when (it.itemId) {
                    -3 -> {
                        val navigation = mNavigationController
                        val searchFragment = SearchFragment()
                        searchFragment.onLeftMenuEvent = { event ->
                            HomeActivityEventHandler(this, 1).invoke(event)
                        }
                        navigation.clearBackStack()
                        navigation.addFragment(searchFragment, "SEARCH_FRAGMENT", true)
                    }
                    1 -> mNavigationController.openMenuPage(1)
                    // Shares userViewModel.getShareText() as plain text through the system
                    // chooser, titled with the share_ticket string.
                    33 -> {
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND

                            putExtra(
                                Intent.EXTRA_TEXT, userViewModel.getShareText(),
                            )
                            type = "text/plain"
                        }
                        val shareTitle = ResourceHelper.getString(CommonR.string.share_ticket, this)
                        val intent = Intent.createChooser(shareIntent, shareTitle)
                        startActivity(intent)
                    }
                    44 -> DonationsDialog().show(mNavigationController.fragmentManager, "DONATIONS")
                    1002 -> mNavigationController.openDeposit()
                    1006 -> mNavigationController.openWithdraw()
                    1017 -> mNavigationController.openMoreMenu { event ->
                        HomeActivityEventHandler(this, 2).invoke(event)
                    }
                    1019 -> PaymentRetailTicketsFragment().show(
                        mNavigationController.dialogFragmentManager, "PAYMENT_RETAIL_TICKETS"
                    )
                    1008 -> mNavigationController.openBonuses()
                    1009 -> mNavigationController.openMessages()
                    1024 -> BankAccountsFragment().show(
                        mNavigationController.dialogFragmentManager, "BANK_ACCOUNTS_FRAGMENT"
                    )
                    1025 -> CasinoReportsHistoryFragment().show(
                        mNavigationController.dialogFragmentManager, "CASINO_REPORTS_HISTORY"
                    )
                    35 -> mNavigationController.openMenuPage(35)
                    // Opens ForgotPasswordDialog with a "username" argument that is present but
                    // null.
                    36 -> {
                        val forgotPasswordDialog = ForgotPasswordDialog()
                        val bundle = Bundle()
                        bundle.putString("username", null)
                        forgotPasswordDialog.arguments = bundle
                        forgotPasswordDialog.show(mNavigationController.dialogFragmentManager, "FORGOT_PASSWORD")
                    }
                    37 -> mNavigationController.openPromotions()
                    1012 -> TicketHistoryFragment().show(
                        mNavigationController.dialogFragmentManager, "TICKET_HISTORY_FRAGMENT"
                    )
                    1013 -> TransactionHistoryFragment().show(
                        mNavigationController.dialogFragmentManager, "TRANSACTION_HISTORY_FRAGMENT"
                    )
                    1014 -> CasinoTransactionHistoryFragment().show(
                        mNavigationController.dialogFragmentManager, "TRANSACTION_HISTORY_FRAGMENT"
                    )
                    else -> {}
                }
            }
            is MenuEvent.MenuItemCasinoGameClick -> {
                openCasinoGame(it.gameId, it.alternativeLaunchType)
            }
            is MenuEvent.MenuItemClicked -> {
                when (it.itemId) {
                    1 -> mNavigationController.openMenuPage(1)
                    3 -> mNavigationController.openSports()
                    5 -> mNavigationController.openLive()
                    6 -> mNavigationController.openCasino()
                    9 -> mNavigationController.openHomePage()
                    15 -> mNavigationController.openLiveCasino()
                    19 -> mNavigationController.openWebPage(
                        userViewModel.initialConfiguration?.statisticsUrl ?: ""
                    )
                    20 -> mNavigationController.openLiveSport(-1L)
                    23 -> mNavigationController.openSport(-1L, false)
                    26 -> mNavigationController.openWebPage(
                        userViewModel.initialConfiguration?.liveScoreUrl ?: ""
                    )
                    33 -> {
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND

                            putExtra(
                                Intent.EXTRA_TEXT, userViewModel.getShareText(),
                            )
                            type = "text/plain"
                        }
                        val shareTitle = ResourceHelper.getString(CommonR.string.share_ticket, this)
                        val intent = Intent.createChooser(shareIntent, shareTitle)
                        startActivity(intent)
                    }
                    35 -> mNavigationController.openMenuPage(35)
                    36 -> {
                        val forgotPasswordDialog = ForgotPasswordDialog()
                        val bundle = Bundle()
                        bundle.putString("username", null)
                        forgotPasswordDialog.arguments = bundle
                        forgotPasswordDialog.show(mNavigationController.dialogFragmentManager, "FORGOT_PASSWORD")
                    }
                    37 -> mNavigationController.openPromotions()
                    40 -> mNavigationController.openResults()
                    42 -> mNavigationController.openVirtuals()
                    44 -> DonationsDialog().show(mNavigationController.fragmentManager, "DONATIONS")
                    48 -> mNavigationController.openNotifications()
                    // Reuses a TicketRecommenderFragment found by its tag in the dialog fragment
                    // manager, or creates one. It adds the fragment on a cleared back stack only
                    // when it is not already the current fragment, so a second tap does not
                    // rebuild the screen.
                    52 -> {
                        val navigation = mNavigationController
                        val fragment = navigation.dialogFragmentManager.findFragmentByTag("TICKET_RECOMMENDER")
                            ?: TicketRecommenderFragment()
                        if (!navigation.isCurrentFragment(fragment)) {
                            navigation.clearBackStack()
                            navigation.addFragment(fragment, "TICKET_RECOMMENDER", true)
                        }
                    }
                    1001 -> mNavigationController.openRegistration()
                    1002 -> mNavigationController.openDeposit()
                    1004 -> mNavigationController.openLogin()
                    1006 -> mNavigationController.openWithdraw()
                    1008 -> mNavigationController.openBonuses()
                    1009 -> mNavigationController.openMessages()
                    1017 -> mNavigationController.openMoreMenu { event ->
                        HomeActivityEventHandler(this, 2).invoke(event)
                    }
                    1018 -> MyAccountFragment().show(
                        mNavigationController.dialogFragmentManager, "MY_ACCOUNT_FRAGMENT"
                    )
                    else -> {}
                }

                // Runs for every MenuItemClicked, whether its id matched a branch or not.
                // selectBottomItem skips the ids in NonSelectableItems.ids.
                selectBottomItem(it.itemId)
            }
            is MenuEvent.MenuItemLongClicked -> {
                // Stores the long-pressed slot; onTabSelected reads it when an item in the
                // expanded row is picked.
                currentSelectedId = it.itemId.toString()
                currentSelectedIndex = it.index
                openOrCloseExpandedBottomBar(true)
            }
        }
    }

    /**
     * deepLinkData becomes whatever parseDeepLink finds in the new intent, given the old value.
     * With no deep link, the intent is read as a push notification instead. A link is handled
     * right away only once the main screen has loaded; until then it stays in deepLinkData, and
     * openHome calls checkShouldOpenDeepLink after loading.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The push's extras are read from the screen's intent (initDataFromPushNotification).
        setIntent(intent)

        deepLinkData = parseDeepLink(intent, deepLinkData)

        if (deepLinkData == null) {
            initDataFromPushNotification()
        }

        if (deepLinkData != null && loadedMainScreen) {
            handleDeepLink(deepLinkData)
        }

    }

    /**
     * Handles the profile dialog's actions. Odds, language and fast-bet settings go to
     * LiveDataViewModel, and logout goes to AppSessionViewModel. Login, deposit, notifications and
     * My Account open their screens.
     */
    override fun onOddsItemClicked(it: ProfileDialogEvent) {
        when (it) {
            is ProfileDialogEvent.OnOddsClicked -> profileViewModel.setOdds(it.odds)
            is ProfileDialogEvent.OnLanguageClicked -> profileViewModel.setLanguage(it.selectedLanguage)
            is ProfileDialogEvent.OnLogoutButtonClicked -> userViewModel.logout()
            is ProfileDialogEvent.OnLoginButtonClicked -> mNavigationController.openLogin()
            is ProfileDialogEvent.OnMyAccountClicked -> MyAccountFragment().show(
                mNavigationController.dialogFragmentManager, "MY_ACCOUNT_FRAGMENT"
            )
            is ProfileDialogEvent.OnDepositClicked -> mNavigationController.openDeposit()
            is ProfileDialogEvent.OnEnableFastBetEnabled -> profileViewModel.setFastBet(it.enabled)
            is ProfileDialogEvent.OnNotificationsClicked -> mNavigationController.openNotifications()
        }
    }

    /**
     * The event, league, menu-item and region openers below all store their target and call
     * closeDrawers. The target then opens at once when no drawer is open, or on the drawer's close
     * event otherwise.
     */
    override fun onOpenEvent(eventId: Long) {
        eventToOpen = eventId
        closeDrawers()
    }

    override fun onOpenLeague(openLeagueItemUI: OpenLeagueItemUI) {
        this.leagueToOpen = openLeagueItemUI
        closeDrawers()
    }

    override fun onOpenMenuItem(id: Int) {
        this.itemToOpen = id
        closeDrawers()
    }

    override fun onOpenRegion(openRegionItemUI: OpenRegionItemUI) {
        this.regionToOpen = openRegionItemUI
        closeDrawers()
    }

    override fun openRight() {
        openDrawer(binding.drawerRight)
    }

    /**
     * Sets the ticket button's margins to 20 dp from the right and 80 dp from the bottom;
     * setMarginsToTicketButton raises the bottom margin to 120 dp. The params are assigned back so
     * the view lays itself out again.
     */
    override fun resetMarginsToTicketButton() {
        val layoutParams = binding.content.buttonTicket.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 20.dpToPx(this), 80.dpToPx(this))
        binding.content.buttonTicket.layoutParams = layoutParams
    }

    override fun setMarginsToTicketButton() {
        val layoutParams = binding.content.buttonTicket.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 20.dpToPx(this), 120.dpToPx(this))
        binding.content.buttonTicket.layoutParams = layoutParams
    }

    /**
     * Ids in NonSelectableItems.ids never become the selected item, so clicking one leaves the
     * current selection as it was.
     */
    override fun selectBottomItem(itemId: Int) {
        if (!NonSelectableItems.ids.contains(itemId)) {
            menuViewModel.selectItem(itemId)
        }
    }

    /**
     * Opens every pending target in turn (the menu page id, the menu item, the event, the league,
     * then the region) and clears each one, so each opens only once. If several were set, all of
     * them open in that order. The event id is passed as a Long, and the menu ids are converted
     * with toInt.
     */
    override fun shouldOpenFragment() {
        menuIdToOpen?.let {
            onMenuItemClicked(MenuEvent.MenuItemClicked(it.toInt()))
        }
        menuIdToOpen = null

        itemToOpen?.let {
            onMenuItemClicked(MenuEvent.MenuItemClicked(it.toInt()))
        }
        itemToOpen = null

        eventToOpen?.let {
            mNavigationController.openEvent(it.toLong())
        }
        eventToOpen = null

        leagueToOpen?.let {
            mNavigationController.openLeague(it.leagueId, it.regionId, it.sportId, it.outright)
        }
        regionToOpen?.let {
            mNavigationController.openRegion(it.regionId, it.sportId)
        }
        leagueToOpen = null
        regionToOpen = null
    }

    /**
     * Nothing is shown for null data. The sheet gets its game, its login state and its event
     * callback right after show(). show() only schedules the fragment transaction, so these values
     * are in place before the sheet's views are created. The sheet's events go to handler 11.
     */
    override fun showCasinoPlayDialog(data: HomeCasinoGameUI?) {
        if (data != null) {
            val navigation = mNavigationController
            val isLoggedIn = userViewModel.isLoggedIn()
            val bottomSheet = CasinoGameBottomSheet()
            bottomSheet.show(navigation.fragmentManager, "BOTTOM_SHEET_CASINO_GAME")
            bottomSheet.game = data
            bottomSheet.isLoggedIn = isLoggedIn
            bottomSheet.onEvent = {
                HomeActivityEventHandler(this, 11).invoke(it)
            }
        }
    }

    override fun updateLiveChatBadge(count: Int) {
        binding.content.buttonChat.setBadgeCount(count)
    }

    /**
     * For a pick in the bottom bar or the expanded row, the view model first learns the slot
     * (currentSelectedId, currentSelectedIndex) and the item. The item's menu id is then routed as
     * a normal click, or as a casino game with "MOBILE_FOOTER", and the expanded row closes.
     * Before any long press, the slot values are 0 and an empty string.
     */
    fun onTabSelected(bottomBarEvent: BottomBarEvent) {
        when (bottomBarEvent) {
            is BottomItemClicked -> {
                menuViewModel.updateDisplayedTab(
                    currentSelectedId, currentSelectedIndex, bottomBarEvent.itemId
                )
                onMenuItemClicked(MenuEvent.MenuItemClicked(bottomBarEvent.menuItemId))
                openOrCloseExpandedBottomBar(false)
            }
            is BottomCasinoGameClicked -> {
                menuViewModel.updateDisplayedTab(
                    currentSelectedId, currentSelectedIndex, bottomBarEvent.itemId
                )
                onMenuItemClicked(
                    MenuEvent.MenuItemCasinoGameClick(bottomBarEvent.menuItemId, bottomBarEvent.gameId, "MOBILE_FOOTER")
                )
                openOrCloseExpandedBottomBar(false)
            }
        }
    }

    /**
     * Routes payment responses. A payment page gets its URL with the post data, a URL or raw HTML
     * opens in the HTML dialog, and a non-null message shows as a translated toast. The two SDK
     * payments open their details sheets with the request in a Bundle, and the Monri one carries
     * three more keys: the authenticity token and the error and success HTML.
     */
    override fun openUrl(paymentResponseEvent: PaymentResponseEvent, isPayment: Boolean) {
        when (paymentResponseEvent) {
            is OpenPaymentPage -> {
                mNavigationController.openPaymentPage(paymentResponseEvent.url, paymentResponseEvent.postData)
            }
            is OpenUrl -> {
                showHtmlUrlDialog(paymentResponseEvent.url, null, isPayment)
            }
            is OpenHtml -> {
                showHtmlUrlDialog(null, paymentResponseEvent.html, isPayment)
            }
            is ShowMessage -> {
                paymentResponseEvent.message?.let {
                    showCustomToast(ResourceHelper.translate(it), false)
                }
            }
            is AckrillaPayment -> {
                val data = Bundle().apply {
                    putString("PAYMENT_METHOD_ID", paymentResponseEvent.paymentMethodId)
                    putString("PAYMENT_DISPLAY_NAME", paymentResponseEvent.displayName)
                    putString("PROVIDER_IMAGE", paymentResponseEvent.providerImage)
                    putString("CURRENCY", paymentResponseEvent.currency.alphabeticCode)
                    putDouble("AMOUNT", paymentResponseEvent.amount)
                    putString("ACCOUNT_ID", paymentResponseEvent.accountId)
                    putString("PAYMENT_ID", paymentResponseEvent.paymentId)
                    putString("HTML_INSTRUCTIONS", paymentResponseEvent.htmlInstructions)
                }
                val navigation = mNavigationController
                val fragment = AckrillaDetailsFragment()
                fragment.sdkParameters = paymentResponseEvent.sdkParameters
                fragment.arguments = data
                fragment.show(navigation.fragmentManager, "ACKRILLA_DETAILS_FRAGMENT")
            }
            is MonriPayment -> {
                val data = Bundle().apply {
                    putString("PAYMENT_METHOD_ID", paymentResponseEvent.paymentMethodId)
                    putString("PAYMENT_DISPLAY_NAME", paymentResponseEvent.displayName)
                    putString("PROVIDER_IMAGE", paymentResponseEvent.providerImage)
                    putString("CURRENCY", paymentResponseEvent.currency.alphabeticCode)
                    putDouble("AMOUNT", paymentResponseEvent.amount)
                    putString("ACCOUNT_ID", paymentResponseEvent.accountId)
                    putString("PAYMENT_ID", paymentResponseEvent.paymentId)
                    putString("HTML_INSTRUCTIONS", paymentResponseEvent.htmlInstructions)
                    putString("AUTHENTICITY_TOKEN", paymentResponseEvent.authenticityToken)
                    putString("ERROR_HTML", paymentResponseEvent.errorHtml)
                    putString("SUCCESS_HTML", paymentResponseEvent.successHtml)
                }
                val navigation = mNavigationController
                val fragment = MonriDetailsFragment()
                fragment.sdkParameters = paymentResponseEvent.sdkParameters
                fragment.arguments = data
                fragment.show(navigation.fragmentManager, "MONRI_DETAILS_FRAGMENT")
            }
        }
    }

    /**
     * Opens a promo banner by its kind. A match banner opens its first match id, or -1 when the
     * list is empty; for example, matchIds [812, 900] opens 812. Null data and sections open
     * nothing.
     */
    override fun openBanner(data: OpenPromo?) {
        if (data is OpenPromo.OpenGame) {
            openGameActivity(data.url, "")
        } else if (data is OpenPromo.OpenDefault) {
            openUrl(OpenUrl(data.url))
        } else if (data is OpenPromo.OpenLeague) {
            mNavigationController.openLeague(data.leagueId, data.regionId, data.sportId, false)
        } else if (data is OpenPromo.OpenMatch) {
            val openMatch = if (data.matchIds.isNotEmpty()) data.matchIds[0].toLong() else -1L
            mNavigationController.openEvent(openMatch)
        } else if (data is OpenPromo.OpenRegion) {
            mNavigationController.openRegion(data.regionId, data.sportId)
        } else if (data is OpenPromo.OpenSport) {
            mNavigationController.openSport(data.sportId, false)
        } else {
            val isSection = data is OpenPromo.OpenSection
        }
    }

    /**
     * Starts CasinoGameActivity with the URL and the HTML as the "urltoshow" and "htmltoshow"
     * extras; either one may be null.
     */
    override fun openGameActivity(url: String?, html: String?, isCasinoPromo: Boolean?) {
        val intent = Intent(this, CasinoGameActivity::class.java)
        intent.putExtra("urltoshow", url)
        intent.putExtra("htmltoshow", html)
        startActivity(intent)
    }

    /**
     * Setting loadedMainScreen first lets onNewIntent handle deep links directly from then on.
     * Home opens as menu item 9, and tickets and active bets reload on every call. The splash-only
     * block does the once-per-launch work, and because initHomeObserver sits inside it, those
     * observers are added only on that path.
     */
    override fun openHome(isFromSplash: Boolean) {
        loadedMainScreen = true
        binding.content.forbiddenLayout.setVisible(false)
        onMenuItemClicked(MenuEvent.MenuItemClicked(9))
        ticketViewModel.loadTicketsTrigger.postValue(Unit)
        ticketViewModel.loadActiveBetsTrigger.postValue(Unit)
        if (isFromSplash) {
            userViewModel.sendDeviceInfo()
            firebaseNotificationsViewModel.loadForceInfoTrigger.postValue(Unit)
            checkForUpdate()
            initHomeObserver()
            paymentMethodViewModel.loadPaymentNotificationsTrigger.postValue(Unit)
            userViewModel.loadLifetimeNetProfitTrigger.postValue(Unit)
            // The chat button shows where the layout holds the chat window (startChat needs it).
            binding.content.buttonChat?.setVisible(binding.content.embeddedChatWindow != null)
            // The click hides the toolbar and the button itself and starts the embedded chat;
            // chatClosedByOwnButton shows them again.
            binding.content.buttonChat?.onClick = {
                binding.content.appBarLayout.rootLayout.setVisible(false)
                binding.content.buttonChat?.setVisible(false)
                startChat(false)
            }
            userViewModel.refreshAccount()
            userViewModel.loadRealityCheckTrigger.postValue(Unit)
        }
        checkShouldOpenDeepLink()
    }

    override fun getLeagueForOpenNotification(leagueId: Long) {
        leagueViewModel.loadLeague(leagueId)
    }

    override fun getRegionForOpenNotification(regionId: Long) {
        regionViewModel.loadRegion(regionId)
    }

    /**
     * Swaps the splash group for the home group and sets the login, register and balance texts,
     * translated at this moment.
     */
    override fun hideSplashScreen() {
        binding.content.groupHome.setVisible(true)
        binding.content.groupSplash.setVisible(false)
        binding.content.appBarLayout.buttonLogin.text = translator(CommonR.string.button_login)
        binding.content.appBarLayout.buttonRegister.text = translator(CommonR.string.button_register)
        binding.content.appBarLayout.buttonBalance.updateTexts()
    }

    /**
     * true shows the toolbar and false hides it.
     */
    override fun hideToolbar(show: Boolean) {
        binding.content.appBarLayout.rootLayout.setVisible(show)
    }

    /**
     * Blanks the splash labels, sends the expanded row's events to handler 3 and starts the row
     * hidden.
     */
    fun initView() {
        binding.content.splashLabel.text = ""
        binding.content.splashLabelVersion.text = ""
        binding.content.expandedBottomBarWidget.setListener {
            HomeActivityEventHandler(this, 3).invoke(it)
        }
        binding.content.expandedBottomBarWidget.setVisible(false)
    }

    /**
     * Keeps the group's visibility and the widget's expanded state in step. checkBackPress uses
     * the group's visibility to decide whether back should collapse the row.
     */
    fun openOrCloseExpandedBottomBar(value: Boolean) {
        binding.content.expandedBottomBarGroup.setVisible(value)
        binding.content.expandedBottomBarWidget.setExpanded(value)
    }

    override fun emailActivation(code: String, accountId: Int) {
        userViewModel.activateEmail(code, accountId)
    }

    /**
     * Logs "CasinoGameInitiated" with no parameters when analytics has been set, then opens
     * CasinoActivity with the internal URL id and the selected tab, which may be null.
     */
    override fun navigateToCasino(internalUrl: Int, selectedTab: Int?) {
        val firebaseAnalytics = AnalyticsTracker.firebaseAnalytics
        firebaseAnalytics?.logEvent("CasinoGameInitiated", Bundle())

        val intent = Intent(this, CasinoActivity::class.java)
        intent.putExtra("INTERNAL_URL", internalUrl)
        intent.putExtra("SELECTED_TAB", selectedTab)
        startActivity(intent)
    }

    override fun showProgress(show: Boolean) {}

    companion object {
        /**
         * The two request codes are distinct so that onRequestPermissionsResult can tell the
         * foreground location request from the background one.
         */
        const val SOURCECLOUD_REQUEST_CODE = 99
        const val SOURCECLOUD_BACKGROUND_REQUEST_CODE = 199

        // The bodies of the main screen's click listeners, which HomeActivityClickListener runs by
        // its selector: the mask below the expanded bar (0), the notifications (1), the menu (2),
        // the mask above the expanded bar (3), the logo (4), the ticket (5), log in (6) and the
        // profile (7).
        @JvmStatic
        fun `onExpandedBarButtonClick$lambda$12`(activity: HomeActivity, view: View?) = activity.openOrCloseExpandedBottomBar(false)

        @JvmStatic
        fun `onNavigationClick$lambda$11`(activity: HomeActivity, view: View?) = activity.mNavigationController.openNotifications()

        /**
         * openDrawer toggles, so the menu button closes the left drawer when it is already open;
         * the ticket click does the same for the right drawer.
         */
        @JvmStatic
        fun `openLeftDrawer$lambda$117`(activity: HomeActivity, view: View?) = activity.openDrawer(activity.binding.drawerLeft)

        @JvmStatic
        fun `collapseBottomBar$lambda$49`(activity: HomeActivity, view: View?) = activity.openOrCloseExpandedBottomBar(false)

        @JvmStatic
        fun `openHomeOnClick$lambda$11`(activity: HomeActivity, view: View?) = activity.openHome()

        @JvmStatic
        fun `openNavigationRightOnClick$lambda$102`(activity: HomeActivity, view: View?) = activity.openDrawer(activity.binding.drawerRight)

        @JvmStatic
        fun `openLoginOnClick$lambda$10`(activity: HomeActivity, view: View?) = activity.mNavigationController.openLogin()

        @JvmStatic
        fun `openProfileDialog$lambda$106`(activity: HomeActivity, view: View?) =
            ProfileDialogFragment().show(activity.mNavigationController.dialogFragmentManager, "PROFILE_DIALOG_FRAGMENT")

        // The bodies of the observers and listeners that HomeActivityEventHandler runs by its
        // selector (see there for which takes what).
        @JvmStatic
        fun `forwardMenuLeftEvent$lambda$150`(activity: HomeActivity, event: LeftMenuEvent): Any {
            // This and the other left-menu forwarders pass the event unchanged to onLeftMenuEvent
            // and return Unit as their result.
            activity.onLeftMenuEvent(event)
            return Unit
        }

        @JvmStatic
        fun `forwardLeftMenuEvent$lambda$153`(activity: HomeActivity, event: LeftMenuEvent): Any {
            activity.onLeftMenuEvent(event)
            return Unit
        }

        @JvmStatic
        fun `forwardLeftMenuEventFromMenu$lambda$157`(activity: HomeActivity, event: LeftMenuEvent): Any {
            activity.onLeftMenuEvent(event)
            return Unit
        }

        @JvmStatic
        fun `handleBottomTab$lambda$12`(activity: HomeActivity, event: BottomBarEvent): Any {
            activity.onTabSelected(event)
            return Unit
        }

        // An event id (a link's or a notification's) opens that event.
        @JvmStatic
        fun `showDialogOnLong$lambda$160`(activity: HomeActivity, eventId: Long): Any {
            activity.onOpenEvent(eventId)
            return Unit
        }

        @JvmStatic
        fun `showNetProfitDialog$lambda$168`(activity: HomeActivity, netProfit: LifetimeNetProfitUI?): Any {
            // The dialog shows only when the loaded profit has showDialog set, and the stored
            // value is cleared right after, so the dialog does not come back on the next load.
            // Null does nothing.
            if (netProfit != null && netProfit.showDialog) {
                activity.showNetBalance(netProfit)
                activity.userViewModel.lifetimeNetProfitRepository.clearLifetimeNetProfit()
            }
            return Unit
        }

        @JvmStatic
        fun `showForceInfoDialog$lambda$168`(activity: HomeActivity, forceInfo: ForceInfoDialogUI?): Any {
            // A non-null force info shows a toast dialog with its title, whose action restarts the
            // activity. dismissForceInfo runs as soon as the dialog is shown, not when the user
            // confirms.
            if (forceInfo != null) {
                activity.showCustomToastDialog(forceInfo.title, true) {
                    activity.restart()
                }
                activity.firebaseNotificationsViewModel.dismissForceInfo()
            }
            return Unit
        }

        @JvmStatic
        fun `applyNotificationCount$lambda$168`(activity: HomeActivity, counts: List<*>): Any {
            @Suppress("UNCHECKED_CAST")
            activity.binding.content.appBarLayout.buttonBalance.setNotificationCount(counts as List<PaymentCountUI>)
            return Unit
        }

        @JvmStatic
        fun `forwardDrawerLeftMenuEvent$lambda$168`(activity: HomeActivity, event: LeftMenuEvent): Any {
            activity.onLeftMenuEvent(event)
            return Unit
        }

        @JvmStatic
        fun `handleCookieEvent$lambda$168`(activity: HomeActivity, event: CookieWidgetEvent): Any {
            activity.onCookieWidgetEvent(event)
            return Unit
        }

        @JvmStatic
        fun `handleDrawerEvent$lambda$168`(activity: HomeActivity, event: DrawerEvent): Any {
            activity.onDrawerEvent(event)
            return Unit
        }

        @JvmStatic
        fun `handleCasinoPlayEvent$lambda$168`(activity: HomeActivity, event: CasinoPlayEvent): Any {
            activity.onCasinoPlayEvent(event)
            return Unit
        }

        /**
         * Has the same body as onActivationEvent: the activation toast and the dialog dismissal.
         */
        @JvmStatic
        fun `onAccountActivated$lambda$168`(activity: HomeActivity, unit: Unit?): Any =
            `onActivationEvent$lambda$158`(activity, unit)

        @JvmStatic
        fun `dismissDialogWithError$lambda$181`(activity: HomeActivity, error: app.error.ErrorResult?): Any {
            // Shows the error first, then dismisses the activity's dialog if there is one.
            activity.showError(error)
            activity.dialog?.dismiss()
            return Unit
        }

        // The ticket button shows the ticket's number of items.
        @JvmStatic
        fun `updateTicketButton$lambda$192`(activity: HomeActivity, ticket: TicketUI?): Any {
            // A null ticket or a null item list shows 0.
            activity.binding.content.buttonTicket.setData(ticket?.ticketItems?.size ?: 0)
            return Unit
        }

        @JvmStatic
        fun `refreshProfileOnEvent$lambda$156`(activity: HomeActivity, unit: Unit?): Any {
            activity.profileViewModel.loadProfile()
            return Unit
        }

        @JvmStatic
        fun `refreshProfile$lambda$156`(activity: HomeActivity, unit: Unit?): Any {
            activity.profileViewModel.loadProfile()
            return Unit
        }

        @JvmStatic
        fun `forwardMainLeftMenuEvent$lambda$167`(activity: HomeActivity, event: LeftMenuEvent): Any {
            activity.onLeftMenuEvent(event)
            // Clearing the left-menu event after handling it keeps a re-delivered value from
            // running the same action twice.
            activity.menuViewModel.setLeftMenuEvent(null)
            return Unit
        }

        @JvmStatic
        fun `navigateTo$lambda$169`(activity: HomeActivity, url: String?): Any {
            // Null URLs are ignored; the page opens in the in-app browser, not externally.
            if (url != null) {
                activity.mNavigationController.openInAppBrowser(url, false, openExternally = false)
            }
            return Unit
        }

        @JvmStatic
        fun `showErrorFromObserver$lambda$174`(activity: HomeActivity, error: app.error.ErrorResult?): Any {
            activity.showError(error)
            return Unit
        }

        @JvmStatic
        fun `openRightIfDirectPlaying$lambda$134`(activity: HomeActivity, value: String?): Any {
            // Opens the right drawer, which holds TicketFragment, only when ENABLE_DIRECT_PLAYING
            // is on in the betting settings. The passed value is not read.
            if (activity.userViewModel.bettingSettings.storage.preferences.getBoolean("ENABLE_DIRECT_PLAYING", false)) {
                activity.openRight()
            }
            return Unit
        }

        @JvmStatic
        fun `showVerificationOnEvent$lambda$174`(activity: HomeActivity, error: app.error.ErrorResult?): Any {
            // The error is not read: any event shows the verification dialog and tells the view
            // model it has been shown.
            activity.showVerificationDialog()
            activity.userViewModel.onVerificationDialogShown()
            return Unit
        }

        @JvmStatic
        fun `handleTicketError$lambda$187`(activity: HomeActivity, error: app.error.ErrorResult?): Any {
            activity.showError(error)
            // The ticket error is cleared after it is shown, so it is not shown a second time.
            activity.ticketViewModel.clearTicketError()
            return Unit
        }

        @JvmStatic
        fun `openLeagueFromNotification$lambda$169`(activity: HomeActivity, league: LeagueForOpenNotificationUI): Any {
            // Leagues opened from a notification are never outright, and they go through
            // onOpenLeague, so they wait for the drawers to close.
            activity.onOpenLeague(OpenLeagueItemUI(league.leagueId, league.regionId, league.sportId, false))
            return Unit
        }

        @JvmStatic
        fun `openRegionFromNotification$lambda$102`(activity: HomeActivity, region: RegionForOpenNotificationUI): Any {
            // regionId is narrowed with toInt to fit OpenRegionItemUI.
            activity.onOpenRegion(OpenRegionItemUI(region.regionId.toInt(), region.sportId))
            return Unit
        }

        @JvmStatic
        fun `refreshTicketsOnFlag$lambda$156`(activity: HomeActivity, changed: Boolean?): Any {
            // Only true triggers a refresh; the flag is then cleared, so one change causes one
            // refresh. Null and false do nothing.
            if (changed == true) {
                activity.ticketViewModel.refreshTicket()
                activity.ticketViewModel.clearTicketChanged()
            }
            return Unit
        }

        @JvmStatic
        fun `showLimitDialogOnEvent$lambda$175`(activity: HomeActivity, error: app.error.ErrorResult?): Any {
            // Only SetLimitRequiredError opens SetLimitDialog. Its tag is the one that
            // updateAccountState looks for before asking for limits again.
            if (error is SetLimitRequiredError) {
                SetLimitDialog().show(activity.mNavigationController.fragmentManager, "SET_LIMIT_DIALOG")
            }
            return Unit
        }

        @JvmStatic
        fun `updateNotificationIcon$lambda$190`(activity: HomeActivity, notifications: List<*>): Any {
            @Suppress("UNCHECKED_CAST")
            val list = notifications as List<NotificationModel>
            // Counts the notifications with a new status, and among those the ones of a bonus
            // type; a new bonus wins over plain new ones. For example, three new notifications
            // with one bonus give the bonus icon, two new with no bonus give the new icon, and
            // none new gives the plain icon.
            val notificationCount =
                list.count { it.status in NotificationStatus.newStatuses }
            val bonusCount = list.count {
                it.type in NotificationType.bonusTypes
                        && it.status in NotificationStatus.newStatuses
            }
            activity.binding.content.appBarLayout.imageNotifications.setImageResource(
                when {
                    bonusCount > 0 -> CommonR.drawable.notification_bonus_icon
                    notificationCount > 0 -> CommonR.drawable.notification_new_icon
                    else -> CommonR.drawable.notification_icon
                }
            )
            return Unit
        }

        @JvmStatic
        fun `updateAccountState$lambda$156`(activity: HomeActivity, accountState: LoadingResource?): Any {
            // Loading and other states change nothing; only success and error update the toolbar.
            when (val state = accountState?.result) {
                is SuccessState -> {
                    val account = state.data as MyAccountUI?
                    // No player was shown before: this is the start's or a sign-in's account, not a refresh.
                    val signedIn = activity.binding.content.appBarLayout.buttonBalance.visibility != View.VISIBLE
                    // signedIn is read before these lines set the balance button's visibility from
                    // the same account.
                    activity.binding.content.appBarLayout.buttonLogin.setVisible(account == null)
                    activity.binding.content.appBarLayout.buttonRegister.setVisible(account == null)
                    // A SuccessState with a null account means signed out: login and register
                    // show, and the balance hides.
                    activity.binding.content.appBarLayout.buttonBalance.setVisible(account != null)
                    activity.binding.content.appBarLayout.buttonBalance.setBalance(
                        account?.balances?.getDisplayBalance(account?.isBalanceHidden).toString()
                    )
                    // Every successful load, signed in or not, reloads the profile, rechecks the
                    // geofence and force-recreates the chat.
                    activity.profileViewModel.loadProfile()
                    if (account != null) activity.userViewModel.notifyNonVerified()
                    // A player's limits are checked at the start and after a sign-in: none set opens SetLimitDialog (limitsState).
                    if (account != null && signedIn && activity.mNavigationController.fragmentManager.findFragmentByTag("SET_LIMIT_DIALOG") == null) {
                        activity.userViewModel.limitTrigger.postValue(Unit)
                    }
                    activity.enableSourceCloudGeofence()
                    activity.startChat(true)
                    // The verified circle shows only when the account asks for it and
                    // FastRegisterState.checks contains BlinkingFastRegisterUI.
                    activity.binding.content.appBarLayout.viewVerifiedCircle.setVisible(
                        account?.isVisibleVerifiedProfileCircle == true
                                && FastRegisterState.checks.contains(FastRegisterCheckUI.BlinkingFastRegisterUI)
                    )
                }
                is ErrorState -> {
                    // An error falls back to the signed-out toolbar and hides the verified circle.
                    activity.binding.content.appBarLayout.viewVerifiedCircle.setVisible(false)
                    activity.binding.content.appBarLayout.buttonLogin.setVisible(true)
                    activity.binding.content.appBarLayout.buttonRegister.setVisible(true)
                    activity.binding.content.appBarLayout.buttonBalance.setVisible(false)
                }
                else -> {}
            }
            return Unit
        }

        // A launched bonus game opens, then the state is reset to SuccessState(null), so that a
        // re-delivered game does not open a second game screen.
        @JvmStatic
        fun `updateCasinoGameState$lambda$168`(activity: HomeActivity, gameState: LoadingResource?): Any {
            when (val state = gameState?.result) {
                is SuccessState -> {
                    val game = state.data as LaunchCasinoGameUI?
                    if (game != null) {
                        activity.openGameActivity(game.url, game.html)
                        activity.casinoGamesViewModel.launchBonusGameState.postValue(StateWrapper(SuccessState(null)))
                    }
                }
                is ErrorState -> activity.showError(state.error)
                else -> {}
            }
            return Unit
        }

        // The bodies of the observers and listeners that HomeActivityResultHandler runs by its
        // selector: a launched casino game's state (0), the bottom bar's items (1) and the
        // expanded bar's (2), an activated account (3) and a bottom bar click (4). An empty item
        // list leaves the bar as it is.
        // Resetting to SuccessState(null) after launching keeps the same game from launching again
        // when the LiveData re-delivers its last value, for example after the activity is
        // recreated. A null game is ignored.
        @JvmStatic
        fun `openCasinoGameFromState$lambda$193`(activity: HomeActivity, gameState: LoadingResource?): Any {
            when (val state = gameState?.result) {
                is SuccessState -> {
                    val game = state.data as LaunchCasinoGameUI?
                    if (game != null) {
                        activity.openGameActivity(game.url, game.html)
                        activity.casinoGamesViewModel.launchGameState.postValue(StateWrapper(SuccessState(null)))
                    }
                }
                is ErrorState -> activity.showError(state.error)
                else -> {}
            }
            return Unit
        }

        @JvmStatic
        fun `updateBottomBar$lambda$180`(activity: HomeActivity, items: List<*>): Any {
            @Suppress("UNCHECKED_CAST")
            if (items.isNotEmpty()) activity.binding.content.bottomBar.setItems(items as List<BottomBarItemUI>)
            return Unit
        }

        @JvmStatic
        fun `updateExpandedBottomBar$lambda$175`(activity: HomeActivity, items: List<*>): Any {
            @Suppress("UNCHECKED_CAST")
            if (items.isNotEmpty()) activity.binding.content.expandedBottomBarWidget.setItems(items as List<BottomBarItemUI>)
            return Unit
        }

        @JvmStatic
        fun `onActivationEvent$lambda$158`(activity: HomeActivity, unit: Unit?): Any {
            // Shows the translated activation toast, then closes the activity's dialog if there is
            // one.
            activity.showCustomToast(activity.translator(CommonR.string.account_is_activated), true)
            activity.dialog?.dismiss()
            return Unit
        }

        @JvmStatic
        fun `forwardMenuEvent$lambda$147`(activity: HomeActivity, event: MenuEvent): Any {
            activity.onMenuItemClicked(event)
            return Unit
        }

        // The bodies that HomeActivityStaticHandler runs by its selector: the loaded settings are
        // kept (1); the others ignore their argument.
        @JvmStatic
        fun `ignoreUnitArg$lambda$84`(unit: Unit?): Any = Unit

        @JvmStatic
        fun `storeSettings$lambda$82`(settings: SettingsData?): Any {
            // A null value replaces any settings stored earlier.
            SettingsHolder.settings = settings
            return Unit
        }

        @JvmStatic
        fun `ignoreError$lambda$83`(error: app.error.ErrorResult?): Any = Unit

        @JvmStatic
        fun `ignoreString$lambda$104`(value: String?): Any = Unit

        @JvmStatic
        fun `unitNoOp$lambda$133`(unit: Unit?): Any = Unit
    }
}
