package app.chat.ui2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cg.DateRule;
import cg.FieldRule;
import cg.FileRule;
import cg.Option;
import cg.Prompt;
import cg.RangeRule;
import cg.StackTraceFilter;
import cg.TimeRule;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.regex.Pattern;
import oracle.cloud.bots.mobile.ui.adapter.HorizontalRecyclerView;
import r.ResultCode;

import org.json.JSONArray;

/**
 * Holds the views of one bot message row; clearViews empties them so a reused row shows nothing
 * from the message it held before.
 */
public final class BotMessageViewHolder extends RecyclerView.ViewHolder {
    public int bubbleMaxWidth;
    public final MessageAdapter adapter;
    public final ConstraintLayout messageContainer;
    public final LinearLayout buttonsContainer;
    public final ChipGroup chipGroup;
    public final ChipGroup secondaryChipGroup;
    public final TextView titleText;
    public final TextView hintText;
    public final ConstraintLayout actions;
    public final ConstraintLayout cardLayout;
    public final HorizontalRecyclerView cardRecyclerView;
    public final RecyclerView recyclerView;
    public final ChipGroup optionsGroup;
    public final ChipGroup linksGroup;
    public final ConstraintLayout contentLayout;
    public final TextView cardTitle;
    public final FrameLayout cardImage;
    public final ShapeableImageView imageView;
    public final TextView bodyText;
    public final TextView footerText;
    public final TableLayout tableLayout;
    public final LinearLayout fieldsContainer;
    public final LinearLayout itemsContainer;
    public final LinearLayout actionsContainer;
    public final TextView messageText;
    public final MessageBinder binder;

