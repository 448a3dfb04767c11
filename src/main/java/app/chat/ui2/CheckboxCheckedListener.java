/*
 * Keeps a multi-select field in step with its check boxes. Every box of the field gets its own
 * listener, and all of them share the same checkedValues list and selectedValues slot. Each change
 * edits the list, publishes a fresh JSONArray of it to the slot and the field, and then hands the
 * field to the holder's updateFieldValue with a new validator.
 */
package app.chat.ui2;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatmodel.ChatMessage;
import model.EditFormContent;
import model.MultiSelectField;
import model.SubmitAction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A check box of a multi-select: its option's value joins or leaves the checked values (one list
 * shared by all boxes of the field), which become the field's value; the form's values are saved
 * and, when the choice is valid, an auto-submit field sends the form.
 */
public final class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BotMessageViewHolder holder;
    /**
     * A one-slot array, so the latest chosen array can be swapped in and seen by anything that
     * holds the same array.
     */
    public final JSONArray[] selectedValues;
    public final MultiSelectField field;
    /**
     * Maps each box's label text to its option's value; the lookup uses the box's current text.
     */
    public final HashMap valuesByLabel;
    public final CheckBox checkBox;
    /**
     * Kept in the order the boxes were checked.
     */
    public final ArrayList checkedValues;
    public final EditFormContent form;
    public final ChatMessage message;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    public final String fieldName;

    public CheckboxCheckedListener(BotMessageViewHolder holder, JSONArray[] selectedValues, MultiSelectField field,
            HashMap valuesByLabel, CheckBox checkBox, ArrayList checkedValues, EditFormContent form,
            ChatMessage message, TextView errorText, LinearLayout errorLayout, JSONObject formValues,
            SubmitAction submitAction, String fieldName) {
        this.holder = holder;
        this.selectedValues = selectedValues;
        this.field = field;
        this.valuesByLabel = valuesByLabel;
        this.checkBox = checkBox;
        this.checkedValues = checkedValues;
        this.form = form;
        this.message = message;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.fieldName = fieldName;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object value = valuesByLabel.get(checkBox.getText().toString());
        if (isChecked) {
            // The contains check keeps each value in the list at most once, even if the callback
            // reports the same checked state twice.
            if (!checkedValues.contains(value)) {
                checkedValues.add(value);
            }
        } else {
            // Removes the first equal value; a value that is not in the list leaves it unchanged.
            checkedValues.remove(value);
        }
        // A new array is built on each change. Example: checking A and then B gives [A, B], and
        // unchecking A then gives [B].
        JSONArray chosen = new JSONArray(checkedValues);
        selectedValues[0] = chosen;
        // The choices and the value of the field both point to the same new array.
        field.choices = chosen;
        field.value = chosen;
        // Always passes true for the active flag, and builds a new validator for each call.
        holder.updateFieldValue(form, message, field, formValues, submitAction, true,
                new SelectionValidator(holder, field, errorText, errorLayout, 0));
    }
}
