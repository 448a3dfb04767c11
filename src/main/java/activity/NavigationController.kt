package activity

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.casino.ui.CasinoPromotionFragment
import app.event.detail.EventDetailFragment
import app.home.HomeFragment
import app.payment.withdraw.WithdrawDialogFragment
import app.results.ResultsFragment
import app.sport.events.SportEventsFragment
import app.sport.events.SportFragment
import app.ui.dialogs.ShowHtmlUrlDialog
import app.ui.dialogs.openUrlInBrowser
import be.evvaria.meridianbet.common.util.LanguageUtil
import com.bumptech.glide.e_2
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import bonus.BonusesFragment
import deposit.DepositDialogFragment
import dialogs.ProfileDialogFragment
import favorites.FavoritesFragment
import leftmenu.LeftMenuDialog
import live.LiveFragment
import login.LoginFragment
import app.limit.dialog.PersonalLimitsDialog
import notifications.NotificationsFragment
import registration.RegistrationFragment
import app.register.QuickRegisterDialog
import settingsui.SettingsDialogFragment
import ticket.dialog.TicketDetailsDialog
import ui.search.SearchFragment
import virtuals.VirtualsFragment

/**
 * Opens the app's screens for a [BaseActivity]: pages replace the fragment in the main container,
 * dialogs and sheets are shown over it, and the casino and its sections start the casino screen.
 * The containers come from the activity (setMainContent, setLeftContent, setRightContent); a
 * screen without a main container (the casino) shows pages over its whole content.
 */
class NavigationController(val activity: BaseActivity) {

    var mainContainerId: Int = 0
        private set
    var leftContainerId: Int = 0
        private set
    var rightContainerId: Int = 0
        private set

    /** Whether the ticket drawer is open, as the activity reports it. */
    var isRightDrawerOpened: Boolean = false
        private set

    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    val dialogFragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    val parentFragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    fun setContainers(main: Int, left: Int, right: Int) {
        mainContainerId = main
        leftContainerId = left
        rightContainerId = right
    }

    fun setRightDrawerOpened(opened: Boolean) {
        isRightDrawerOpened = opened
    }

