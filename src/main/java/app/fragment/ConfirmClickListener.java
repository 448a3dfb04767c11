/*
 * Click listener for a ConfirmDialog. When built with 0 it only dismisses the dialog; with any
 * other value it first calls syncConfiguration on the dialog's view model and then dismisses.
 */
package app.fragment;

import android.view.View;

import app.viewmodel.b9_2;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int totalInstances;
    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog dialog, int totalInstances) {
        this.totalInstances = totalInstances;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.totalInstances) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            default: {
                ConfirmDialog confirmDialog = this.dialog;
                // The view model is read and synced before dismiss() runs.
                b9_2 sessionViewModel = (b9_2) confirmDialog.viewModel.getValue();
                sessionViewModel.syncConfiguration();
                confirmDialog.dismiss();
                break;
            }
        }
    }
}
