/*
 * Item-click handler of the multi-select search popup. It reads the picked label from the adapter,
 * looks up its value, and makes sure the form's values hold a JSON array under the field's name.
 * It then points the field's choices, its value and the shared selectedValues slot at that one
 * array. Finally it asks the holder to add the chip, hides the hint, shows the chips and dismisses
 * the popup.
 */
package app.chat.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import chatmodel.ChatMessage;
import chatmodel.ChatPayloadBase;
import chatmodel.ResultDetails;
import com.google.android.material.chip.ChipGroup;
import model.EditFormContent;
import model.MultiSelectField;
import model.SubmitAction;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pick in the multi-select's search popup: the option's value joins the field's chosen values
 * (shown as a chip in place of the hint), and the popup closes.
 */
public final class OptionClickListener implements AdapterView.OnItemClickListener {
    public final BotMessageViewHolder holder;
    public final ArrayAdapter adapter;
    public final HashMap valuesByLabel;
    public final ChatMessage message;
    public final ChatPayloadBase payload;
    public final MultiSelectField field;
    public final JSONObject formValues;
    public final ResultDetails details;
    public final ChipGroup chips;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final TextView hintText;
    public final boolean enabled;
    public final LinearLayout selectLayout;
    public final JSONArray[] selectedValues;
    public final PopupWindow window;

    public OptionClickListener(BotMessageViewHolder holder, ArrayAdapter adapter, HashMap valuesByLabel,
            ChatMessage message, ChatPayloadBase payload, MultiSelectField field, JSONObject formValues,
            ResultDetails details, ChipGroup chips, TextView errorText, LinearLayout errorLayout, TextView hintText,
            boolean enabled, LinearLayout selectLayout, JSONArray[] selectedValues, PopupWindow window) {
        this.holder = holder;
        this.adapter = adapter;
        this.valuesByLabel = valuesByLabel;
        this.message = message;
        this.payload = payload;
        this.field = field;
        this.formValues = formValues;
        this.details = details;
        this.chips = chips;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.hintText = hintText;
        this.enabled = enabled;
        this.selectLayout = selectLayout;
        this.selectedValues = selectedValues;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current, possibly filtered list, so the label is read
        // from the adapter itself.
        String label = (String) adapter.getItem(position);
        // This is null when the label is not a key; it is passed on as is.
        Object value = valuesByLabel.get(label);
        String key = field.getName();
        try {
            // The chosen values live in the form's values; the field's rule checks the same array.
            if (!formValues.has(key)) {
                formValues.put(key, new JSONArray());
            }
        } catch (JSONException e) {
            // If put fails, the pick is dropped: no chip is added and the popup stays open.
            return;
        }
        // This returns the stored array itself, so later additions change formValues directly; it
        // is null if the key already held a non-array value.
        JSONArray chosen = formValues.optJSONArray(key);
        field.choices = chosen;
        field.value = chosen;
        // This lets the box's MultiSelectClickListener hand the same array to the next popup.
        selectedValues[0] = chosen;
        // The casts expect payload to be an EditFormContent and details a SubmitAction; anything
        // else throws ClassCastException.
        holder.addSelectedChoice(message, (EditFormContent) payload, field, adapter, label, value, formValues,
                (SubmitAction) details, chips, false, errorText, errorLayout, hintText, enabled, selectLayout);
        hintText.setVisibility(View.GONE);
        chips.setVisibility(View.VISIBLE);
        // The popup is dismissed last, so the chip is in place before it closes.
        window.dismiss();
    }
}
