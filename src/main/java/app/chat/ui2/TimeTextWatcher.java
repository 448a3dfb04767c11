/*
 * A TextWatcher that reruns the holder's check of one time field after each edit of the time text
 * beside the picker. It reads nothing from the text, since the check works on the TimeField
 * object, so the field's value must already be set when the text changes.
 */
package app.chat.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.TimeField;

/** Checks the time field again whenever the shown time changes, marking the picker's border. */
public final class TimeTextWatcher implements TextWatcher {
    public final BotMessageViewHolder holder;
    public final LinearLayout pickerLayout;
    public final TimeField timeField;
    public final TextView errorText;
    public final LinearLayout errorLayout;

    public TimeTextWatcher(BotMessageViewHolder holder, LinearLayout pickerLayout, TimeField timeField,
            TextView errorText, LinearLayout errorLayout) {
        this.holder = holder;
        this.pickerLayout = pickerLayout;
        this.timeField = timeField;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
    }

    /**
     * Only the completed change triggers a check, so this callback and the next one are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is ignored; validateField receives the layouts and text views to mark along
        // with the field.
        holder.validateField(pickerLayout, timeField, errorText, errorLayout);
    }
}
