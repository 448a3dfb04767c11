/*
 * Function0 adapter with no argument. Selector 0 calls openHomeAndStartChat$lambda$44 and 1 calls
 * openRightDrawer$lambda$116. Any other value calls restartActivity$lambda$94. Each call passes
 * the stored activity and returns that method's result.
 */
package be.evvaria.meridianbet.ui;

import kotlin.jvm.functions.Function0;

public final class HomeActivityProvider implements Function0 {
    public final HomeActivity activity;
    public final int selector;

    public HomeActivityProvider(HomeActivity homeActivity, int i10) {
        this.selector = i10;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return HomeActivity.openHomeAndStartChat$lambda$44(this.activity);
            case 1:
                return HomeActivity.openRightDrawer$lambda$116(this.activity);
            default:
                return HomeActivity.restartActivity$lambda$94(this.activity);
        }
    }
}
