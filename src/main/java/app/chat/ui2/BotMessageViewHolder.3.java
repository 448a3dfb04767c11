package app.chat.ui2;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import event.ItemClickListener;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.Iterator;
import java.util.List;

import model.Answer;
import model.Message;
import model.Option;
import model.Prompt;
import model.Reply;
import oracle.cloud.bots.mobile.ui.ConversationActivity;
import oracle.cloud.bots.mobile.ui.R;
import oracle.cloud.bots.mobile.ui.adapter.CustomisableLinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.Settings2;
import state.SelectionState;
import ui.Dimens;
import ui.LinkPattern;
import ui.OptionClickListener;
import util.EnumValues;

/**
 * View holder for bot messages. At bind time it builds option rows, numbered options,
 * selected-choice chips, text blocks and attachment cards, all using the adapter's activity as
 * context.
 */
public final class BotMessageViewHolder extends RecyclerView.ViewHolder {

    public final ShapeableImageView agentAvatar2;
    public final CustomisableLinearLayout bubbleLayout;
    public final LinearLayout bodyLayout;
    public final TextView hintView;

    public final ChipGroup primaryChipGroup;
    public final ChipGroup secondaryChipGroup;

    public final TextView captionView;

    public final LinearLayout attachmentContainer;

    public final ConstraintLayout attachmentLayout2;
    public final ImageView iconView;

    public final RecyclerView cardList;
    public final ImageButton actionButton;
    public final ConstraintLayout contentPanel;
    public final ImageView errorIcon;

    public final TextView labelView;
    /**
     * This is the only mutable field. addPlainCard uses it as the upper bound for card width.
     */
    public int bubbleMaxWidth;
    public final ConstraintLayout root;
    public final ConstraintLayout dateHeaderLayout;
    public final MessageAdapter adapter;

    /**
     * Records a chosen value for the prompt and shows it as a removable chip in chipGroup.
     */
    public final void addSelectedChoice(final Message message, final Reply reply, final Prompt prompt, final ArrayAdapter arrayAdapter, final String str, final Object obj, final JSONObject jSONObject, final Answer answer, final ChipGroup chipGroup, final boolean readOnly, final TextView textView2, final LinearLayout linearLayout, final TextView textView3, final boolean iconRight, final LinearLayout errorLayout) {
        final View choiceView = ((LayoutInflater) this.adapter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.oda_choice_layout, null);
        final LinearLayout layout2 = (LinearLayout) choiceView.findViewById(R.id.linear_layout);
        layout2.setGravity(Gravity.START);
        final TextView textView4 = (TextView) choiceView.findViewById(R.id.chip_text);
        textView4.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        final ImageButton imageButton = (ImageButton) choiceView.findViewById(R.id.delete_chip_button);
        String key = prompt.name;
        textView4.setText(str);
        // The first selection for a prompt creates the array under prompt.name and later ones
        // append to it. JSONArray keeps duplicates, so a value added twice is stored twice.
        if (!jSONObject.has(key)) {
            final JSONArray array = new JSONArray();
            try {
                jSONObject.put(key, array);
                jSONObject.optJSONArray(key).put(obj);
            } catch (JSONException e) {
                Log.e("O", "Error occurred while adding value in JSON object");
            }
        } else {
            jSONObject.optJSONArray(key).put(obj);
        }
        // The JSON is updated first, so an auto-submitted event carries the new choice. Nothing is
        // sent for read-only views, for prompts without autoSubmit, or when validation fails.
        if (!readOnly && prompt.autoSubmit && this.validateField(errorLayout, prompt, textView2, linearLayout)) {
            this.sendFieldEvent(reply, message, jSONObject, answer, key);
        }
        // Removing str after recording it keeps the same choice from being offered again through
        // this adapter. The delete listener is given the same adapter, JSON object and key.
        arrayAdapter.remove(str);
        imageButton.setOnClickListener(new ChoiceClickListener(this, iconRight, choiceView, arrayAdapter, textView4, jSONObject, key, prompt, reply, message, errorLayout, textView2, linearLayout, chipGroup, textView3));
        chipGroup.addView(layout2);
    }

