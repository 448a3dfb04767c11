/*
 * Click listener that dismisses the ForgotPasswordDialog it was built for; case 0 and every other
 * value of the constructor int run the same dismiss().
 */
package app.fragment;

import android.view.View;

public final class ActionDismissListener implements View.OnClickListener {
    public final int totalInstances;
    public final ForgotPasswordDialog dialog;

    public ActionDismissListener(ForgotPasswordDialog dialog, int totalInstances) {
        this.totalInstances = totalInstances;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.totalInstances) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            default: {
                this.dialog.dismiss();
                break;
            }
        }
    }
}
