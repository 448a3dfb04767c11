package app.chat.ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/** A tap on a form's date (kind 1) or time (kind 0) picker button opens its dialog while the form is enabled. */
public final class PickerButtonListener implements View.OnClickListener {
    public final boolean enabled;
    public final TextView text;
    public final Dialog dialog;
    public final int kind;

    public PickerButtonListener(boolean enabled, TextView text, Dialog dialog, int kind) {
        this.enabled = enabled;
        this.text = text;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (enabled) {
            dialog.show();
        }
    }
}
