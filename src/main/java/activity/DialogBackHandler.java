/*
 * Routes a dialog's Back press to the fragment that owns it, choosing the route by kind.
 */
package activity;

import android.app.Dialog;
import android.content.Context;
import androidx.fragment.app.DialogFragment;

public final class DialogBackHandler extends Dialog {
    public final int kind;
    public final DialogFragment fragment;

    public DialogBackHandler(DialogFragment vVar, Context context, int i, int i2) {
        super(context, i);
        this.kind = i2;
        this.fragment = vVar;
    }

    @Override
    public final void onBackPressed() {
        // Kind 0 passes Back to the fragment's handleBack, and any other kind dismisses the
        // fragment; the fragment must be the matching subclass for the cast to succeed.
        switch (this.kind) {
            case 0:
                ((BackPressDialogFragment) this.fragment).handleBack();
                return;
            default:
                ((EventIdCollector) this.fragment).dismiss();
                return;
        }
    }
}
