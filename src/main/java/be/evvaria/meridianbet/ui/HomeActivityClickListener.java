/*
 * One View.OnClickListener class serving several HomeActivity click handlers. The selector given
 * at construction picks which static HomeActivity method receives the activity and the clicked
 * view.
 */
package be.evvaria.meridianbet.ui;

import android.view.View;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int selector;

    public HomeActivityClickListener(HomeActivity homeActivity, int i10) {
        this.selector = i10;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 6 map to fixed handlers. Any other value, including a negative one, does
        // not fail and instead calls openProfileDialog$lambda$106, so a wrong number quietly wires
        // a button to that handler.
        switch (this.selector) {
            case 0:
                HomeActivity.onExpandedBarButtonClick$lambda$12(this.activity, view);
                break;
            case 1:
                HomeActivity.onNavigationClick$lambda$11(this.activity, view);
                break;
            case 2:
                HomeActivity.openLeftDrawer$lambda$117(this.activity, view);
                break;
            case 3:
                HomeActivity.collapseBottomBar$lambda$49(this.activity, view);
                break;
            case 4:
                HomeActivity.openHomeOnClick$lambda$11(this.activity, view);
                break;
            case 5:
                HomeActivity.openNavigationRightOnClick$lambda$102(this.activity, view);
                break;
            case 6:
                HomeActivity.openLoginOnClick$lambda$10(this.activity, view);
                break;
            default:
                HomeActivity.openProfileDialog$lambda$106(this.activity, view);
                break;
        }
    }
}
