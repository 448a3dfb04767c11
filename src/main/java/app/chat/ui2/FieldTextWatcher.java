/*
 * Mirrors an EditText into its form field as the user types. The two callbacks that run before the
 * text changes do nothing; afterTextChanged does the work. It stores the text (kind 0) or the
 * parsed number (kind 1) on the field's rule object, and then asks the holder's updateFieldValue
 * to update the form's values, passing the active flag and no validator.
 */
package app.chat.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cg.FieldRule;
import cg.RangeRule;
import cg.StackTraceFilter;
import chatmodel.ChatMessage;
import model.EditFormContent;
import model.InputField;
import model.SubmitAction;

import org.json.JSONObject;

/**
 * Copies what the user types into the form field (kind 0 text, kind 1 number) and into the form's
 * values; an active form also saves its content.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final BotMessageViewHolder holder;
    public final EditText input;
    /**
     * Must be a RangeRule when kind is 1 and a StackTraceFilter otherwise, because
     * afterTextChanged casts it by kind.
     */
    public final FieldRule field;
    public final EditFormContent form;
    public final ChatMessage message;
    public final InputField inputField;
    public final boolean isActive;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    public final int kind;

    public FieldTextWatcher(BotMessageViewHolder holder, EditText input, FieldRule field, EditFormContent form,
            ChatMessage message, InputField inputField, boolean isActive, JSONObject formValues,
            SubmitAction submitAction, int kind) {
        this.holder = holder;
        this.input = input;
        this.field = field;
        this.form = form;
        this.message = message;
        this.inputField = inputField;
        this.isActive = isActive;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.kind = kind;
    }

    /**
     * Empty: only afterTextChanged acts, once the edit is done.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is treated as empty text.
        String text = s != null ? s.toString() : "";
        if (kind == 1) {
            // Double.MIN_VALUE marks an empty or unreadable number.
            double value = Double.MIN_VALUE;
            // Examples: "12.5" stores 12.5, while both "" and "abc" store the Double.MIN_VALUE
            // marker.
            if (!TextUtils.isEmpty(text)) {
                try {
                    value = Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    value = Double.MIN_VALUE;
                }
            }
            ((RangeRule) field).value = value;
        } else {
            ((StackTraceFilter) field).value = text;
        }
        // No validator is passed, so this update does not check the field.
        holder.updateFieldValue(form, message, inputField, formValues, submitAction, isActive, null);
    }
}
