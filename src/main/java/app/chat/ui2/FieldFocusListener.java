/*
 * Checks a form input when the user leaves it. Gaining the focus does nothing. Losing it runs the
 * holder's validateField on the input, which marks the error row. Only when that check passes, and
 * the field auto-submits and has a submit action, does the holder send a partial submission naming
 * this field.
 */
package app.chat.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cg.FieldRule;
import chatmodel.ChatMessage;
import model.EditFormContent;
import model.InputField;
import model.SubmitAction;

import org.json.JSONObject;

/**
 * When a text (kind 1) or number (kind 0) input loses the focus, its value is checked; a valid
 * value of an auto-submit field is sent at once as a partial submission of the form.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final BotMessageViewHolder holder;
    public final EditText input;
    /**
     * The rule the input's text is checked against.
     */
    public final FieldRule field;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final InputField inputField;
    public final EditFormContent form;
    public final ChatMessage message;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    /**
     * Tells the partial submission which field it is for.
     */
    public final String fieldName;
    public final int kind;

    public FieldFocusListener(BotMessageViewHolder holder, EditText input, FieldRule field, TextView errorText,
            LinearLayout errorLayout, InputField inputField, EditFormContent form, ChatMessage message,
            JSONObject formValues, SubmitAction submitAction, String fieldName, int kind) {
        this.holder = holder;
        this.input = input;
        this.field = field;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.inputField = inputField;
        this.form = form;
        this.message = message;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.fieldName = fieldName;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the loss of focus matters; gaining focus returns at once.
        if (hasFocus) {
            return;
        }
        // The check runs on every loss of focus, so the error row is updated even for fields that
        // never auto-submit.
        boolean valid = holder.validateField(input, field, errorText, errorLayout);
        // All three conditions are needed: an invalid value, a field without auto-submit or a null
        // submit action each skip the submission.
        if (valid && inputField.autoSubmit && submitAction != null) {
            holder.submitPartialForm(form, message, formValues, submitAction, fieldName);
        }
    }
}