    /** Pops every page, so the next page added is the only one. */
    fun clearBackStack() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Puts [fragment] in the main container under [tag]; with [addToBackStack] back returns to
     * the page before it.
     */
    fun addFragment(fragment: Fragment, tag: String, addToBackStack: Boolean = false) {
        val container = if (mainContainerId != 0) mainContainerId else android.R.id.content
        val transaction = fragmentManager.beginTransaction().replace(container, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    fun isCurrentFragment(fragment: Fragment): Boolean =
        fragmentManager.findFragmentById(if (mainContainerId != 0) mainContainerId else android.R.id.content) === fragment

    /** Closes the dialogs that are shown and pops every page, before a deep link opens its own. */
    fun reset() {
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        clearBackStack()
    }

    fun resetNavigation() {
        reset()
    }

    private fun showDialog(dialog: DialogFragment, tag: String, arguments: Bundle? = null) {
        if (arguments != null) {
            dialog.arguments = arguments
        }
        dialog.show(dialogFragmentManager, tag)
    }

    private fun openPage(fragment: Fragment, tag: String, arguments: Bundle? = null) {
        if (arguments != null) {
            fragment.arguments = arguments
        }
        clearBackStack()
        addFragment(fragment, tag, true)
    }

    fun openHomePage() {
        clearBackStack()
        addFragment(HomeFragment(), "HOME_FRAGMENT")
    }

    fun openSports() {
        openPage(SportEventsFragment(), "SPORT_EVENTS_FRAGMENT")
    }

    /** The events of a sport; [isNextData] shows its coming events. */
    fun openSport(sportId: Long, isNextData: Boolean = false) {
        val arguments = Bundle()
        arguments.putLong("SPORT_ID", sportId)
        arguments.putBoolean("IS_NEXT_DATA", isNextData)
        openPage(SportEventsFragment(), "SPORT_EVENTS_FRAGMENT", arguments)
    }

    /** The leagues of a region of a sport. */
    fun openRegion(regionId: Int, sportId: Long) {
        val arguments = Bundle()
        arguments.putLong("REGION_ID", regionId.toLong())
        arguments.putLong("SPORT_ID", sportId)
        openPage(SportFragment(), "SPORT_FRAGMENT", arguments)
    }

    /** A league's events; [outright] shows its outright (antepost) offer. */
    fun openLeague(leagueId: Long, regionId: Long = -1L, sportId: Long = -1L, outright: Boolean = false) {
        val arguments = Bundle()
        arguments.putLong("LEAGUE_ID", leagueId)
        arguments.putLong("REGION_ID", regionId)
        arguments.putLong("SPORT_ID", sportId)
        arguments.putBoolean("ONLY_OUTRIGHT_STANDARD", outright)
        openPage(SportFragment(), "SPORT_FRAGMENT", arguments)
    }

    /**
     * The events under an entry of a sport's list: the region [item] when [isRegion], else the
     * league [item]. [name] is the entry's caption.
     */
    fun openEventList(item: Long, name: String, sportId: Long, isRegion: Boolean) {
        if (isRegion) openRegion(item.toInt(), sportId) else openLeague(item, sportId = sportId)
    }

    /** The sport of a header tapped in a list of sport [sportId]: its own events page. */
    fun openEventHeader(headerSportId: Long, sportId: Long) {
        openSport(if (headerSportId > 0) headerSportId else sportId)
    }

    /** An event's markets; with [keepStack] back returns to the page that opened it. */
    fun openEvent(eventId: Long, keepStack: Boolean = true) {
        val arguments = Bundle()
        arguments.putLong("EVENT_ID", eventId)
        val fragment = EventDetailFragment()
        fragment.arguments = arguments
        if (!keepStack) {
            clearBackStack()
        }
        addFragment(fragment, "EVENT_DETAIL_FRAGMENT", true)
    }

    fun openLiveEvent(eventId: Long) {
        openEvent(eventId)
    }

    fun openLive() {
        openPage(LiveFragment(), "LIVE_FRAGMENT")
    }

    fun openLiveSport(sportId: Long) {
        val arguments = Bundle()
        arguments.putLong("SPORT_ID", sportId)
        openPage(LiveFragment(), "LIVE_FRAGMENT", arguments)
    }

    fun openSearch() {
        openPage(SearchFragment(), "SEARCH_FRAGMENT")
    }

    fun openResults() {
        openPage(ResultsFragment(), "RESULTS_FRAGMENT")
    }

    fun openVirtuals() {
        openPage(VirtualsFragment(), "VIRTUALS_FRAGMENT")
    }

    fun openFavorites() {
        openPage(FavoritesFragment(), "FAVORITES_FRAGMENT")
    }

    fun openPromotions() {
        openPage(CasinoPromotionFragment(), "PROMOTIONS_FRAGMENT")
    }

    /** The casino lobby. */
    fun openCasino() {
        activity.navigateToCasino(6, null)
    }

    /** The live-dealer lobby. */
    fun openLiveCasino() {
        activity.navigateToCasino(35, null)
    }

    /** A menu page the casino screen shows: 35 is the live-dealer lobby, others the casino. */
    fun openMenuPage(pageId: Int) {
        activity.navigateToCasino(pageId, null)
    }

    fun openCasinoSection(pageId: Int) {
        openMenuPage(pageId)
    }

    fun openLogin() {
        showDialog(LoginFragment(), "LOGIN_FRAGMENT")
    }

    fun navigateToLogin() {
        openLogin()
    }

    fun openRegistration() {
        // Where the device's mobile operator offers its sign-in, its quick registration comes first.
        if (QuickRegisterDialog.isYettel(activity)) return showDialog(QuickRegisterDialog.forYettel(), "QUICK_REGISTER_DIALOG")
        QuickRegisterDialog.checkCoverage(activity, { showDialog(QuickRegisterDialog(), "QUICK_REGISTER_DIALOG") }) {
            showDialog(RegistrationFragment(), "REGISTRATION_FRAGMENT")
        }
    }

    fun openProfile() {
        showDialog(ProfileDialogFragment(), "PROFILE_DIALOG_FRAGMENT")
    }

    fun navigateToProfile() {
        openProfile()
    }

    fun openSettings() {
        // A language picked in the settings goes to the activity as the side menu's language pick.
        showDialog(SettingsDialogFragment().apply { onLanguageSelected = this@NavigationController.activity::onLeftMenuEvent }, "SETTINGS_DIALOG_FRAGMENT")
    }

    fun openDeposit() {
        showDialog(DepositDialogFragment(), "DEPOSIT_DIALOG_FRAGMENT")
    }

    fun openWithdraw() {
        showDialog(WithdrawDialogFragment(), "WITHDRAW_DIALOG_FRAGMENT")
    }

    fun openNotifications() {
        showDialog(NotificationsFragment(), "NOTIFICATIONS_FRAGMENT")
    }

    fun openBonuses() {
        showDialog(BonusesFragment(), "BONUSES_FRAGMENT")
    }

    fun openBonus() {
        openBonuses()
    }

    /**
     * Item 1009, the personal limits: the account menu shows it only while limits are switched on
     * (AccountInteractor.loadAccountRows).
     */
    fun openMessages() {
        showDialog(PersonalLimitsDialog(), "PERSONAL_LIMITS_DIALOG")
    }

    /** The casino menu's entry 1009 is the same as the main menu's (the personal limits). */
    fun openCashier() {
        openMessages()
    }

    /** The whole menu as a sheet; its events go to [onEvent]. */
    fun openMoreMenu(onEvent: (LeftMenuEvent) -> Unit) {
        val dialog = LeftMenuDialog()
        dialog.eventHandler = onEvent
        showDialog(dialog, "LEFT_MENU_FRAGMENT")
    }

    /** The menu sheet as the casino opens it. */
    fun openGameList(onEvent: (LeftMenuEvent) -> Unit) {
        val dialog = LeftMenuDialog()
        dialog.eventHandler = onEvent
        dialog.openedFromCasino = true
        showDialog(dialog, "LEFT_MENU_FRAGMENT")
    }

    /** A ticket by its id or code; [ticketOverview] shows it read-only, as shared. */
    fun openTicket(
        ticketId: String, isLive: Boolean, keepStack: Boolean = true, ticketOverview: Boolean = false,
    ) {
        val arguments = Bundle()
        arguments.putString("TICKET_ID", ticketId)
        arguments.putBoolean("IS_LIVE", isLive)
        arguments.putBoolean("TICKET_OVERVIEW", ticketOverview)
        // The dialog reads the ticket from the server only when asked to (as my bets opens it).
        arguments.putBoolean("SHOULD_FETCH", true)
        if (!keepStack) {
            clearBackStack()
        }
        showDialog(TicketDetailsDialog(), "TICKET_DETAILS_DIALOG", arguments)
    }

    /** A web page in the app, over the whole screen. */
    fun openWebPage(url: String) {
        val dialog = ShowHtmlUrlDialog()
        dialog.url = url
        dialog.fullScreen = true
        dialog.showTitle = true
        dialog.showCloseButton = true
        // A link that leaves the page (target_id=out) opens in the phone's browser.
        dialog.onEvent = WidgetEventRouter(activity, 2)
        showDialog(dialog, "ShowHtmlUrlDialog")
    }

    fun openUrl(url: String) {
        openWebPage(url)
    }

    /**
     * The help pages: the help site's page that the configuration names for the footer, in the
     * selected language ("{locale}" replaced), in the app's browser. Nothing opens without it.
     */
    fun navigateToHelp() {
        val url = e_2.h?.androidFooterUrl ?: return
        openWebPage(url.replace("{locale}", LanguageUtil.selectedLanguage()))
    }

    /** A link in the app's browser, or with [openExternally] in the phone's browser. */
    fun openInAppBrowser(url: String, fullScreen: Boolean, openExternally: Boolean = false) {
        if (openExternally) {
            activity.openUrlInBrowser(url)
            return
        }
        val dialog = ShowHtmlUrlDialog()
        dialog.url = url
        dialog.fullScreen = fullScreen
        dialog.showTitle = false
        dialog.showCloseButton = true
        showDialog(dialog, "ShowHtmlUrlDialog")
    }

    /** A payment provider's page, loaded with [postData] posted to [url]. */
    fun openPaymentPage(url: String, postData: String?) {
        val dialog = ShowHtmlUrlDialog()
        dialog.url = url
        dialog.postData = postData
        dialog.fullScreen = true
        dialog.showTitle = false
        dialog.showCloseButton = true
        showDialog(dialog, "ShowHtmlUrlDialog")
    }
}
