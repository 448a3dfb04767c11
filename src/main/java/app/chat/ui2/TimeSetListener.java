package app.chat.ui2;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import chatmodel.ChatMessage;
import model.EditFormContent;
import model.InputField;
import model.SubmitAction;
import model.TimeField;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The picked time becomes the field's value (HH:mm) and is shown in the holder's time format; the
 * form's values are updated and, for an active form, saved and auto-submitted when valid.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final BotMessageViewHolder holder;
    public final TextView timeText;
    public final TimeField timeField;
    public final EditFormContent form;
    public final ChatMessage message;
    public final InputField inputField;
    public final boolean isActive;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    public final FieldValidator validator;

    public TimeSetListener(BotMessageViewHolder holder, TextView timeText, TimeField timeField, EditFormContent form,
            ChatMessage message, InputField inputField, boolean isActive, JSONObject formValues,
            SubmitAction submitAction, FieldValidator validator) {
        this.holder = holder;
        this.timeText = timeText;
        this.timeField = timeField;
        this.form = form;
        this.message = message;
        this.inputField = inputField;
        this.isActive = isActive;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.validator = validator;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The value is set first: the time text's watcher checks it when the text changes.
        timeField.value = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        timeText.setText(BotMessageViewHolder.formatTime(hourOfDay, minute));
        holder.updateFieldValue(form, message, inputField, formValues, submitAction, isActive, validator);
    }
}