    /**
     * Builds one clickable option row, with an optional image and a label, and adds it to cg.
     */
    public final void addOption(final ChipGroup cg, final Option option, final String str, final boolean restrictToSelection, final boolean selected, final boolean highlighted, final boolean withShadow, final boolean disabled, final int spacingMode, @Nullable final ActionCallback callback, boolean overrideEnablement) {
        final LinearLayout optionLayout = new LinearLayout(this.adapter.activity);
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        optionLayout.setElevation(1.0F);
        final boolean enabled;
        // overrideEnablement keeps an option clickable even when it is flagged disabled.
        if (disabled && !overrideEnablement) {
            enabled = false;
        } else {
            final SelectionState selectionState = this.adapter.helper;
            // && binds tighter than ||, so an option skips the isActionVisible check only when
            // restrictToSelection is true and the helper is either null or allows all.
            if (selectionState != null && !selectionState.allowAll || !restrictToSelection) {
                enabled = this.isActionVisible(str, option);
            } else {
                enabled = true;
            }
        }
        optionLayout.setEnabled(enabled);
        final androidx.fragment.app.FragmentActivity context = this.adapter.activity;
        // Selected and highlighted options share one background. The others get the shadowed or
        // bordered style depending on withShadow.
        if (!selected && !highlighted) {
            if (withShadow) {
                optionLayout.setBackground(k1_2.p(R.drawable.orange_round_corner_with_shadow, context));
            } else {
                optionLayout.setBackground(k1_2.p(R.drawable.blue_round_corner_with_border, context));
            }
        } else {
            optionLayout.setBackground(k1_2.p(R.drawable.orange_round_corner, context));
        }
        // When the URL is non-empty, the image is added before the label, so it comes first in the
        // row.
        final boolean isEmpty = TextUtils.isEmpty(option.imageUrl);
        if (!isEmpty) {
            final View imageView = new ImageView(context);
            imageView.setContentDescription(null);
            final cd.D_2 request = this.adapter.imageLoader.e(option.imageUrl);
            request.c(R.drawable.oda_icon_placeholder);
            request.a(R.drawable.oda_icon_error);
            request.d(context);
            request.c = true;
            final cd.B_2 options = request.b;
            if (options.d) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            options.f = true;
            request.b((ImageView)imageView, null);
            optionLayout.addView((View)imageView);
        }
        final TextView textView5 = new TextView(context);
        textView5.setText(option.label);
        textView5.setTextSize(16.0F);
        final Resources resources = this.adapter.resources;
        textView5.setHighlightColor(resources.getColor(R.color.text_highlight));
        final int textColor;
        if (enabled) {
            textColor = R.attr.oda_btn_text;
        }
        else {
            textColor = R.attr.oda_disabled_btn_textcolor;
        }
        textView5.setTextColor(com.bumptech.glide.d.f(textColor, context));
        textView5.setGravity(Gravity.LEFT);
        textView5.setTypeface(textView5.getTypeface(), Typeface.BOLD);
        textView5.setLineSpacing(0.0f, 1.25f);
        // The branches mirror each other: the right padding in one and the left padding in the
        // other switch to 2131165185 when an image is shown. Every other side uses 2131165201.
        if (com.bumptech.glide.d.g(context)) {
            final int left = (int)Math.floor(resources.getDimension(2131165201));
            final int top = (int)Math.floor(resources.getDimension(2131165201));
            int right;
            if (isEmpty) {
                right = (int)Math.floor(resources.getDimension(2131165201));
            }
            else {
                right = (int)Math.floor(resources.getDimension(2131165185));
            }
            final int bottom = (int)Math.floor(resources.getDimension(2131165201));
            textView5.setPadding(left, top, right, bottom);
        }
        else {
            int left;
            if (isEmpty) {
                left = (int)Math.floor(resources.getDimension(2131165201));
            }
            else {
                left = (int)Math.floor(resources.getDimension(2131165185));
            }
            final int top = (int)Math.floor(resources.getDimension(2131165201));
            final int right = (int)Math.floor(resources.getDimension(2131165201));
            final int bottom = (int)Math.floor(resources.getDimension(2131165201));
            textView5.setPadding(left, top, right, bottom);
        }
        optionLayout.setGravity(Gravity.CENTER);
        optionLayout.addView((View)textView5);
        optionLayout.setOnClickListener((View.OnClickListener)new ItemClickListener(this, callback, option, 8));
        cg.addView(optionLayout);
        // Spacing mode 0 returns before the group is touched, so its spacing and visibility stay
        // as they were.
        if (spacingMode == 0) {
            return;
        }
        cg.setChipSpacingVertical((int)resources.getDimension(R.dimen.margin_prompt));
        // Horizontal spacing equal to the screen width leaves no room for two options side by
        // side, so each one wraps onto its own row.
        if (EnumValues.isSame(spacingMode, 2)) {
            cg.setChipSpacingHorizontal(MessageAdapter.getScreenWidth(this.adapter));
        }
        cg.setVisibility(View.VISIBLE);
    }

