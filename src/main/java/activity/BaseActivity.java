package activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;

import apk.parcel.ApkFileParcel;
import app.dialogs.NetBalanceDialog;
import app.error.ApiError;
import app.error.ErrorResult;
import app.error.MessageException;
import app.fragment.VerificationDialog;
import app.ui.dialogs.DialogUtilsKt;
import app.ui.dialogs.ShowHtmlUrlDialog;
import be.evvaria.meridianbet.common.R;
import be.evvaria.meridianbet.common.enumumeration.MenuEvent;
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI;
import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI;
import be.evvaria.meridianbet.core.modelui.OpenLeagueItemUI;
import be.evvaria.meridianbet.core.modelui.OpenPromo;
import be.evvaria.meridianbet.core.modelui.OpenRegionItemUI;
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent;
import be.evvaria.meridianbet.core.modelui.event.ProfileDialogEvent;
import extensions.DeepLinksKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import paymentresponse.OpenUrl;
import paymentresponse.PaymentResponseEvent;
import util.ResourceHelper;

/**
 * Base of the app's screens (HomeActivity, CasinoActivity). It holds the navigation controller and
 * the ids of the main, left and right containers, keeps the navigation target that a drawer parks
 * until it has closed and the deep link that waits for the main screen, and offers the dialogs,
 * toasts and keyboard helpers that the screens and their fragments call. The hooks a screen
 * answers (menu, drawer, casino and payment events) do nothing here.
 */
public abstract class BaseActivity extends InjectableActivity {
    private final NavigationController mNavigationController = new NavigationController(this);
    private View view;
    private int mainContent;
    private int leftContent;
    private int rightContent;
    private ApkFileParcel deepLinkData;
    private boolean loadedMainScreen;
    private Integer menuIdToOpen;
    private Integer itemToOpen;
    private Long eventToOpen;
    private OpenLeagueItemUI leagueToOpen;
    private OpenRegionItemUI regionToOpen;
    private int windowWidth;
    private ActivityResultLauncher<String[]> requestPermissionLauncher;

    public final NavigationController getMNavigationController() {
        return mNavigationController;
    }

    public final NavigationController getNavigationController() {
        return mNavigationController;
    }

