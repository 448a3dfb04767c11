package app.fragment;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    /**
     * Used only to pick a switch branch in onClick.
     */
    public final int totalInstances;
    public final ForgotPasswordDialog2 dialog;

    /**
     * Creates the click listener.
     *
     * @param dialog The dialog to dismiss.
     */
    public CancelClickListener(ForgotPasswordDialog2 dialog, int totalInstances) {
        this.totalInstances = totalInstances;
        this.dialog = dialog;
    }

    /**
     * Dismisses the owning dialog.
     *
     * @param view The clicked view.
     */
    @Override
    public final void onClick(View view) {
        // Every value of totalInstances reaches a branch that calls dismiss, so the int never
        // changes the outcome.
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
