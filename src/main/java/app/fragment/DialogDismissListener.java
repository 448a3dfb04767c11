package app.fragment;

import android.view.View;

/**
 * Click handler that dismisses the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Used only to pick a switch branch in onClick.
     */
    public final int totalInstances;
    public final VerificationDialog dialog;

    /**
     * @param dialog The dialog instance.
     */
    public DialogDismissListener(VerificationDialog dialog, int totalInstances) {
        this.totalInstances = totalInstances;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog.
     *
     * @param view The clicked view (unused).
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
