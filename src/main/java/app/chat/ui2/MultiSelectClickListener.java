/*
 * Click handler for a multi-select form box. It holds every view and model object the search popup
 * needs and, on a tap, passes them all to holder.showSearchPopup in one call. It changes no state
 * itself, and it only forwards the enabled flag.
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
import model.SubmitAction;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tap on a multi-select box opens the searchable option list under it (only while the form is
 * enabled); a picked option becomes a chip in the box.
 */
public final class MultiSelectClickListener implements View.OnClickListener {
    public final BotMessageViewHolder holder;
    /**
     * Adapter of the option labels that the popup lists and filters.
     */
    public final ArrayAdapter optionAdapter;
    public final LinearLayout selectLayout;
    public final boolean enabled;
    public final ChipGroup selectedChips;
    public final TextView fieldLabel;
    /**
     * Maps each option label to the value stored for it.
     */
    public final HashMap valuesByLabel;
    public final ChatMessage message;
    public final EditFormContent form;
    public final MultiSelectField multiSelect;
    /**
     * The form's collected values; the popup's picks are written into this object.
     */
    public final JSONObject formValues;
    public final SubmitAction submitAction;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final TextView hintText;
    /**
     * One-element array, so a pick can replace the chosen-values array and this listener, made
     * earlier, sees the new one.
     */
    public final JSONArray[] selectedValues;

    public MultiSelectClickListener(BotMessageViewHolder holder, ArrayAdapter optionAdapter, LinearLayout selectLayout,
            boolean enabled, ChipGroup selectedChips, TextView fieldLabel, HashMap valuesByLabel, ChatMessage message,
            EditFormContent form, MultiSelectField multiSelect, JSONObject formValues, SubmitAction submitAction,
            TextView errorText, LinearLayout errorLayout, TextView hintText, JSONArray[] selectedValues) {
        this.holder = holder;
        this.optionAdapter = optionAdapter;
        this.selectLayout = selectLayout;
        this.enabled = enabled;
        this.selectedChips = selectedChips;
        this.fieldLabel = fieldLabel;
        this.valuesByLabel = valuesByLabel;
        this.message = message;
        this.form = form;
        this.multiSelect = multiSelect;
        this.formValues = formValues;
        this.submitAction = submitAction;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.hintText = hintText;
        this.selectedValues = selectedValues;
    }

    @Override
    public void onClick(View v) {
        // The argument order must match showSearchPopup; several arguments share a type (TextView,
        // LinearLayout), so a swap still compiles but wires the wrong view.
        holder.showSearchPopup(optionAdapter, selectLayout, enabled, selectedChips, fieldLabel, valuesByLabel, message,
                form, multiSelect, formValues, submitAction, errorText, errorLayout, hintText, selectedValues);
    }
}
