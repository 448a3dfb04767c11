/*
 * Single Function1 adapter that routes callbacks into HomeActivity. The selector fixed at
 * construction picks one of thirty static HomeActivity methods. invoke casts its untyped argument
 * to that method's parameter type, passes it along with the activity, and returns whatever the
 * method returns. Because the cast depends on the selector, each selector must be paired with a
 * source that delivers the matching type; otherwise invoke throws ClassCastException.
 */
package be.evvaria.meridianbet.ui;

import kotlin.Unit;

import casinogame.CasinoPlayEvent;

import kotlin.jvm.functions.Function1;

import be.evvaria.meridianbet.core.wrapper.LoadingResource;

import bottomnav.BottomBarEvent;

import cookie.CookieWidgetEvent;

import app.error.ErrorResult;

import be.evvaria.meridianbet.core.modelui.ForceInfoDialogUI;
import be.evvaria.meridianbet.core.modelui.LeagueForOpenNotificationUI;
import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI;
import be.evvaria.meridianbet.core.modelui.RegionForOpenNotificationUI;
import be.evvaria.meridianbet.core.modelui.TicketUI;
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent;
import be.evvaria.meridianbet.ui.view.drawer.DrawerEvent;

import java.util.List;

public final class HomeActivityEventHandler implements Function1 {
    /**
     * The activity passed as the first argument to every target method. It is not null-checked
     * here.
     */
    public final HomeActivity activity;
    /**
     * Set once at construction and never changed, so an instance always forwards to the same
     * method.
     */
    public final int selector;

    public HomeActivityEventHandler(HomeActivity homeActivity, int i10) {
        this.selector = i10;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Several selectors share an argument type. Selectors 0, 1, 2, 8 and 17 take a
        // LeftMenuEvent; 7 and 27 take a List; 18 and 20 take a String; 12, 15 and 16 take Unit;
        // 28 and the default take LoadingResource.
        switch (this.selector) {
            case 0:
                return HomeActivity.forwardMenuLeftEvent$lambda$150(this.activity, (be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent) obj);
            case 1:
                return HomeActivity.forwardLeftMenuEvent$lambda$153(this.activity, (be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent) obj);
            case 2:
                return HomeActivity.forwardLeftMenuEventFromMenu$lambda$157(this.activity, (be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent) obj);
            case 3:
                return HomeActivity.handleBottomTab$lambda$12(this.activity, (BottomBarEvent) obj);
            case 4:
                // Expects a boxed Long. A source emitting another numeric type, such as Integer,
                // fails the cast.
                return HomeActivity.showDialogOnLong$lambda$160(this.activity, (Long) obj);
            case 5:
                return HomeActivity.showNetProfitDialog$lambda$168(this.activity, (LifetimeNetProfitUI) obj);
            case 6:
                return HomeActivity.showForceInfoDialog$lambda$168(this.activity, (ForceInfoDialogUI) obj);
            case 7:
                // Raw List cast: element types are not checked here, so a list of wrong elements
                // passes and fails only where the target reads it.
                return HomeActivity.applyNotificationCount$lambda$168(this.activity, (List) obj);
            case 8:
                return HomeActivity.forwardDrawerLeftMenuEvent$lambda$168(this.activity, (be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent) obj);
            case 9:
                return HomeActivity.handleCookieEvent$lambda$168(this.activity, (CookieWidgetEvent) obj);
            case 10:
                return HomeActivity.handleDrawerEvent$lambda$168(this.activity, (DrawerEvent) obj);
            case 11:
                return HomeActivity.handleCasinoPlayEvent$lambda$168(this.activity, (CasinoPlayEvent) obj);
            case 12:
                return HomeActivity.onAccountActivated$lambda$168(this.activity, (Unit) obj);
            case 13:
                // Selectors 13, 19, 21, 22 and 26 all accept ErrorResult and differ only by target.
                return HomeActivity.dismissDialogWithError$lambda$181(this.activity, (ErrorResult) obj);
            case 14:
                return HomeActivity.updateTicketButton$lambda$192(this.activity, (TicketUI) obj);
            case 15:
                return HomeActivity.refreshProfileOnEvent$lambda$156(this.activity, (Unit) obj);
            case 16:
                return HomeActivity.refreshProfile$lambda$156(this.activity, (Unit) obj);
            case 17:
                return HomeActivity.forwardMainLeftMenuEvent$lambda$167(this.activity, (be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent) obj);
            case 18:
                return HomeActivity.navigateTo$lambda$169(this.activity, (String) obj);
            case 19:
                return HomeActivity.showErrorFromObserver$lambda$174(this.activity, (ErrorResult) obj);
            case 20:
                return HomeActivity.openRightIfDirectPlaying$lambda$134(this.activity, (String) obj);
            case 21:
                return HomeActivity.showVerificationOnEvent$lambda$174(this.activity, (ErrorResult) obj);
            case 22:
                return HomeActivity.handleTicketError$lambda$187(this.activity, (ErrorResult) obj);
            case 23:
                return HomeActivity.openLeagueFromNotification$lambda$169(this.activity, (LeagueForOpenNotificationUI) obj);
            case 24:
                return HomeActivity.openRegionFromNotification$lambda$102(this.activity, (RegionForOpenNotificationUI) obj);
            case 25:
                // A null argument passes this cast, and any other cast here, unchanged to the
                // target.
                return HomeActivity.refreshTicketsOnFlag$lambda$156(this.activity, (Boolean) obj);
            case 26:
                return HomeActivity.showLimitDialogOnEvent$lambda$175(this.activity, (ErrorResult) obj);
            case 27:
                return HomeActivity.updateNotificationIcon$lambda$190(this.activity, (List) obj);
            case 28:
                return HomeActivity.updateAccountState$lambda$156(this.activity, (LoadingResource) obj);
            // Any selector outside 0 to 28, including a negative one, lands here and must receive
            // a LoadingResource.
            default:
                return HomeActivity.updateCasinoGameState$lambda$168(this.activity, (LoadingResource) obj);
        }
    }
}
