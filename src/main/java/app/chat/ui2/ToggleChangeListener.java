/*
 * Writes a switch's state into a form's JSON values and decides whether that change is saved and
 * sent. One boolean array cell, shared with whoever creates the listener, separates the first
 * callback from later ones: each call reads the cell and then sets it to true, so every call after
 * the first counts as a user change. A user change saves the message's form content through
 * MessageAdapter and, for an auto-submit field with a submit action, sends a partial submit that
 * names the changed field.
 */
package app.chat.ui2;

import android.widget.CompoundButton;
import android.widget.Switch;

import chatmodel.ChatMessage;
import model.EditFormContent;
import model.InputField;
import model.SubmitAction;
import model.ToggleField;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The switch puts its on or off value into the form's values under the field's name. firstChange
 * is false only while the holder applies the default: that change is not submitted; a later one of
 * an auto-submit field sends the form.
 */
public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BotMessageViewHolder holder;
    public final String offValue;
    public final String onValue;
    public final ToggleField field;
    public final Switch toggle;
    public final EditFormContent form;
    public final ChatMessage message;
    public final InputField inputField;
    public final boolean isActive;
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    /**
     * A one-element array, so the caller and this listener see the same flag and a change made
     * here outlives the call.
     */
    public final boolean[] firstChange;

    public ToggleChangeListener(BotMessageViewHolder holder, String offValue, String onValue, ToggleField field,
            Switch toggle, EditFormContent form, ChatMessage message, InputField inputField, boolean isActive,
            JSONObject formValues, SubmitAction submitAction, boolean[] firstChange) {
        this.holder = holder;
        this.offValue = offValue;
        this.onValue = onValue;
        this.field = field;
        this.toggle = toggle;
        this.form = form;
        this.message = message;
        this.inputField = inputField;
        this.isActive = isActive;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.firstChange = firstChange;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String name = field.getName();
        try {
            formValues.put(name, isChecked ? onValue : offValue);
        } catch (JSONException e) {
            // A failed put returns before the flag is touched, so the next call is still treated
            // as the first and nothing is saved.
            return;
        }
        // Read before it is overwritten: the call that finds false does no save or submit, and
        // every later call finds true.
        boolean userChange = firstChange[0];
        firstChange[0] = true;
        if (userChange) {
            MessageAdapter.saveContent(holder.messageAdapter, form, message);
            if (field.autoSubmit && submitAction != null) {
                holder.submitPartialForm(form, message, formValues, submitAction, name);
            }
        }
    }
}
