/*
 * Function1 dispatcher with five targets. The selector picks a static HomeActivity method, and
 * invoke casts the argument to that method's parameter type before calling it with the stored
 * activity.
 */
package be.evvaria.meridianbet.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import be.evvaria.meridianbet.core.wrapper.LoadingResource;

import be.evvaria.meridianbet.common.enumumeration.MenuEvent;

import java.util.List;

public final class HomeActivityResultHandler implements Function1 {
    public final HomeActivity activity;
    public final int selector;

    public HomeActivityResultHandler(HomeActivity homeActivity, int i10) {
        this.selector = i10;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return HomeActivity.openCasinoGameFromState$lambda$193(this.activity, (LoadingResource) obj);
            case 1:
                // Selectors 1 and 2 both take a raw List, so the element type is checked only
                // where the target uses it.
                return HomeActivity.updateBottomBar$lambda$180(this.activity, (List) obj);
            case 2:
                return HomeActivity.updateExpandedBottomBar$lambda$175(this.activity, (List) obj);
            case 3:
                return HomeActivity.onActivationEvent$lambda$158(this.activity, (Unit) obj);
            default:
                // Any selector other than 0 to 3 arrives here and needs a MenuEvent argument.
                return HomeActivity.forwardMenuEvent$lambda$147(this.activity, (MenuEvent) obj);
        }
    }
}