    public final View getView() {
        return view;
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final int getMainContent() {
        return mainContent;
    }

    public final void setMainContent(int id) {
        this.mainContent = id;
    }

    public final int getLeftContent() {
        return leftContent;
    }

    public final void setLeftContent(int id) {
        this.leftContent = id;
    }

    public final int getRightContent() {
        return rightContent;
    }

    public final void setRightContent(int id) {
        this.rightContent = id;
    }

    public final ApkFileParcel getDeepLinkData() {
        return deepLinkData;
    }

    public final void setDeepLinkData(ApkFileParcel data) {
        this.deepLinkData = data;
    }

    public final boolean getLoadedMainScreen() {
        return loadedMainScreen;
    }

    public final void setLoadedMainScreen(boolean loaded) {
        this.loadedMainScreen = loaded;
    }

    public final Integer getMenuIdToOpen() {
        return menuIdToOpen;
    }

    public final void setMenuIdToOpen(Integer id) {
        this.menuIdToOpen = id;
    }

    public final Integer getItemToOpen() {
        return itemToOpen;
    }

    public final void setItemToOpen(Integer id) {
        this.itemToOpen = id;
    }

    public final Long getEventToOpen() {
        return eventToOpen;
    }

    public final void setEventToOpen(Long id) {
        this.eventToOpen = id;
    }

    public final OpenLeagueItemUI getLeagueToOpen() {
        return leagueToOpen;
    }

    public final void setLeagueToOpen(OpenLeagueItemUI league) {
        this.leagueToOpen = league;
    }

    public final OpenRegionItemUI getRegionToOpen() {
        return regionToOpen;
    }

    public final void setRegionToOpen(OpenRegionItemUI region) {
        this.regionToOpen = region;
    }

    public final int getWindowWidth() {
        return windowWidth;
    }

    public final void setWindowWidth(int width) {
        this.windowWidth = width;
    }

    public final ActivityResultLauncher<String[]> getRequestPermissionLauncher() {
        return requestPermissionLauncher;
    }

    public final void setRequestPermissionLauncher(ActivityResultLauncher<String[]> launcher) {
        this.requestPermissionLauncher = launcher;
    }

    /**
     * The part of onCreate both screens share: a fresh screen has no parked navigation and has not
     * shown its main content yet.
     */
    public void initBase() {
        menuIdToOpen = null;
        itemToOpen = null;
        eventToOpen = null;
        leagueToOpen = null;
        regionToOpen = null;
        loadedMainScreen = false;
    }

    /**
     * Card payments need no set-up before the first payment; the payment screens start the card
     * provider themselves.
     */
    public void initMonri() {
    }

    /**
     * The screens register their own result launchers (HomeActivity its storage permission
     * request, the chat its file picker), so nothing is registered here.
     */
    public void initLauncher() {
    }

    /**
     * Gives the navigation controller the containers set by setMainContent, setLeftContent and
     * setRightContent.
     */
    public void initNavigationController() {
        mNavigationController.setContainers(mainContent, leftContent, rightContent);
    }

    /**
     * Reads the deep link the activity was started with. It is handled once the main screen has
     * loaded (checkShouldOpenDeepLink).
     */
    public void initDeepLink() {
        deepLinkData = DeepLinksKt.parseDeepLink(getIntent(), deepLinkData);
    }

    /**
     * A push notification opens the app with its target in the extras, under the keys of the
     * app's links; it then waits like a link for the main screen. The key is removed once read so
     * the same push does not open twice.
     */
    public void initDataFromPushNotification() {
        Intent intent = getIntent();
        ApkFileParcel data = intent != null ? DeepLinksKt.parsePushData(intent.getExtras()) : null;
        if (data != null) {
            deepLinkData = data;
            intent.removeExtra(data.getSourceUrl());
        }
    }

    /**
     * Handles the waiting deep link once the main screen is loaded; before that it keeps waiting.
     */
    public void checkShouldOpenDeepLink() {
        if (deepLinkData != null && loadedMainScreen) {
            app.ui.dialogs.DeepLinkHandlerKt.handleDeepLink(this, deepLinkData);
        }
    }

    /**
     * Starts this screen again from the launcher, for example after a language change, so every
     * screen is rebuilt with the new settings.
     */
    public void restart() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            intent = new Intent(this, getClass());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** A newer build is out (RunnableDispatcher kind 0): the app restarts, as the distribution listener has it do. */
    public static void handleNewVersion(BaseActivity activity, be.evvaria.meridianbet.core.room.model.NewVersionModel model) {
        activity.restart();
    }

    /** Asks whether to quit the casino promotion; onConfirm runs when the user confirms. */
    public void showQuitPromotion(Function0<Unit> onConfirm) {
        DialogUtilsKt.showCustomToastDialog(this, ResourceHelper.INSTANCE.getString(R.string.quit_promotion, this), true, onConfirm);
    }

    /** The main screen is the launcher, so this is restart(). */
    public void restartHomeActivity() {
        restart();
    }

    /** Starts the casino screen again in a new task, so it reloads in the chosen language. */
    public void restartCasinoApp() {
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Back as the platform does it, past the screen's own back handling. */
    public void superOnBackPress() {
        super.onBackPressed();
    }

    /**
     * Shows an error as a toast: a server error with its translated message, any other error as
     * an unknown error. A null error shows nothing.
     */
    public void showError(ErrorResult error) {
        if (error == null) {
            return;
        }
        String message;
        if (error instanceof ApiError) {
            api.ErrorResponse2 response = ((ApiError) error).getErrorResponse();
            String key = response.getMessage() != null ? response.getMessage() : response.getCode();
            message = ResourceHelper.INSTANCE.translate(key);
        } else if (error instanceof MessageException && !((MessageException) error).getMessage().isEmpty()) {
            // The server's text (a refused sign-in's "Invalid user credentials") or a key to translate.
            message = ResourceHelper.INSTANCE.translate(((MessageException) error).getMessage());
        } else {
            message = ResourceHelper.INSTANCE.getString(R.string.error_unknown, this);
        }
        DialogUtilsKt.showCustomToast(this, message, true);
    }

    public void showToast(String message) {
        showToast(message, false, null);
    }

    public void showToast(String message, boolean isImportant) {
        showToast(message, isImportant, null);
    }

    /** A toast dialog; onClick runs when it is confirmed. */
    public void showToast(String message, boolean isImportant, Function0<Unit> onClick) {
        DialogUtilsKt.showCustomToastDialog(this, message, isImportant, onClick);
    }

    public void showNetBalance(LifetimeNetProfitUI data) {
        NetBalanceDialog dialog = new NetBalanceDialog();
        dialog.setProfile(data);
        dialog.show(getSupportFragmentManager(), "NET_BALANCE_DIALOG");
    }

    /** Asks an account that is not verified yet for its SMS code. */
    public void showVerificationDialog() {
        new VerificationDialog().show(getSupportFragmentManager(), "VERIFICATION_DIALOG");
    }

    /**
     * A page in the app: a url or ready html. A payment page keeps the toolbar hidden while it is
     * open and lets the back key close it.
     */
    public void showHtmlUrlDialog(String url, String html, boolean isPayment) {
        ShowHtmlUrlDialog dialog = new ShowHtmlUrlDialog();
        dialog.setUrl(url);
        dialog.setHtmlContent(html);
        dialog.setShowTitle(!isPayment);
        dialog.setShowCloseButton(true);
        dialog.setFullScreen(isPayment);
        dialog.show(getSupportFragmentManager(), "ShowHtmlUrlDialog");
    }

    public void hideKeyboard() {
        View focused = getCurrentFocus();
        hideKeyboard(focused != null ? focused : view);
    }

    public void hideKeyboard(View target) {
        if (target == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public void showSoftKeyboard(View target) {
        if (target.requestFocus()) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Storage access was granted for a download; the screen that asked goes on. */
    public void onWriteStoragePermissionGranted() {
    }

    public void openHome() {
        openHome(false);
    }

    /** Shows the home page; isFromSplash tells that the first load has just finished. */
    public void openHome(boolean isFromSplash) {
        mNavigationController.openHomePage();
    }

    public void openUrl(PaymentResponseEvent event) {
        openUrl(event, false);
    }

    public void openUrl(PaymentResponseEvent event, boolean isPayment) {
        if (event instanceof OpenUrl) {
            showHtmlUrlDialog(((OpenUrl) event).getUrl(), null, isPayment);
        }
    }

    public void openGameActivity(String url, String html) {
        openGameActivity(url, html, null);
    }

    public void openGameActivity(String url, String html, Boolean isCasinoPromo) {
    }

    public void openCasinoGame(int gameId, String alternativeLaunchType) {
    }

    public void navigateToCasino(int internalUrl, Integer selectedTab) {
    }

    public void openBanner(OpenPromo data) {
    }

    public void onMenuItemClicked(MenuEvent event) {
    }

    public void onLeftMenuEvent(LeftMenuEvent event) {
    }

    public void onOddsItemClicked(ProfileDialogEvent event) {
    }

    public void onOpenEvent(long eventId) {
        mNavigationController.openEvent(eventId, true);
    }

    public void onOpenLeague(OpenLeagueItemUI league) {
        mNavigationController.openLeague(
                league.getLeagueId(), league.getRegionId(), league.getSportId(), league.getOutright());
    }

    public void onOpenMenuItem(int id) {
        onMenuItemClicked(new MenuEvent.MenuItemClicked(id));
    }

    public void onOpenRegion(OpenRegionItemUI region) {
        mNavigationController.openRegion(region.getRegionId(), region.getSportId());
    }

    public void getLeagueForOpenNotification(long leagueId) {
    }

    public void getRegionForOpenNotification(long regionId) {
    }

    public void emailActivation(String code, int accountId) {
    }

    public void shouldOpenFragment() {
    }

    public void addDrawerFragments() {
    }

    public void closeDrawers() {
        shouldOpenFragment();
    }

    public boolean closeLeftDrawerIfVisible() {
        return false;
    }

    public boolean closeRightDrawerIfVisible() {
        return false;
    }

    public void openRight() {
    }

    public void checkBackPress() {
        superOnBackPress();
    }

    public void selectBottomItem(int itemId) {
    }

    public void showForbiddenScreen() {
    }

    public void showTicketButton(boolean show) {
    }

    public void resetMarginsToTicketButton() {
    }

    public void setMarginsToTicketButton() {
    }

    public void showCasinoPlayDialog(HomeCasinoGameUI game) {
    }

    public void updateLiveChatBadge(int count) {
    }

    public void chatClosedByOwnButton() {
    }

    public void hideSplashScreen() {
    }

    public void hideToolbar(boolean show) {
    }

    public void showProgress(boolean show) {
    }

    public void checkShouldShowCookieWidget() {
    }
}