    // Returns true when the rule's value is valid; otherwise shows the error text and marks the field's border.
    public final boolean validateField(
            View field, FieldRule rule, TextView errorView, LinearLayout errorLayout) {

        // Despite its name, true here means the value failed a check; the method returns its
        // negation, so a true result from validateField means valid.
        boolean required = false;

        // A null rule skips every check, so the field is treated as valid.
        if (rule != null) try {

            int type = rule.type();

            boolean req = rule.required;

            // Only the kinds mapped to cases 1 to 4, 6 and 7 are checked; any other mapped value
            // leaves the field valid.
            switch (FieldTypeSwitch.cases[ResultCode.kindOf(type)]) {
                case 1: {
                    StackTraceFilter sRule = (StackTraceFilter) rule;
                    int minLength = sRule.minLength;
                    int maxLength = sRule.maxLength;
                    String value = sRule.value;

                    // An empty value fails only when the rule is required; length and pattern
                    // checks apply only to non-empty values.
                    if(TextUtils.isEmpty(value) && req) {
                        required = true;
                    } else {
                        if(!TextUtils.isEmpty(value)) {
                            int length = value.length();
                            // A limit of 0 means no limit on that side. Example: minLength 3 and
                            // maxLength 0 reject "ab" but accept any longer string.
                            if (minLength != 0 && length < minLength) {
                                required = true;
                            } else if (maxLength != 0 && length > maxLength) {
                                required = true;
                            }

                            String regexp = sRule.pattern;

                            // matches() requires the whole value to fit the pattern, not just a
                            // substring.
                            if(!TextUtils.isEmpty(regexp) && !Pattern.compile(regexp).matcher(value).matches())
                                required = true;
                        }
                    }

                    break;
                }

                case 2: {
                    RangeRule nRule = (RangeRule) rule;
                    double min = nRule.min;
                    double max = nRule.max;
                    double value = nRule.value;

                    // Double.MIN_VALUE marks that no value was entered; it is the smallest
                    // positive double, not the most negative one.
                    boolean hasVal = value != Double.MIN_VALUE;

                    if((!hasVal && req) || (hasVal && ((min != Double.POSITIVE_INFINITY && value > min)
                            || (max != Double.NEGATIVE_INFINITY && value < max))))
                        required = true;

                    break;
                }

                case 3: {
                    DateRule dateRule = (DateRule) rule;
                    String min = dateRule.min;
                    String max = dateRule.max;
                    String value = dateRule.value;

                    // Accepts yyyy-MM-dd with month 01 to 12 and day 01 to 31, whatever the month.
                    Pattern datePattern = Pattern.compile("^\\d{4}\\-(0[1-9]|1[012])\\-(0[1-9]|[12][0-9]|3[01])$");

                    if(TextUtils.isEmpty(value) && req) {
                        required = true;
                    } else {
                        if (!TextUtils.isEmpty(value)) {
                            if(!datePattern.matcher(value).matches()) {
                                required = true;
                            } else {
                                String[] parts = value.split("-");
                                int year = Integer.parseInt(parts[0]);
                                int month = Integer.parseInt(parts[1]);
                                int day = Integer.parseInt(parts[2]);

                                // Dates compare field by field: year, then month, then day.
                                // Example: 2024-03-05 against a min of 2024-03-10 fails on the
                                // day.
                                if(!TextUtils.isEmpty(min)) {
                                    String[] minDate = min.split("-");
                                    int minYear = Integer.parseInt(minDate[0]);
                                    int minMonth = Integer.parseInt(minDate[1]);
                                    int minDay = Integer.parseInt(minDate[2]);

                                    if (year < minYear ||
                                            (year == minYear && month < minMonth) ||
                                            (year == minYear && month == minMonth && day < minDay)) {
                                        required = true;
                                    }
                                }

                                // The max bound is compared the same way, so a date equal to max
                                // passes.
                                if(!TextUtils.isEmpty(max)) {
                                    String[] maxDate = max.split("-");
                                    int maxYear = Integer.parseInt(maxDate[0]);
                                    int maxMonth = Integer.parseInt(maxDate[1]);
                                    int maxDay = Integer.parseInt(maxDate[2]);

                                    if (year > maxYear ||
                                            (year == maxYear && month > maxMonth) ||
                                            (year == maxYear && month == maxMonth && day > maxDay)) {
                                        required = true;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }

                case 4: {
                    TimeRule timeRule = (TimeRule) rule;
                    String min = timeRule.min;
                    String max = timeRule.max;
                    String value = timeRule.value;
                    Pattern pattern;
                    pattern = Pattern.compile("^([0-1]?[0-9]|2[0-3]):[0-5][0-9]$");

                    if((TextUtils.isEmpty(value) && req) ||
                            TextUtils.isEmpty(value)) {
                        required = true;
                    } else {
                        // A value in another format is not range-checked.
                        if (pattern.matcher(value).matches()) {
                            // The hour may have one digit, and comparing as integers makes 9:05
                            // and 09:05 equal.
                            String[] parts = value.split(":");
                            int hour = Integer.parseInt(parts[0]);
                            int minute = Integer.parseInt(parts[1]);

                            if (!TextUtils.isEmpty(min)) {
                                String[] minTime = min.split(":");
                                int minHour = Integer.parseInt(minTime[0]);
                                int minMinute = Integer.parseInt(minTime[1]);

                                // Minutes decide only when the hours are equal. Example: 10:30
                                // against a min of 10:45 fails, and 11:00 passes.
                                if (hour < minHour || (hour == minHour && minute < minMinute))
                                    required = true;
                            }

                            if (!TextUtils.isEmpty(max)) {
                                String[] maxTime = max.split(":");
                                int maxHour = Integer.parseInt(maxTime[0]);
                                int maxMinute = Integer.parseInt(maxTime[1]);

                                if (hour > maxHour || (hour == maxHour && minute > maxMinute))
                                    required = true;
                            }
                        }
                    }

                    break;
                }

                case 6: {
                    FileRule fRule = (FileRule) rule;
                    // Only the presence of a file is checked, not its type or size.
                    if (fRule.file == null && req)
                        required = true;
                    break;
                }

                case 7: {
                    Prompt prompt = (Prompt) rule;
                    JSONArray items = prompt.choices;

                    // A null or empty choices array counts as no selection.
                    if (items == null || items.length() == 0) {
                        if(req)
                            required = true;
                    }

                    break;
                }
            }

        } catch (Exception e) {
            // Any failure while checking, such as a failed cast, an invalid regex or a malformed
            // bound, ends here and returns the result so far without touching the error views.
            e.printStackTrace();
            return !required;
        }

        GradientDrawable drawable = null;
        try {
            if(field != null)
                if(field instanceof Spinner)
                    drawable = (GradientDrawable)
                            ((LayerDrawable) field.getBackground()).findDrawableByLayerId(R.id.borderDrawable);
            else {
                drawable = (GradientDrawable) field.getBackground();
                drawable.mutate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return !required;
        }

        if(required) {
            try {
                // With no place to show the message, the field is reported invalid and its border
                // is left unchanged.
                if (errorLayout == null || errorView == null)
                    return false;
                String message = rule.message;
                // Falls back to the generic error_input text when the rule has no message of its
                // own.
                errorView.setText(TextUtils.isEmpty(message) ? adapter.resources.getString(R.string.error_input) : message);
                errorLayout.setVisibility(View.VISIBLE);
                if(drawable != null)
                    drawable.setStroke((int) adapter.resources.getDimension(R.dimen.broder),
                            Color.parseColor("#b33127"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                errorLayout.setVisibility(View.GONE);
                // Restoring the neutral border clears the red one left by an earlier failed check.
                if(drawable != null)
                    drawable.setStroke((int) adapter.resources.getDimension(R.dimen.broder),
                            Color.parseColor("#80161513"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return !required;
    }

    /**
     * Returns false for a null type or for "all". "none" hides actions only while
     * adapter.helper.enabled is false, and "postback" hides action types 1, 4 and 7. Any other
     * type shows.
     */
    public final boolean isActionVisible(String type, Option action) {
        int actionType = action.type;
        if(type != null) {
            if(!(adapter.helper.enabled) && "none".equals(type))
                return false;
            if("all".equals(type))
                return false;
            if("postback".equals(type) && (actionType == 1 ||
                    actionType == 4 || actionType == 7))
                return false;
            return true;
        }
        return false;
    }

    /**
     * Uses the margin dimension on the left and right and marginSm on the top and bottom.
     */
    public final LinearLayout.LayoutParams buildLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) adapter.resources.getDimension(R.dimen.margin), (int) adapter.resources.getDimension(R.dimen.marginSm),
                (int) adapter.resources.getDimension(R.dimen.margin), (int) adapter.resources.getDimension(R.dimen.marginSm));
        return params;
    }

    /**
     * An empty message leaves the current text as it is and sets the height to one margin, so the
     * view still takes up space.
     */
    public final void showMessage(String message) {
        if(!TextUtils.isEmpty(message))
            messageText.setText(message);
        else
            messageText.setHeight((int) adapter.resources.getDimension(R.dimen.margin));
        messageText.setBackgroundColor(Color.parseColor("#FFFFFF"));
        messageText.setTextColor(Color.parseColor("#161513"));
        messageText.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Full width and R.dimen.broder tall, with card_margin on the sides and card_margin_sm above
     * and below.
     */
    public final LinearLayoutCompat.LayoutParams createMarginParams() {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) adapter.resources.getDimension(R.dimen.broder),
                0
        );

        params.setMargins(
                (int) adapter.resources.getDimension(R.dimen.card_margin),
                (int) adapter.resources.getDimension(R.dimen.card_margin_sm),
                (int) adapter.resources.getDimension(R.dimen.card_margin),
                (int) adapter.resources.getDimension(R.dimen.card_margin_sm)
        );

        return params;
    }

    /**
     * Cards per row are the screen width minus big_margin on each side, divided by card_width, and
     * at least 1. Example: width 1080, margin 32 and card 300 give (1080 - 64) / 300 = 3.
     */
    public final int computeColumnCount() {
        int width = MessageAdapter.getScreenWidth(adapter);
        if (adapter.activity != null) {
            MessageAdapter.getScreenWidth(adapter);
            DisplayMetrics metrics = adapter.resources.getDisplayMetrics();
            float density = metrics.density;
            int padding = (int) (adapter.resources.getDimension(R.dimen.big_margin) * 2.0F);
            int cardWidthPx = (int) adapter.resources.getDimension(R.dimen.card_width);
            // A zero card width would divide by zero, so one column is used instead.
            return cardWidthPx != 0 ? Math.max(1, (width - padding) / cardWidthPx) : 1;
        }
        // Without an activity the layout falls back to a single column.
        return 1;
    }

    public final void clearViews() {
        itemsContainer.removeAllViews();
        actionsContainer.removeAllViews();
        chipGroup.removeAllViews();
        secondaryChipGroup.removeAllViews();
        messageText.setText(null);
        bodyText.setText(null);
        fieldsContainer.removeAllViews();
        tableLayout.removeAllViews();
        buttonsContainer.removeAllViews();
        optionsGroup.removeAllViews();
        linksGroup.removeAllViews();
        cardTitle.setText(null);
        titleText.setText(null);
        hintText.setText(null);
        cardRecyclerView.removeAllViewsInLayout();
        // Detaching the adapter stops the previous message's card list from being drawn in the
        // reused row.
        cardRecyclerView.setAdapter(null);
        recyclerView.removeAllViewsInLayout();
        recyclerView.setAdapter(null);
        computeColumnCount();
    }
}
