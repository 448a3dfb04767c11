/*
 * Function1 dispatcher with no activity reference that calls one of five static HomeActivity
 * methods. Selectors 0 and 4 take Unit, 1 takes a SettingsData, 2 an ErrorResult and 3 a String.
 * Any other value behaves as 4.
 */
package be.evvaria.meridianbet.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import be.evvaria.meridianbet.core.modelui.SettingsData;

import app.error.ErrorResult;

public final class HomeActivityStaticHandler implements Function1 {
    public final int selector;

    public HomeActivityStaticHandler(int i10) {
        this.selector = i10;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return HomeActivity.ignoreUnitArg$lambda$84((Unit) obj);
            case 1:
                return HomeActivity.storeSettings$lambda$82((SettingsData) obj);
            case 2:
                return HomeActivity.ignoreError$lambda$83((ErrorResult) obj);
            case 3:
                return HomeActivity.ignoreString$lambda$104((String) obj);
            default:
                return HomeActivity.unitNoOp$lambda$133((Unit) obj);
        }
    }
}
