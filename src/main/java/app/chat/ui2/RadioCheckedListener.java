/*
 * Radio-group listener of a single-select form field. On each check it maps the button's text back
 * to its option value, then stores that value as the field's string value and as a one-item JSON
 * array of choices. It then hands over to holder.updateFieldValue together with the validator, and
 * the shared firstSelection flag decides whether that update submits.
 */
package app.chat.ui2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import chatmodel.ChatMessage;
import model.EditFormContent;
import model.InputField;
import model.SingleSelectField;
import model.SubmitAction;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The checked radio button's option value becomes the field's value and enters the form's values.
 * firstSelection is false only while the holder checks the default: that check is not submitted.
 */
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final BotMessageViewHolder holder;
    public final HashMap valuesByLabel;
    public final SingleSelectField field;
    public final EditFormContent form;
    public final ChatMessage message;
    public final InputField inputField;
    public final boolean isActive;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    public final boolean[] firstSelection;
    public final SelectionValidator validator;

    public RadioCheckedListener(BotMessageViewHolder holder, HashMap valuesByLabel, SingleSelectField field,
            EditFormContent form, ChatMessage message, InputField inputField, boolean isActive, JSONObject formValues,
            SubmitAction submitAction, boolean[] firstSelection, SelectionValidator validator) {
        this.holder = holder;
        this.valuesByLabel = valuesByLabel;
        this.field = field;
        this.form = form;
        this.message = message;
        this.inputField = inputField;
        this.isActive = isActive;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.firstSelection = firstSelection;
        this.validator = validator;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the check is cleared (checkedId -1), no button is found and the field keeps its
        // value.
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        if (button == null) {
            return;
        }
        // The lookup goes by the shown text, so two options with the same label give one value.
        Object value = valuesByLabel.get(button.getText().toString());
        // An unknown label clears both value and choices rather than keeping the old ones.
        field.value = value != null ? String.valueOf(value) : null;
        field.choices = value != null ? new JSONArray().put(value) : null;
        // The flag is read before it is set: the first call, with the flag false, passes false;
        // every later call passes true. Resetting the shared array to false makes the next check
        // go unsubmitted again.
        boolean submit = firstSelection[0];
        firstSelection[0] = true;
        holder.updateFieldValue(form, message, inputField, formValues, submitAction, submit, validator);
    }
}
