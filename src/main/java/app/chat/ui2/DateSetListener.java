/*
 * Turns the DatePickerDialog's callback into a form update. The picked date is written to the
 * field in one format and shown in another. The shared validator then marks the date view, and the
 * same validator is passed to the holder's updateFieldValue together with the active flag.
 */
package app.chat.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import chatmodel.ChatMessage;
import model.DateField;
import model.EditFormContent;
import model.InputField;
import model.SubmitAction;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The picked date becomes the field's value (yyyy-MM-dd) and is shown as dd/MM/yyyy; the form's
 * values are updated and, for an active form, saved and auto-submitted when the date is valid.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BotMessageViewHolder holder;
    public final TextView dateText;
    public final DateField dateField;
    public final EditFormContent form;
    public final ChatMessage message;
    public final InputField inputField;
    /**
     * Passed on to updateFieldValue, where it decides whether the form is saved and
     * auto-submitted.
     */
    public final boolean isActive;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    /**
     * Used twice: called here to mark the date view, and passed on for the update.
     */
    public final FieldValidator validator;

    public DateSetListener(BotMessageViewHolder holder, TextView dateText, DateField dateField, EditFormContent form,
            ChatMessage message, InputField inputField, boolean isActive, JSONObject formValues,
            SubmitAction submitAction, FieldValidator validator) {
        this.holder = holder;
        this.dateText = dateText;
        this.dateField = dateField;
        this.form = form;
        this.message = message;
        this.inputField = inputField;
        this.isActive = isActive;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.validator = validator;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based.
        dateField.value = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        // Both strings are zero-padded: month index 2 and day 7 give the month 03 and the day 07.
        // Locale.US keeps the digits ASCII whatever the device locale.
        dateText.setText(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year));
        // The result is not used here; the call updates the view's border and error row before the
        // update runs.
        validator.isValid();
        holder.updateFieldValue(form, message, inputField, formValues, submitAction, isActive, validator);
    }
}