    public final void addOptions(final ChipGroup chipGroup, final List<Option> optionList, final String str, final boolean restrictToSelection, final boolean selected, final boolean highlighted, final boolean withShadow, final int spacingMode) {
        final Iterator<Option> iterator = optionList.iterator();
        while (iterator.hasNext()) {
            final Option option = iterator.next();
            // Options with an empty label are skipped. The rest are passed with disabled and
            // overrideEnablement false and no callback.
            if (TextUtils.isEmpty(option.label)) {
                continue;
            }
            this.addOption(chipGroup, option, str, restrictToSelection, selected, highlighted, withShadow, false, spacingMode, null, false);
        }
    }

    public final void addTextView(@NonNull final String text, final LinearLayout linearLayout, int defaultColor, final int iconRes) {
        final TextView messageTextView = new TextView(this.adapter.activity);
        messageTextView.setLinkTextColor(com.bumptech.glide.d.f(R.attr.oda_bot_text_link_textcolor, this.adapter.activity));
        messageTextView.setTextColor(defaultColor);
        messageTextView.setTextSize(16.0f);
        // defaultColor is reused as a -1 sentinel once the text color has been applied, so an
        // iconRes of -1 means no leading icon.
        defaultColor = -1;
        final MessageAdapter adapter = this.adapter;
        final Resources resources = adapter.resources;
        messageTextView.setMinHeight(resources.getDimensionPixelSize(R.dimen.divider_height));
        messageTextView.setTextIsSelectable(true);
        if (Settings2.getInstance().linkMode == 2) {
            // The text must be in place before linkifyText runs.
            messageTextView.setText(text);
            MessageAdapter.linkifyText(adapter, messageTextView);
        }
        else {
            final LinkPattern pattern = ConversationActivity.linkPattern;
            // 15 is the Linkify mask for web URLs, email addresses, phone numbers and map
            // addresses. It is set before setText because auto-linking is applied when the text is
            // set.
            messageTextView.setAutoLinkMask(15);
            messageTextView.setText(text);
        }
        messageTextView.setHighlightColor(resources.getColor(R.color.text_highlight));
        messageTextView.setLineSpacing(0.0f, 1.25f);
        if (iconRes != defaultColor) {
            messageTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            messageTextView.setCompoundDrawablePadding((int)resources.getDimension(2131165209));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins((int)Math.floor(resources.getDimension(2131165191)), (int)Math.floor(resources.getDimension(R.dimen.margin_prompt)), (int)Math.floor(resources.getDimension(2131165191)), (int)Math.floor(resources.getDimension(R.dimen.margin_prompt)));
        messageTextView.setLayoutParams(layoutParams);
        linearLayout.addView(messageTextView);
    }
    /**
     * Adds an attachment card for str: a tappable icon panel, then a row with the single-line,
     * end-ellipsized name and, if requested, a share button.
     */
    public final void addPlainCard(final String str, final LinearLayout linearLayout, boolean shouldShowShareBtn) {
        final Context context = adapter.activity;
        ImageView imageView = new ImageView(context);
        final Resources resources = adapter.resources;

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                (int) Math.floor(resources.getDimension(2131165208)), (int) Math.floor(resources.getDimension(2131165208)));
        layoutParams3.gravity = Gravity.CENTER;
        layoutParams3.topMargin = (int) Math.floor(resources.getDimension(2131165202));

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setColorFilter(com.bumptech.glide.d.f(R.attr.sendBackgroundColor, context));

        imageView.setImageResource(R.drawable.attach_icon);
        final LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // The card width is capped at bubbleMaxWidth so it never exceeds the bubble.
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(Math.min((int) Math.floor(resources.getDimension(2131165197)), this.bubbleMaxWidth), (int) Math.floor(resources.getDimension(2131165184)));
        layoutParams4.gravity = 17;
        linearLayout2.setBackgroundResource(R.drawable.white_round_corner_with_orange_stroke);
        // The card and the share button use the same listener type, told apart only by its last
        // argument.
        linearLayout2.setOnClickListener((View.OnClickListener)new ActionClickListener(this, str, 0));
        linearLayout2.addView((View)imageView, (ViewGroup.LayoutParams)layoutParams3);
        linearLayout2.setContentDescription(resources.getString(R.string.preview_attachment));
        linearLayout.addView((View)linearLayout2, (ViewGroup.LayoutParams)layoutParams4);
        final LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum is 3, with the name weighted 2 and the share button 1.
        linearLayout3.setWeightSum(3.0f);
        final TextView textView = new TextView(context);
        final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams5.weight = 2.0f;
        layoutParams5.gravity = 17;
        layoutParams5.leftMargin = (int)resources.getDimension(2131165191);
        layoutParams5.rightMargin = (int)resources.getDimension(2131165191);
        textView.setTextColor(com.bumptech.glide.d.f(R.attr.oda_multiline_text, context));
        textView.setText((CharSequence)str);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(16.0f);
        textView.setLineSpacing(0.0f, 1.25f);
        textView.setTextIsSelectable(true);
        textView.setHighlightColor(resources.getColor(R.color.text_highlight));
        textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams5);
        linearLayout3.addView((View)textView);
        if (shouldShowShareBtn) {
            final ImageButton imageButton = new ImageButton(context);
            final LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams6.gravity = 17;
            layoutParams6.weight = 1.0f;
            imageButton.setContentDescription((CharSequence)resources.getString(R.string.share_file));
            // setTooltipText exists only from API 26, so older versions go through the fallback
            // call.
            if (Build.VERSION.SDK_INT >= 26) {
                imageButton.setTooltipText((CharSequence)resources.getString(R.string.share_file));
            }
            else {
                androidx.appcompat.widget.TooltipCompat.setTooltipText((View)imageButton, (CharSequence)resources.getString(R.string.share_file));
            }
            imageButton.setImageResource(R.drawable.attach_share_icon);
            imageButton.setPadding((int) Math.floor(resources.getDimension(2131165209)), (int) Math.floor(resources.getDimension(2131165216)), (int) Math.floor(resources.getDimension(2131165189)), (int) Math.floor(resources.getDimension(2131165216)));
            final TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
            imageButton.setBackgroundResource(typedValue.resourceId);
            imageButton.setOnClickListener((View.OnClickListener)new ActionClickListener(this, str, 1));
            linearLayout3.addView((View)imageButton, (ViewGroup.LayoutParams)layoutParams6);
        }
        linearLayout.addView((View)linearLayout3);
    }

    /**
     * Adds one square numbered option per non-empty label to primaryChipGroup. When b is set,
     * every option keeps the plain background and full opacity.
     */
    public final void addNumberedOptions(final String str, final String s, final List<Option> list, final boolean b) {
        final int size = list.size();
        // isFirst follows count, which rises only for options actually added. The first non-empty
        // label therefore gets the leading margin even when earlier labels were skipped.
        boolean isFirst = true;
        final Iterator<Option> iterator = list.iterator();
        int count = 0;
        while (true) {
            while (iterator.hasNext()) {
                Option option = iterator.next();
                if (TextUtils.isEmpty(option.label)) {
                    continue;
                }
                if (count != 0) {
                    isFirst = false;
                }
                else {
                    isFirst = true;
                }
                final LinearLayout linearLayout = new LinearLayout(adapter.activity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setElevation(1.0F);
                final String label = option.label;
                final Object[] args = { String.valueOf((Object)label) };
                final Context activity2 = this.adapter.activity;
                linearLayout.setContentDescription((CharSequence)activity2.getString(R.string.numbered_option_content_desc, (Object[])args));
                final SelectionState selectionState = adapter.helper;
                // This uses the same enablement rule as addOption.
                final boolean enabled = (selectionState != null && !selectionState.allowAll || !b) ? this.isActionVisible(str, option) : true;
                linearLayout.setEnabled(enabled);
                if (!b) {
                    // Options up to the chosen number are tinted, the rest are dimmed
                    if (!TextUtils.isEmpty((CharSequence)s) && s.matches("[1-" + size + "]") && Integer.parseInt(label) <= Integer.parseInt(s)) {
                        // mutate() gives this background its own drawable state, so the tint does
                        // not spread to other views that load the same drawable.
                        final Drawable mutate = activity2.getDrawable(R.drawable.numbered_option_bkg).mutate();
                        final TypedValue typedValue = new TypedValue();
                        activity2.getTheme().resolveAttribute(2130969621, typedValue, true);
                        mutate.setTint(typedValue.data);
                        linearLayout.setBackground(mutate);
                    }
                    else {
                        linearLayout.setBackground(k1_2.p(R.drawable.numbered_option_bkg, activity2));
                        linearLayout.setAlpha(0.5f);
                    }
                }
                else {
                    linearLayout.setBackground(k1_2.p(R.drawable.numbered_option_bkg, activity2));
                }
                linearLayout.setOnClickListener((View.OnClickListener)new OptionClickListener(3, BotMessageViewHolder.this, option));
                final Resources resources = adapter.resources;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) Math.floor(resources.getDimension(2131165199)),
                        (int) Math.floor(resources.getDimension(2131165199)));
                int leftMargin = (int) Math.floor(resources.getDimension(
                        isFirst ? 2131165187 : 2131165194
                ));
                layoutParams.setMargins(
                        leftMargin,
                        (int) Math.floor(resources.getDimension(2131165209)),
                        0,
                        (int) Math.floor(resources.getDimension(2131165216))
                );
                primaryChipGroup.addView((View)linearLayout, (ViewGroup.LayoutParams)layoutParams);
                ++count;
            }
            return;
        }
    }

    public final void updateTitle(final String s, final boolean b, final boolean b2, final boolean b3) {
        // With no title and b3 set, only the bubble or body background changes and the hint view
        // is not touched.
        if (TextUtils.isEmpty((CharSequence)s) && b3) {
            if (b) {
                this.bubbleLayout.applyBubbleShape((int) adapter.resources.getDimension(2131165185), true);
            }
            else {
                this.bodyLayout.setBackgroundResource(R.drawable.bot_image_background_shape);
            }
        }
        else {
            // An empty title with b3 clear skips the hint but still reshapes the bubble below.
            if (!TextUtils.isEmpty((CharSequence)s)) {
                final TextView hintView = this.hintView;
                hintView.setText((CharSequence)s);
                hintView.setVisibility(View.VISIBLE);
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)hintView.getLayoutParams();
                int n;
                if (b2) {
                    n = (int)adapter.resources.getDimension(R.dimen.margin_prompt);
                }
                else {
                    n = (int)adapter.resources.getDimension(2131165201);
                }
                // The margin is written into the existing params object.
                layoutParams.topMargin = n;
                if (b3) {
                    hintView.setBackgroundResource(R.drawable.bot_image_background_shape);
                }
                else {
                    hintView.setBackgroundResource(R.drawable.bot_bkg_shape);
                }
                // Links are applied after the text is set, and only in link mode 2.
                if (Settings2.getInstance().linkMode == 2) {
                    MessageAdapter.linkifyText(this.adapter, hintView);
                }
                this.contentPanel.setVisibility(View.VISIBLE);
            }
            if (b) {
                this.bubbleLayout.applyBubbleShape((int) adapter.resources.getDimension(2131165185), false);
            }
            else {
                this.bodyLayout.setBackgroundResource(R.drawable.bot_bkg_shape);
            }
        }
    }

    /**
     * Scrolls the message list so the popup has room, then moves the popup relative to the view.
     */
    public final void positionPopup(final boolean[] array, final boolean b, final LinearLayout linearLayout, final int[] val, final TextView view, final PopupWindow popupWindow, final int[] array2) {
        // Runs only once per popup: scrolls the list so the popup fits, then places it
        if (array[0]) {
            final Rect rect = new Rect();
            this.adapter.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            final MessageAdapter currentActivity = this.adapter;
            final Resources resources = currentActivity.resources;
            if (b) {
                final int[] location = new int[2];
                linearLayout.getLocationOnScreen(location);
                // The scroll distance is the layout's screen top minus the popup text margin, a
                // second margin and the view height.
                val[0] = location[1] - (int)resources.getDimension(R.dimen.margin_top_popup_text_view) - (int)resources.getDimension(2131165203) - view.getHeight();
                currentActivity.helper.getMessageList().scrollBy(0, val[0]);
                popupWindow.update(-(linearLayout.getWidth() / 2) - (int)resources.getDimension(Dimens._5sdp), 0, array2[0], array2[1]);
            }
            else {
                final int[] location2 = new int[2];
                view.getLocationOnScreen(location2);
                // With a visible frame 2000 px high, the view at y 1800 and 150 px tall, and the
                // two margins summing to 60 px, val[0] is 150 - 200 + 60 = 10, so the list scrolls
                // by 10 px. A negative result scrolls the other way.
                val[0] = view.getHeight() + (-(rect.height() - location2[1])) + (int)resources.getDimension(R.dimen.margin_top_popup_text_view) + (int)resources.getDimension(2131165206);
                currentActivity.helper.getMessageList().scrollBy(0, val[0]);
                final int[] location3 = new int[2];
                // The position is read after scrollBy, so the popup is placed against where the
                // view ended up rather than where it was measured for the scroll.
                view.getLocationInWindow(location3);
                // The x offset is the view's window x plus half the layout width, minus half the
                // screen width. array2 holds the popup width and height.
                final int n = location3[0] + linearLayout.getWidth() / 2 - MessageAdapter.getScreenWidth(currentActivity) / 2;
                final int n2 = location3[1] - array2[1] + view.getHeight() + (int)resources.getDimension(2131165209);
                popupWindow.update(n, n2, array2[0], array2[1]);
            }
            array[0] = false;
        }
    }

}
