/*
 * Undoes one pick of a multi-select whose picks show as chips in a ChipGroup. The chip's position
 * in the group is taken as the index into the JSON array stored under key in formValues. This only
 * holds while the chips and that array stay in the same order. After the removal, the label goes
 * back into the option adapter, the field takes the shortened array, the holder checks the field
 * again, and the form content is saved.
 */
package app.chat.ui2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatmodel.ChatMessage;
import com.google.android.material.chip.ChipGroup;
import model.EditFormContent;
import model.MultiSelectField;
import oracle.cloud.bots.mobile.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The delete button of a chosen chip (while the form is enabled): the choice leaves the chosen
 * values (the chip's place in the group is its place in the values), its label returns to the
 * option list, the hint shows again when no chip is left, and the field is checked again.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final BotMessageViewHolder holder;
    /**
     * When false, taps do nothing at all.
     */
    public final boolean enabled;
    /**
     * The chip's own view; its child with the id linear_layout is what sits in the chip group.
     */
    public final View choiceView;
    /**
     * The option list of the drop-down; the removed label is added back to it.
     */
    public final ArrayAdapter adapter;
    public final TextView chipText;
    public final JSONObject formValues;
    /**
     * The field's key in formValues, under which the chosen values are stored as a JSON array.
     */
    public final String key;
    public final MultiSelectField field;
    public final EditFormContent form;
    public final ChatMessage message;
    public final LinearLayout selectLayout;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final ChipGroup chips;
    public final TextView hintText;

    public ChoiceClickListener(BotMessageViewHolder holder, boolean enabled, View choiceView, ArrayAdapter adapter,
            TextView chipText, JSONObject formValues, String key, MultiSelectField field, EditFormContent form,
            ChatMessage message, LinearLayout selectLayout, TextView errorText, LinearLayout errorLayout,
            ChipGroup chips, TextView hintText) {
        this.holder = holder;
        this.enabled = enabled;
        this.choiceView = choiceView;
        this.adapter = adapter;
        this.chipText = chipText;
        this.formValues = formValues;
        this.key = key;
        this.field = field;
        this.form = form;
        this.message = message;
        this.selectLayout = selectLayout;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.chips = chips;
        this.hintText = hintText;
    }

    @Override
    public void onClick(View v) {
        if (!enabled) {
            return;
        }
        View chip = choiceView.findViewById(R.id.linear_layout);
        // Example: with three chips and three stored values, deleting the middle chip gives index
        // 1 and removes the second value.
        int index = chips.indexOfChild(chip);
        JSONArray chosen = formValues.optJSONArray(key);
        // The bounds check leaves the array unchanged when the chip is not found (index -1) or the
        // array is shorter than the chip list.
        if (chosen != null && index >= 0 && index < chosen.length()) {
            chosen.remove(index);
        }
        chips.removeView(chip);
        // The label is added at the end of the adapter, so it can be picked again.
        adapter.add(chipText.getText().toString());
        // If formValues has no array under key, chosen is null, and the field's choices and value
        // become null.
        field.choices = chosen;
        field.value = chosen;
        // Once the last chip is gone, the empty group is hidden and the hint takes its place.
        if (chips.getChildCount() == 0) {
            chips.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        }
        // The field is checked against its shortened value, and the error row is updated.
        holder.validateField(selectLayout, field, errorText, errorLayout);
        // The content is saved whether or not the check passed.
        MessageAdapter.saveContent(holder.messageAdapter, form, message);
    }
}
