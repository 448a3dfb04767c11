/*
 * Item-selected listener of a single-select drop-down. It maps the selected label to its value and
 * stores it as the field's value and as a one-item JSON array of choices. It then calls
 * holder.updateFieldValue, where the shared firstSelection flag decides both whether the call
 * submits and whether it gets the validator.
 */
package app.chat.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import chatmodel.ChatMessage;
import model.EditFormContent;
import model.InputField;
import model.SingleSelectField;
import model.SubmitAction;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The drop-down's selected label gives the field's value (the hint entry past the labels gives
 * none). firstSelection is false for the selection the holder makes itself, which is recorded but
 * not submitted nor checked; later selections are.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final BotMessageViewHolder holder;
    public final HashMap valuesByLabel;
    public final SingleSelectField field;
    /**
     * One-element array shared with the holder; it tells the holder's own first selection apart
     * from later ones.
     */
    public final boolean[] firstSelection;
    public final Spinner spinner;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final EditFormContent form;
    public final ChatMessage message;
    public final InputField inputField;
    public final boolean isActive;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    public final FieldValidator validator;

    public SpinnerSelectionListener(BotMessageViewHolder holder, HashMap valuesByLabel, SingleSelectField field,
            boolean[] firstSelection, Spinner spinner, TextView errorText, LinearLayout errorLayout,
            EditFormContent form, ChatMessage message, InputField inputField, boolean isActive,
            JSONObject formValues, SubmitAction submitAction, FieldValidator validator) {
        this.holder = holder;
        this.valuesByLabel = valuesByLabel;
        this.field = field;
        this.firstSelection = firstSelection;
        this.spinner = spinner;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.form = form;
        this.message = message;
        this.inputField = inputField;
        this.isActive = isActive;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.validator = validator;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A label with no entry in valuesByLabel gives a null value, which clears both value and
        // choices.
        Object label = spinner.getItemAtPosition(position);
        Object value = label != null ? valuesByLabel.get(label) : null;
        field.value = value != null ? String.valueOf(value) : null;
        field.choices = value != null ? new JSONArray().put(value) : null;
        // The holder's initial selection arrives with the flag false, so it passes no submit and a
        // null validator, and no error shows for an empty default. After that the flag is true, so
        // every later pick submits and is checked.
        boolean userPick = firstSelection[0];
        firstSelection[0] = true;
        holder.updateFieldValue(form, message, inputField, formValues, submitAction, userPick,
                userPick ? validator : null);
    }

    /**
     * Losing the selection is ignored; the field keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
