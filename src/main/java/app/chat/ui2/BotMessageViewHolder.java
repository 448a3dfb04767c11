/*
 * Builds the row for one bot or agent message in a RecyclerView and wires the controls inside it.
 * bindMessage drives the work: it computes row widths, resets the row with hideAllViews and
 * clearViews, and sets grouping margins and agent avatar details. It then branches on the
 * payload's content class to build text, attachment, card, table, form list, expandable table
 * form, editable form, raw, file or location views, and ends with the timestamp mode. Helper
 * methods build option pills, text views, attachment cards and form inputs. validateField,
 * updateFieldValue and submitPartialForm carry form values through a shared JSONObject to the
 * RequestCallback held by ChatConfigHolder.
 */
package app.chat.ui2;

import static app.chat.ui2.MessageAdapter.buildLocationText;
import static app.chat.ui2.MessageAdapter.buildStaticMapUrl;
import static app.chat.ui2.MessageAdapter.createTextView;
import static app.chat.ui2.MessageAdapter.getActivity;
import static app.chat.ui2.MessageAdapter.getCallback;
import static app.chat.ui2.MessageAdapter.getHelper;
import static app.chat.ui2.MessageAdapter.getImageLoader;
import static app.chat.ui2.MessageAdapter.getLastUserIndex;
import static app.chat.ui2.MessageAdapter.getMessages;
import static app.chat.ui2.MessageAdapter.getResources;
import static app.chat.ui2.MessageAdapter.getScreenWidth;
import static app.chat.ui2.MessageAdapter.getSettings;
import static app.chat.ui2.MessageAdapter.linkifyText;
import static app.chat.ui2.MessageAdapter.loadAvatar;
import static app.chat.ui2.MessageAdapter.loadMapImage;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import chatcallbacks.RequestCallback;
import config.ChatConfigHolder;
import chatfiles.MediaExtensions;
import images.ImageLoadCallback;
import chatmedia.Dimens;
import chatmedia.VideoPlayerHolder;
import chatmodel.AttachmentMessage;
import chatmodel.ChatPayloadBase;
import chatmodel.DatePickerField;
import chatmodel.FormField;
import chatmodel.FormSubmission;
import chatmodel.NumberInputField;
import chatmodel.ResultDetails;
import chatmodel.TimePickerField;
import chattooltips.TooltipHelper;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import enumutil.EnumOrdinals;
import imageloading.ImageRequestBuilder;
import imageloading.ImageRequestCreator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import oracle.cloud.bots.mobile.ui.adapter.CustomisableLinearLayout;
import oracle.cloud.bots.mobile.ui.adapter.HorizontalRecyclerView;
import text.TextJoiner;
import textutil.StringBuilders;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableRow;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.errors2.ExceptionFormatter;
import app.network.DelayedTask;
import androidx.core.content.ContextCompat;
import fonts.Typefaces;
import format.DateFormatter;
import model.AttachmentContent;
import model.CardContent;
import chatmodel.ChatMessage;
import model.DateField;
import model.EditFormContent;
import model.FieldItem;
import model.FileContent;
import model.FormAction;
import model.FormData;
import model.FormListContent;
import model.IndexCell;
import model.InputField;
import model.LinkField;
import model.Location;
import model.LocationContent;
import model.MessageContent;
import model.MultiSelectField;
import model.NumberField;
import model.Paging;
import model.RawContent;
import model.RichTextContent;
import model.SelectOption;
import model.SingleSelectField;
import model.SubmitAction;
import model.TableContent;
import model.TableFormContent;
import model.TableHeading;
import model.TableRowData;
import model.TextContent;
import model.TextField;
import model.TextInputField;
import model.TimeField;
import model.ToggleField;
import model.UserTextContent;
import modes.ActionMode;
import prefs.DigestFactory;
import codes.ResultCode;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import oracle.cloud.bots.mobile.ui.adapter.CustomLinearLayoutManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.event.ItemClickListener;
import com.google.android.gms.internal.measurement.k1_2;
import model.Option;
import oracle.cloud.bots.mobile.ui.ConversationActivity;
import oracle.cloud.bots.mobile.ui.R;
import settings.ChatSettings;
import selection.SelectionState;
import ui.LinkPattern;
import codes.ResultCode;
import cg.DateRule;
import cg.FieldRule;
import cg.FileRule;
import cg.Prompt;
import cg.RangeRule;
import cg.StackTraceFilter;
import cg.TimeRule;
import codes.ResultCode;

/**
 * View holder for messages sent by the bot. At bind time it builds option rows, numbered options,
 * selected-choice chips, text blocks and attachment cards, all using the adapter's activity as
 * context; clearViews empties the views so a reused row shows nothing from the message it held
 * before.
 */
public final class BotMessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Upper width bound in pixels for bubble-style content, set on each bind to 90 percent of
     * contentWidth. addPlainCard also caps attachment cards to it, so it must be computed before
     * any attachment is added.
     */
    public int bubbleMaxWidth;
    /**
     * Width in pixels for tables and forms, set on each bind to the screen width minus one
     * dimension resource taken twice. The form-list, table-form and editable-form branches divide
     * it among their columns.
     */
    public int contentWidth;
    public final MessageAdapter messageAdapter;
    public final ConstraintLayout contentLayout;
    public final TextView statusText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bubbleLayout;
    public final LinearLayout textLayout;
    public final LinearLayout attachmentLayout;
    /**
     * Holds the message's action pills. It is made in code rather than found in the layout, so a
     * bind must add it to a parent itself (attachmentLayout or locationLayout). clearViews empties
     * both of those parents, which detaches it again before the next bind adds it.
     */
    public final ChipGroup actionChips;
    /**
     * Holds the submit-action pills of an editable form and is added to locationLayout by that
     * branch. Like actionChips, it is detached again when clearViews empties locationLayout.
     */
    public final ChipGroup choiceChips;
    public final TextView headerText;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout cardsLayout;
    public final HorizontalRecyclerView horizontalCards;
    public final RecyclerView verticalCards;
    public final ChipGroup chipGroup;
    public final ChipGroup secondaryChipGroup;
    public final ImageView youtubeThumbnail;
    public final ConstraintLayout youtubeLayout;
    public final ImageButton playButton;
    public final TextView hintText;
    public final LinearLayout extraLayout;
    public final ImageView pickerImage;
    public final FrameLayout avatarFrame;
    public final ShapeableImageView avatarImage;
    public final TextView senderNameText;
    public final TextView senderDetailText;
    public final TextView attachmentTitle;
    public final CustomisableLinearLayout formLayout;
    public final ConstraintLayout formContainer;
    public final LinearLayout formFieldsLayout;
    public final HorizontalScrollView tableScrollView;
    public final TableLayout table;
    public final LinearLayout formActionsLayout;
    public final LinearLayout editFormLayout;
    public final LinearLayout formFooterLayout;
    public final LinearLayout tableContainer;
    public final LinearLayout dateLayout;
    public final LinearLayout locationLayout;
    public final TextView errorText;
    /**
     * Audio playback holder built over this row's view with the tag "BOT". addAttachment prepares
     * it for supported audio urls, and refreshMediaDurations reads its duration and progress.
     */
    public final ReportSearchListener audioPlayer;
    /**
     * Video playback holder for supported video urls. hideAllViews hides its root, and
     * refreshMediaDurations reads its duration and progress.
     */
    public final VideoPlayerHolder videoPlayer;
    public final ImageButton leftActionButton;
    public final ImageButton rightActionButton;
    public final ConstraintLayout leftActionLayout;
    public final ConstraintLayout rightActionLayout;

    /**
     * Resolves each child view once by resource id, so a bind only changes properties of views
     * that already exist. The two chip groups and both media holders are created here instead,
     * with the adapter's activity as context.
     */
    public BotMessageViewHolder(MessageAdapter messageAdapter, View view) {
        super(view);
        this.messageAdapter = messageAdapter;
        contentLayout = (ConstraintLayout) view.findViewById(2131363159);
        statusText = (TextView) view.findViewById(2131363240);
        headerLayout = (ConstraintLayout) view.findViewById(2131363152);
        bubbleLayout = (ConstraintLayout) view.findViewById(2131363157);
        textLayout = (LinearLayout) view.findViewById(2131363155);
        attachmentLayout = (LinearLayout) view.findViewById(2131363147);
        actionChips = new ChipGroup(messageAdapter.activity);
        androidx.fragment.app.FragmentActivity activity;
        choiceChips = new ChipGroup(activity = messageAdapter.activity);
        headerText = (TextView) view.findViewById(2131363153);
        footerText = (TextView) view.findViewById(2131363149);
        footerLayout = (ConstraintLayout) view.findViewById(2131363150);
        cardsLayout = (ConstraintLayout) view.findViewById(2131363180);
        horizontalCards = (HorizontalRecyclerView) view.findViewById(2131363208);
        verticalCards = (RecyclerView) view.findViewById(2131363261);
        chipGroup = (ChipGroup) view.findViewById(2131363223);
        secondaryChipGroup = (ChipGroup) view.findViewById(2131363224);
        youtubeThumbnail = (ImageView) view.findViewById(2131363269);
        youtubeLayout = (ConstraintLayout) view.findViewById(2131363268);
        playButton = (ImageButton) view.findViewById(2131363170);
        playButton.setImageDrawable(activity.getDrawable(2131232019));
        hintText = (TextView) view.findViewById(2131363156);
        extraLayout = (LinearLayout) view.findViewById(2131363154);
        pickerImage = (ImageView) view.findViewById(2131363229);
        avatarFrame = (FrameLayout) view.findViewById(2131363141);
        avatarImage = (ShapeableImageView) view.findViewById(2131363146);
        // The avatar's corner radius comes from a dimension resource and is set on all four
        // corners once here, since it does not depend on the bound message.
        avatarImage.setShapeAppearanceModel(avatarImage.getShapeAppearanceModel().toBuilder()
                .setAllCorners(0, messageAdapter.resources.getDimension(2131165209)).build());
        senderNameText = (TextView) view.findViewById(2131363139);
        senderDetailText = (TextView) view.findViewById(2131363140);
        attachmentTitle = (TextView) view.findViewById(2131363231);
        formLayout = (CustomisableLinearLayout) view.findViewById(2131363228);
        formContainer = (ConstraintLayout) view.findViewById(2131363186);
        formFieldsLayout = (LinearLayout) view.findViewById(2131363239);
        tableScrollView = (HorizontalScrollView) view.findViewById(2131363233);
        table = (TableLayout) view.findViewById(2131363237);
        formActionsLayout = (LinearLayout) view.findViewById(2131363151);
        editFormLayout = (LinearLayout) view.findViewById(2131363203);
        formFooterLayout = (LinearLayout) view.findViewById(2131363158);
        tableContainer = (LinearLayout) view.findViewById(2131363238);
        dateLayout = (LinearLayout) view.findViewById(2131363148);
        locationLayout = (LinearLayout) view.findViewById(2131363192);
        errorText = (TextView) view.findViewById(2131363227);
        audioPlayer = new ReportSearchListener(view, "BOT");
        // mediaHolders is static, so each construction overwrites it. Every ReportSearchListener
        // then sees the videoHolders list of the adapter that built the latest row.
        ReportSearchListener.mediaHolders = messageAdapter.videoHolders;
        videoPlayer = new VideoPlayerHolder(activity, view);
        leftActionButton = (ImageButton) view.findViewById(2131363183);
        rightActionButton = (ImageButton) view.findViewById(2131363182);
        leftActionLayout = (ConstraintLayout) view.findViewById(2131363181);
        rightActionLayout = (ConstraintLayout) view.findViewById(2131363179);
    }

    // Formats a 24-hour time as "hh:mm AM/PM".
    public static String formatTime(int hour, int minute) {
        String suffix;
        // Hours 13 to 23 lose 12 and get PM, 12 keeps its value with PM, 0 becomes 12 with AM, and
        // 1 to 11 keep their value with AM. For example, 15:05 gives hour 3 with PM, and 0:30
        // gives hour 12 with AM.
        if (hour >= 12) {
            if (hour > 12) {
                hour -= 12;
            }
            suffix = "PM";
        } else {
            if (hour == 0) {
                hour = 12;
            }
            suffix = "AM";
        }
        // Values above 9 are appended as Integers. Smaller values are passed with "0" to a_2.g,
        // and its result is appended instead.
        return new StringBuilder()
                .append(hour > 9 ? (Object) Integer.valueOf(hour) : (Object) android.support.v4.media.session.a_2.g(hour, "0"))
                .append(":")
                .append(minute > 9 ? (Object) Integer.valueOf(minute) : (Object) android.support.v4.media.session.a_2.g(minute, "0"))
                .append(" ").append(suffix).toString();
    }

    /**
     * Copies the view's text into a SpannableString, lays a new LinkSpan over the exact range of
     * each URLSpan already in it, then sets the text back. The URLSpans stay in place, so the link
     * targets are kept. Text without URLSpans comes back with the same content, now as a
     * SpannableString.
     */
    public static void styleLinks(TextView view) {
        SpannableString string = new SpannableString(view.getText());
        for (URLSpan span : (URLSpan[]) string.getSpans(0, string.length(), URLSpan.class)) {
            string.setSpan(new LinkSpan(), string.getSpanStart(span), string.getSpanEnd(span), 0);
        }
        view.setText(string);
    }

    // Shows web addresses as a link without the scheme, other text as it is.
    public static void setLinkText(TextView view, String s) {
        // The check is anchored and case-insensitive through (?i), so http and https in any letter
        // case qualify. The visible link text drops everything up to "://" while the href keeps
        // the full value. Text without that scheme, such as a bare host name, is set as plain
        // text.
        if (s.matches("^(?i)(https?)://.*$")) {
            view.setText(Html.fromHtml(StringBuilders.of("<a href= ", s, ">").append(s.replaceFirst("^(?i)(https?)://", ""))
                    .append("</a>").toString(), 0));
        } else {
            view.setText(s);
        }
        // Both branches end as a single line cut with an ellipsis at the end, so long values do
        // not wrap inside the table and form cells that call this.
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setSingleLine(true);
    }

    /**
     * Puts the row into its blank state before every bind. Each part is set to GONE (8) except
     * bubbleLayout, which is set to VISIBLE (0), so the content branches in bindMessage only
     * switch on the views they fill. A view hidden here must be turned back on by whichever branch
     * uses it.
     */
    public final void hideAllViews() {
        formLayout.setVisibility(8);
        formContainer.setVisibility(8);
        View view = formFieldsLayout;
        view.setVisibility(8);
        tableScrollView.setVisibility(8);
        table.setVisibility(8);
        formActionsLayout.setVisibility(8);
        editFormLayout.setVisibility(8);
        view.setVisibility(8);
        tableContainer.setVisibility(8);
        dateLayout.setVisibility(8);
        errorText.setVisibility(8);
        headerLayout.setVisibility(8);
        senderNameText.setVisibility(8);
        senderDetailText.setVisibility(8);
        bubbleLayout.setVisibility(0);
        cardsLayout.setVisibility(8);
        textLayout.setVisibility(8);
        attachmentLayout.setVisibility(8);
        headerText.setVisibility(8);
        footerLayout.setVisibility(8);
        footerText.setVisibility(8);
        horizontalCards.setVisibility(8);
        verticalCards.setVisibility(8);
        chipGroup.setVisibility(8);
        secondaryChipGroup.setVisibility(8);
        youtubeLayout.setVisibility(8);
        pickerImage.setVisibility(8);
        avatarFrame.setVisibility(8);
        avatarImage.setVisibility(8);
        audioPlayer.root.setVisibility(8);
        videoPlayer.root.setVisibility(8);
        statusText.setVisibility(8);
        extraLayout.setVisibility(8);
        contentLayout.setVisibility(8);
        leftActionButton.setVisibility(8);
        rightActionButton.setVisibility(8);
        leftActionLayout.setVisibility(8);
        rightActionLayout.setVisibility(8);
    }

    /**
     * Re-renders each media holder's duration label through MessageAdapter.formatDuration, but
     * only when both its duration and its progress are non-zero. A holder with either value at
     * zero keeps its current label.
     */
    public final void refreshMediaDurations() {
        ReportSearchListener audioPlayer = this.audioPlayer;
        int duration = audioPlayer.duration;
        if (duration != 0 && audioPlayer.progress != 0) {
            audioPlayer.durationText.setText(MessageAdapter.formatDuration(duration));
        }
        VideoPlayerHolder videoPlayer = this.videoPlayer;
        int videoDuration = videoPlayer.duration;
        if (videoDuration != 0 && videoPlayer.progress != 0) {
            videoPlayer.durationText.setText(MessageAdapter.formatDuration(videoDuration));
        }
    }

    /**
     * Builds a borderless icon button for an attachment row, weighted 1 with margins from
     * dimension resources. alternate picks the second icon and HolderClickListener mode 3 instead
     * of mode 2; url is handed to the listener either way. The location branch passes the
     * coordinate text as url with alternate set.
     */
    public final ImageButton createMediaButton(String url, boolean alternate) {
        MessageAdapter adapter;
        ImageButton button = new ImageButton((adapter = messageAdapter).activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.weight = 1.0F;
        Resources resources = adapter.resources;
        params.rightMargin = (int) resources.getDimension(2131165216);
        params.leftMargin = (int) resources.getDimension(2131165216);
        params.topMargin = (int) resources.getDimension(2131165201);
        button.setContentDescription(resources.getString(2131952737));
        // setTooltipText exists only from API level 26, so older devices get the tooltip through
        // TooltipHelper. The content description is set in both cases for accessibility.
        if (Build.VERSION.SDK_INT >= 26) {
            button.setTooltipText(resources.getString(2131952737));
        } else {
            TooltipHelper.setTooltip(button, resources.getString(2131952737));
        }
        TypedValue value = new TypedValue();
        // Resolving the theme attribute yields the resource id of the theme's borderless
        // selectable background, so the button shows the theme's touch feedback around its icon.
        adapter.activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        button.setBackgroundResource(value.resourceId);
        if (!alternate) {
            button.setImageResource(2131232382);
            button.setOnClickListener(new HolderClickListener(this, url, 2));
        } else {
            button.setImageResource(2131232008);
            button.setOnClickListener(new HolderClickListener(this, url, 3));
        }
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Makes a horizontal LinearLayout filled with a resource color to serve as a separator row.
     * Callers attach it with createMarginParams, whose height is R.dimen.broder, as the
     * attachment, location and editable-form branches do.
     */
    public final LinearLayout createRowLayout() {
        MessageAdapter adapter;
        LinearLayout layout = new LinearLayout((adapter = messageAdapter).activity);
        Resources resources = adapter.resources;
        layout.setBackgroundColor(resources.getColor(2131101067));
        layout.setOrientation(0);
        new LinearLayoutCompat.LayoutParams(-1, (int) resources.getDimension(2131165194), 0)
                .setMargins((int) resources.getDimension(2131165201), (int) resources.getDimension(2131165216),
                (int) resources.getDimension(2131165201), (int) resources.getDimension(2131165216));
        return layout;
    }

    /**
     * Shows s in headerText and sets the top margin of view. The margin is one of two dimension
     * resources, chosen by largeMargin, when s has text, and zero when s is empty or null. Empty
     * text leaves headerText hidden as hideAllViews set it.
     */
    public final void setHeaderText(View view, String s, boolean largeMargin) {
        // view must already carry ConstraintLayout.LayoutParams. Any other params type makes the
        // cast throw, which bindMessage's catch logs.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (!TextUtils.isEmpty(s)) {
            TextView header = this.headerText;
            header.setText(s);
            header.setVisibility(0);
            header.setTextIsSelectable(true);
            MessageAdapter adapter = messageAdapter;
            header.setHighlightColor(adapter.resources.getColor(2131101070));
            header.setBackgroundResource(2131232371);
            // With text mode 2 in the global settings, the adapter's linkifyText also processes
            // the header's links.
            if (ChatConfigHolder.getSettings().textMode == 2) {
                MessageAdapter.linkifyText(adapter, header);
            }
            // The dimension is floored before the int cast. The start and end margins are kept,
            // and the bottom margin is forced to 0.
            layoutParams.setMargins(layoutParams.getMarginStart(),
                    (int) Math.floor(adapter.resources.getDimension(largeMargin ? 2131165216 : 2131165201)), layoutParams.getMarginEnd(), 0);
            headerLayout.setVisibility(0);
        } else {
            layoutParams.setMargins(layoutParams.getMarginStart(), 0, layoutParams.getMarginEnd(), 0);
        }
        // Setting the params back on the view requests a new layout pass, so the margin change
        // shows on this bind.
        view.setLayoutParams(layoutParams);
    }

    // Shows a searchable list of options in a popup next to the anchor layout.
    public final void showSearchPopup(ArrayAdapter adapter, LinearLayout layout, boolean z, ChipGroup group, TextView view,
            HashMap map, chatmodel.ChatMessage message, ChatPayloadBase payload, MultiSelectField actions, JSONObject fields,
            ResultDetails details, TextView view1, LinearLayout layout1, TextView view2, JSONArray[] arrays) {
        // Builds a new popup on every call. It holds a search field and a ListView over adapter,
        // sized from the anchor layout and the option count. Listeners are then attached for text
        // changes, focus, dismissal and item clicks. The state these listeners share lives in
        // one-element arrays created here.
        LinearLayout popupLayout = new LinearLayout(messageAdapter.activity);
        popupLayout.setOrientation(1);
        popupLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ListView listView = new ListView(messageAdapter.activity);
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
        listView.setAdapter(adapter);
        // Passing null removes the divider lines between options.
        listView.setDivider(null);
        listView.setBackgroundColor(messageAdapter.resources.getColor(2131101083));
        new LinearLayout(messageAdapter.activity).setBackgroundColor(Color.parseColor("#FFFFFF"));
        EditText searchField = new EditText(messageAdapter.activity);
        searchField.setHint("Search...");
        searchField.setSingleLine(true);
        searchField.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        searchField.setBackground(messageAdapter.resources.getDrawable(2131231478));
        searchField.setTextSize(16.0F);
        // At most five rows are counted when sizing the popup, so the list scrolls inside it when
        // there are more options.
        int maxRows = 5;
        searchField.setTextAlignment(5);
        // The search icon sits at the end of the field when d.g(activity) is false and at its
        // start when true.
        if (!com.bumptech.glide.d.g(messageAdapter.activity)) {
            searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232022, 0);
        } else {
            searchField.setCompoundDrawablesWithIntrinsicBounds(2131232022, 0, 0, 0);
        }
        searchField.setCompoundDrawablePadding(40);
        // Screen coordinates of the anchor layout: index 0 is x and index 1 is y. Both feed the
        // placement below.
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        int count = adapter.getCount();
        int rows = count <= 5 ? count : maxRows;
        // Width is the anchor's width plus one dimension. Height is the row count times a row
        // dimension plus a fixed extra: with 8 options, a 48 px row and a 60 px extra, the popup
        // is 5 × 48 + 60 = 300 px tall. The same array is later handed to the text watcher and the
        // focus listener.
        int[] popupSize = {layout.getWidth() + (int) messageAdapter.resources.getDimension(2131165185),
                rows * (int) messageAdapter.resources.getDimension(2131165203) + (int) messageAdapter.resources.getDimension(2131165206)};
        // Created non-focusable, then made touchable, focusable and closable by outside touches.
        // This lets the search field take keyboard input, and a tap elsewhere dismisses the popup.
        PopupWindow window = new PopupWindow(popupLayout, popupSize[0], popupSize[1], false);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        boolean showsBelow;
        // The popup is shown here only when z is true. With z false this call displays nothing,
        // and showsBelow stays false for the listeners.
        if (z) {
            int top = location[1];
            MessageAdapter adapter1 = messageAdapter;
            DisplayMetrics metrics = new DisplayMetrics();
            adapter1.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int anchorTop = location[1];
            // Opens below when the anchor's top is less than the room below it, which is
            // heightPixels minus (group height + anchor top). With a 2000 px screen and a 100 px
            // group, an anchor at 500 leaves 1400 px, so the popup opens below. An anchor at 1200
            // leaves 700 px, so it opens above.
            if (top < heightPixels - (group.getHeight() + anchorTop)) {
                popupLayout.setBackground(messageAdapter.resources.getDrawable(2131231476));
                // Below the anchor, the search field comes first and the list follows, so the
                // field sits next to the anchor.
                popupLayout.addView(searchField);
                popupLayout.addView(listView);
                // Opens under the anchor, shifted left by one dimension, with gravity 48 (TOP).
                window.showAsDropDown(layout, -(int) messageAdapter.resources.getDimension(Dimens._5sdp), 0, 48);
                showsBelow = true;
            } else {
                popupLayout.setBackground(messageAdapter.resources.getDrawable(2131231477));
                // Above the anchor, the list stacks from its bottom and the search field is added
                // last. This keeps the field next to the anchor, with the list items just above
                // it.
                listView.setStackFromBottom(true);
                popupLayout.addView(listView);
                popupLayout.addView(searchField);
                int left = location[0];
                // With gravity 48 (TOP), x is the anchor's centre minus half the screen width, and
                // y is the anchor's top minus the popup height. For a 400 px wide anchor at x 200
                // on a 1080 px screen, x is 400 − 540 = −140.
                window.showAtLocation(layout, 48, layout.getWidth() / 2 + left - MessageAdapter.getScreenWidth(messageAdapter) / 2,
                        location[1] - popupSize[1]);
                showsBelow = false;
            }
        } else {
            showsBelow = false;
        }
        // The watcher receives the field, adapter, size array, anchor, placement flag, window and
        // view, which is the state it works with while the search text changes.
        searchField.addTextChangedListener(new SearchTextWatcher(this, searchField, adapter, popupSize, layout, showsBelow, window, view));
        // focusState is a one-element array shared by the focus listener and the dismiss listener,
        // so both read and write the same value while the popup lives.
        int[] focusState = {0};
        searchField.setOnFocusChangeListener(new SearchFocusListener(this, showsBelow, layout, focusState, view, window, popupSize));
        window.setOnDismissListener(new PopupDismissListener(this, focusState, adapter));
        // Choosing an item hands the listener everything needed to record the choice. That
        // includes the value map, message, payload, field, collected values, details, chip group,
        // text views, box layout, z flag, anchor, shared selection array and the window itself.
        listView.setOnItemClickListener(new OptionClickListener(this, adapter, map, message, payload, actions, fields, details,
                group, view1, layout1, view2, z, layout, arrays, window));
    }

    /**
     * Appends the views for one attachment to layout, chosen by attachment.type. An empty or null
     * url adds nothing, and a type other than file, audio, image or video also adds nothing.
     * attachmentTitle is hidden first in every case.
     */
    public final void addAttachment(AttachmentContent message, LinearLayout layout) {
        attachmentTitle.setVisibility(8);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        MessageAdapter adapter = messageAdapter;
        params.setMargins(0, 0, 0, (int) adapter.resources.getDimension(2131165213));
        String url = (String) message.attachment.url;
        if (!TextUtils.isEmpty(url)) {
            String type = (String) message.attachment.type;
            // The extension is the text after the last '.' (character 46) and is compared
            // case-sensitively below. A url ending in "/clip.mp4" gives "mp4". A url without any
            // dot has lastIndexOf −1 and yields the whole url, which matches no extension.
            String extension = url.substring(url.lastIndexOf(46) + 1);
            Context activity = adapter.activity;
            // A switch on a String throws NullPointerException for a null type. bindMessage's
            // catch logs it, and the row stays as far as it was built.
            switch (type) {
                case "file":
                    addPlainCard(url, layout, true);
                    break;
                case "audio":
                    {
                        int i1 = 0;
                        int supported;
                        while (true) {
                            String[] audioExtensions = MediaExtensions.audioExtensions;
                            // Checks exactly the first 17 entries of
                            // MediaExtensions.audioExtensions for an exact match, so that array
                            // must hold at least 17 entries.
                            if (i1 >= 17) {
                                supported = 0;
                                break;
                            }
                            if (audioExtensions[i1].equals(extension)) {
                                supported = 1;
                                break;
                            }
                            i1++;
                        }
                        // A known audio extension gets a row with the url text and a button from
                        // createMediaButton, and the audio holder is prepared with the url. Any
                        // other extension falls back to a generic card with a share button.
                        if (supported != 0) {
                            LinearLayout row = new LinearLayout(activity);
                            row.setOrientation(0);
                            activity.getResources();
                            row.addView(MessageAdapter.createTextView(adapter, url, false));
                            row.addView(createMediaButton(url, false));
                            layout.addView(row);
                            audioPlayer.prepare(url);
                            break;
                        }
                        addPlainCard(url, layout, true);
                        break;
                    }
                case "image":
                    {
                        // Images show the picture itself first, then a row with the url text, an
                        // extra button and a media button.
                        ImageView view = new ImageView(activity);
                        Resources resources = adapter.resources;
                        view.setContentDescription(resources.getString(2131952727));
                        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        int sdk = Build.VERSION.SDK_INT;
                        // adapter.loadImage gets two drawable resources, a transform from
                        // createImagePlaceholder, and an ImageLoadCallback with mode 11 bound to
                        // this view and url.
                        adapter.loadImage(view, url, 2131232360, 2131232362, adapter.createImagePlaceholder(),
                                new ImageLoadCallback(this, view, url, 11));
                        layout.addView(view);
                        LinearLayout row = new LinearLayout(activity);
                        row.setOrientation(0);
                        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        // A weight sum of 14 is shared by the row's children, and each of the two
                        // buttons carries weight 1.
                        row.setWeightSum(14.0F);
                        row.addView(MessageAdapter.createTextView(adapter, url, false));
                        ImageButton button = new ImageButton(activity);
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
                        buttonParams.setMargins(8, 8, 8, 0);
                        buttonParams.weight = 1.0F;
                        button.setContentDescription(resources.getString(2131952737));
                        if (sdk >= 26) {
                            button.setTooltipText(resources.getString(2131952737));
                        } else {
                            TooltipHelper.setTooltip(button, resources.getString(2131952737));
                        }
                        button.setImageResource(2131232392);
                        TypedValue value = new TypedValue();
                        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
                        button.setBackgroundResource(value.resourceId);
                        // This button's click goes to HolderClickListener mode 4 with the image
                        // url. Its margins are raw pixel values (8) rather than dimension
                        // resources.
                        button.setOnClickListener(new HolderClickListener(this, url, 4));
                        button.setLayoutParams(buttonParams);
                        row.addView(button);
                        row.addView(createMediaButton(url, false));
                        layout.addView(row);
                        break;
                    }
                case "video":
                    // Anything that is not a YouTube link is played in place.
                    if (URLUtil.isValidUrl(url) ? !url.matches("^(https?\\:\\/\\/)?(www\\.youtube\\.com|youtu\\.?be)\\/.+$")
                            : true) {
                        int i1 = 0;
                        int supported;
                        while (true) {
                            String[] videoExtensions = MediaExtensions.videoExtensions;
                            // The same check as for audio, over the first 6 entries of
                            // MediaExtensions.videoExtensions.
                            if (i1 >= 6) {
                                supported = 0;
                                break;
                            }
                            if (videoExtensions[i1].equals(extension)) {
                                supported = 1;
                                break;
                            }
                            i1++;
                        }
                        if (supported != 0) {
                            LinearLayout row = new LinearLayout(activity);
                            row.setOrientation(0);
                            row.addView(MessageAdapter.createTextView(adapter, url, false));
                            row.addView(createMediaButton(url, false));
                            layout.addView(row);
                            // A known video extension prepares the inline video holder with 0, the
                            // url and both flags false.
                            videoPlayer.prepare(0, url, false, false);
                            break;
                        }
                        // Other extensions fall back to the generic card with the share button
                        // shown.
                        addPlainCard(url, layout, true);
                        break;
                    }
                    if (adapter.settings != null && !TextUtils.isEmpty(null)) {
                        LinearLayout row = new LinearLayout(activity);
                        row.setOrientation(0);
                        layout.addView(row);
                        youtubeLayout.setVisibility(0);
                        Matcher matcher = Pattern.compile("http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)",
                                2).matcher(url);
                        String videoId;
                        if (matcher.find()) {
                            videoId = matcher.group(1);
                        } else {
                            videoId = null;
                        }
                        if (videoId != null) {
                            String thumbnailUrl = TextJoiner.concat("http://img.youtube.com/vi/", videoId, "/0.jpg");
                            ImageRequestCreator request = adapter.imageLoader.load(thumbnailUrl);
                            request.transform(adapter.createImagePlaceholder());
                            ImageRequestBuilder data = request.data;
                            if (data.centerInside) {
                                throw new IllegalStateException("Center crop can not be used after calling centerInside");
                            }
                            data.centerCrop = true;
                            data.centerCropGravity = 17;
                            request.deferred = true;
                            request.into(youtubeThumbnail, null);
                        }
                        HolderClickListener listener = new HolderClickListener(this, videoId, 5);
                        playButton.setOnClickListener(listener);
                        break;
                    }
                    addPlainCard(url, layout, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Mirrors the field's current value into fields under the field's name. The old entry is
     * removed first, and a new one is put only when the value is set: a non-empty string, a
     * non-null multi-select value, or a number other than Double.MIN_VALUE. A cleared field
     * therefore leaves no key. A null field does nothing at all.
     */
    public final void updateFieldValue(ChatPayloadBase payload, chatmodel.ChatMessage message, FormField field, JSONObject fields,
            ResultDetails details, boolean submit, chatvalidation.FieldValidator validator) {
        if (field != null) {
            int type = field.getType();
            String name = field.getName();
            if (fields.has(name)) {
                fields.remove(name);
            }
            try {
                // FieldTypeSwitchMap.types turns the type's ordinal into the case numbers 1 to 6
                // below. Any other number leaves the field out of fields.
                switch (FieldTypeSwitchMap.types[EnumOrdinals.ordinal(type)]) {
                    case 1:
                        {
                            String value = ((chatmodel.TextInputField) field).value;
                            if (!TextUtils.isEmpty(value)) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    case 2:
                        {
                            double value = ((NumberInputField) field).value;
                            // Double.MIN_VALUE is the same unset marker the number input uses for
                            // an absent default, so an unset number is never put into fields.
                            if (value != Double.MIN_VALUE) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    case 3:
                        {
                            String value = ((DatePickerField) field).value;
                            if (!TextUtils.isEmpty(value)) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    case 4:
                        {
                            String value = ((TimePickerField) field).value;
                            if (!TextUtils.isEmpty(value)) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    case 5:
                        {
                            String value = ((chatmodel.SingleSelectField) field).value;
                            if (!TextUtils.isEmpty(value)) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    case 6:
                        {
                            Object value = ((chatmodel.MultiSelectField) field).value;
                            if (value != null) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    default:
                        break;
                }
            } catch (JSONException e1) {
                Log.d("O", "Exception occurred while adding values to submitted fields");
            }
            // Each call in bindMessage passes false, so recording defaults while building the form
            // neither saves nor submits.
            if (submit) {
                MessageAdapter.saveContent(messageAdapter, payload, message);
                // A null validator counts as valid.
                boolean invalid = validator != null ? !validator.isValid() : false;
                // Text and number inputs are excluded here even when autoSubmit is set. Other
                // auto-submit types that pass validation send a partial submission right after the
                // value is recorded and saved.
                if (field.autoSubmit && !invalid && !(field instanceof chatmodel.TextInputField) && !(field instanceof NumberInputField)) {
                    submitPartialForm(payload, message, fields, details, name);
                }
            }
        }
    }

    /**
     * Marks payload as partially submitted and saves it through the adapter. It then sends a
     * FormSubmission carrying the whole submittedFields object, the postback taken from
     * details.payload, and fieldName as the field that triggered it.
     */
    public final void submitPartialForm(ChatPayloadBase payload, chatmodel.ChatMessage message, JSONObject submittedFields,
            ResultDetails details, String fieldName) {
        payload.partiallySubmitted = true;
        MessageAdapter.saveContent(messageAdapter, payload, message);
        JSONObject formPayload = details.payload;
        FormSubmission submission = new FormSubmission();
        submission.submittedFields = submittedFields;
        submission.postback = formPayload;
        submission.partialSubmitField = fieldName;
        // When ChatConfigHolder is not ready, nothing is sent and only
        // ChatConfigHolder.logNotReady is called.
        if (ChatConfigHolder.isReady()) {
            RequestCallback callback = (RequestCallback) ChatConfigHolder.instance.callback;
            // With no callback set, the submission is dropped without a log, although payload has
            // already been marked and saved.
            if (callback != null) {
                callback.onFormSubmit(submission);
            }
        } else {
            ChatConfigHolder.logNotReady(com.bumptech.glide.d.h()[0].getMethodName());
        }
    }

    /**
     * Binds one message to this holder: bubble shape, agent details, the content of the
     * message by its type, its actions and the timestamp.
     */
    public final void bindMessage(ChatMessage message, int position, boolean startTimer, boolean showDateHeader) {
        // Resolved once per bind from a theme attribute and reused for table cells, form values
        // and form titles.
        int primaryTextColor = com.bumptech.glide.d.f(R.attr.oda_primary_text_color, getActivity(messageAdapter));
        int screenWidth = getScreenWidth(messageAdapter);
        float screenWidthF = screenWidth;
        // Worked widths: on a 1080 px screen, with the subtracted dimension at 40 px, listWidth is
        // 1040, contentWidth 1000 and bubbleMaxWidth 900.
        float listWidth = screenWidthF - getResources(messageAdapter).getDimension(2131165191);
        contentWidth = (int) (listWidth - getResources(messageAdapter).getDimension(2131165191));
        bubbleMaxWidth = (int) (contentWidth * 0.9);
        // True only for the newest message in the list. It decides below whether agent details are
        // written to the preferences store.
        boolean isLastMessage = position == getMessages(messageAdapter).size() - 1;

        try {
            // Both resets must run before any content is added. Every branch below only adds views
            // and switches parts on, relying on this blank starting state.
            hideAllViews();
            clearViews();
            // The payload must be a MessageContent. Any other object makes the cast throw, and the
            // catch at the end logs it, leaving the row blank after the resets.
            MessageContent content = (MessageContent) message.payload;
            String text = content.text;
            String footerText = content.getFooterText();
            List actions = content.getActions();
            ArrayList globalActions = content.globalActions;
            JSONObject metadata = (JSONObject) content.getMetadata();

            // Messages of the same sender sent within 10 seconds are drawn as one group.
            boolean drawDivider;
            // The newest message always closes its group. drawDivider records this so updateTitle
            // can pick the matching shapes.
            if (position == getMessages(messageAdapter).size() - 1) {
                textLayout.setBackgroundResource(2131232370);
                drawDivider = true;
            } else {
                String source = message.getSource();
                ChatMessage nextMessage = (ChatMessage) getMessages(messageAdapter).get(position + 1);
                // The message continues into the next one when both have the same source (ignoring
                // case), their times differ by less than 10 000 ms in either direction, and this
                // message has no globalActions. For example, two bot messages 3 s apart form one
                // group.
                if (source.equalsIgnoreCase(nextMessage.getSource())
                        && Math.abs(message.getDate().getTime() - nextMessage.getDate().getTime()) < 10000L
                        && content.globalActions == null) {
                    textLayout.setBackgroundResource(2131232371);
                    drawDivider = false;
                } else {
                    textLayout.setBackgroundResource(2131232370);
                    drawDivider = true;
                }
            }

            boolean groupedWithPrevious = false;
            // The first message has no predecessor, so it always takes the ungrouped top margin.
            if (position != 0) {
                String source = message.getSource();
                int previousPosition = position - 1;
                ChatMessage previousMessage = (ChatMessage) getMessages(messageAdapter).get(previousPosition);
                // Grouping with the previous message uses the same source and 10-second test, but
                // checks the previous payload's globalActions rather than this one's. A grouped
                // row gets one dimension as its top margin, and an ungrouped row another.
                if (source.equalsIgnoreCase(previousMessage.getSource())
                        && Math.abs(message.getDate().getTime() - previousMessage.getDate().getTime()) < 10000L) {
                    MessageContent previousContent = (MessageContent) ((ChatMessage) getMessages(messageAdapter).get(previousPosition)).payload;
                    // A null previous payload also counts as not grouped, so the row falls through
                    // to the ungrouped margin.
                    if (previousContent != null && previousContent.globalActions == null) {
                        ((RecyclerView.LayoutParams) bubbleLayout.getLayoutParams()).topMargin = (int) getActivity(messageAdapter).getResources()
                                .getDimension(2131165201);
                        groupedWithPrevious = true;
                    }
                }
            }
            if (!groupedWithPrevious) {
                ((RecyclerView.LayoutParams) bubbleLayout.getLayoutParams()).topMargin = (int) getActivity(messageAdapter).getResources()
                        .getDimension(2131165216);
            }

            // All four pill styles get the same value: 2 when settings define an action button
            // style, and 0 otherwise or when there are no settings. In addOption, 0 skips the
            // spacing step, while 2 sets the spacings and shows the group.
            int globalChipStyle;
            int actionChipStyle;
            int rowChipStyle;
            int cardChipStyle;
            if (getSettings(messageAdapter) == null) {
                cardChipStyle = 0;
                globalChipStyle = 0;
                actionChipStyle = 0;
                rowChipStyle = 0;
            } else {
                ViewGroup.MarginLayoutParams nameParams = (ConstraintLayout.LayoutParams) senderNameText.getLayoutParams();
                if (getSettings(messageAdapter).getActionButtonStyle() != null) {
                    actionChipStyle = 2;
                    cardChipStyle = 2;
                    rowChipStyle = 2;
                    globalChipStyle = 2;
                } else {
                    actionChipStyle = 0;
                    cardChipStyle = 0;
                    rowChipStyle = 0;
                    globalChipStyle = 0;
                }
                // When settings are present, the extra, footer, vertical card, header and sender
                // name views all get the same start margin from a dimension resource.
                int marginStart = (int) getActivity(messageAdapter).getResources().getDimension(2131165191);
                ((ConstraintLayout.LayoutParams) extraLayout.getLayoutParams()).setMarginStart(marginStart);
                ((ConstraintLayout.LayoutParams) footerLayout.getLayoutParams()).setMarginStart(marginStart);
                ((ConstraintLayout.LayoutParams) verticalCards.getLayoutParams()).setMarginStart(marginStart);
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).setMarginStart(marginStart);
                nameParams.setMarginStart(marginStart);
                senderNameText.setLayoutParams(nameParams);
            }

            // Null when there are no settings or no mode. isActionVisible returns false for a null
            // mode, which disables every option of a past message.
            String pastActionsMode = getSettings(messageAdapter) != null && getSettings(messageAdapter).pastActionsMode != null
                    ? getSettings(messageAdapter).pastActionsMode : null;

            // A message is active when its position comes after the index getLastUserIndex
            // returns. With that index at 7, position 8 is active and position 5 is past, which
            // changes how its options and form inputs are enabled.
            boolean isActive = position > getLastUserIndex(messageAdapter);
            ((ConstraintLayout.LayoutParams) senderNameText.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;
            ((ConstraintLayout.LayoutParams) footerLayout.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;

            // Rows that are not agent messages, or agent messages without metadata, show
            // avatarImage and hide the sender name. When such a row is the newest, the agent
            // session flag and all four agent avatar keys are cleared from the store.
            if (!message.getSource().equalsIgnoreCase("AGENT") || metadata == null) {
                if (isLastMessage) {
                    DigestFactory.getInstance(getActivity(messageAdapter));
                    DigestFactory.preferences.edit().putBoolean("isAgentSession", false).apply();
                    DigestFactory.getInstance(getActivity(messageAdapter));
                    DigestFactory.putString("agentAvatarImage", null);
                    DigestFactory.getInstance(getActivity(messageAdapter));
                    DigestFactory.putString("agentNameInitials", null);
                    DigestFactory.getInstance(getActivity(messageAdapter));
                    DigestFactory.putString("agentAvatarNameInitialsColor", null);
                    DigestFactory.getInstance(getActivity(messageAdapter));
                    DigestFactory.putString("agentAvatarBackgroundColorName", null);
                }
                avatarImage.setVisibility(View.VISIBLE);
                senderNameText.setVisibility(View.GONE);
            } else {
                // optString returns an empty string for absent keys, so the TextUtils.isEmpty
                // tests below also cover metadata entries that were never sent.
                String agentName = metadata.optString("agentName");
                String agentNameColor = metadata.optString("agentNameColor");
                String agentAvatarImage = metadata.optString("agentAvatar");
                String avatarInitialsColor = metadata.optString("avatarTextColor");
                String avatarBackground = metadata.optString("avatarBackgroundColor");
                Drawable avatarDrawable = getResources(messageAdapter).getDrawable(2131232357);
                DigestFactory.getInstance(getActivity(messageAdapter));
                // Every agent message with metadata marks the session as an agent session, whether
                // or not it is the newest.
                DigestFactory.preferences.edit().putBoolean("isAgentSession", true).apply();

                if (TextUtils.isEmpty(agentName)) {
                    senderNameText.setVisibility(View.GONE);
                } else {
                    senderNameText.setText(agentName);
                }

                if (TextUtils.isEmpty(agentNameColor)) {
                    senderNameText.setTextColor(Color.parseColor("#A6161513"));
                } else {
                    // agentNameColor must name a field of R.color, which is looked up by
                    // reflection. An unknown name throws NoSuchFieldException, and the outer catch
                    // ends the bind.
                    senderNameText.setTextColor(getResources(messageAdapter)
                            .getColor(R.color.class.getField(agentNameColor).getInt(null)));
                }

                if (TextUtils.isEmpty(agentAvatarImage)) {
                    avatarImage.setVisibility(View.GONE);
                    senderDetailText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(agentName)) {
                        // Initials take the first character of the first word and, when there are
                        // at least two words, of the last word. "support team lead" gives "sl"; a
                        // single word gives one letter, and letter case is kept.
                        String[] nameParts = agentName.split(" ");
                        int length = nameParts.length;
                        String initials;
                        if (length >= 1) {
                            initials = String.valueOf(nameParts[0].charAt(0));
                            if (length >= 2) {
                                initials = initials + nameParts[length - 1].charAt(0);
                            }
                        } else {
                            initials = "";
                        }
                        senderDetailText.setText(initials);
                        // Only the newest message writes the initials to the store.
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(messageAdapter));
                            DigestFactory.putString("agentNameInitials", initials);
                        }
                    } else if (isLastMessage) {
                        DigestFactory.getInstance(getActivity(messageAdapter));
                        DigestFactory.putString("agentNameInitials", null);
                    }

                    // The initials view's background must be a GradientDrawable for this cast to
                    // succeed.
                    GradientDrawable initialsBackground = (GradientDrawable) senderDetailText.getBackground();
                    if (!TextUtils.isEmpty(avatarBackground)) {
                        // The colour int becomes hex text: 0xFF112233 turns into "#ff112233",
                        // which Color.parseColor reads back. The same text is stored when this is
                        // the newest message.
                        String color = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(messageAdapter),
                                R.color.class.getField(avatarBackground).getInt(null)));
                        initialsBackground.setColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(messageAdapter));
                            DigestFactory.putString("agentAvatarBackgroundColorName", color);
                        }
                    } else {
                        // Without a named background colour, the theme's avatar background
                        // attribute is used and stored the same way.
                        String color = "#" + Integer.toHexString(com.bumptech.glide.d.f(R.attr.oda_avatar_background,
                                getActivity(messageAdapter)));
                        initialsBackground.setColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(messageAdapter));
                            DigestFactory.putString("agentAvatarBackgroundColorName", color);
                        }
                    }

                    // The initials text colour follows the same pattern: a named R.color field
                    // when one is given, the theme attribute otherwise.
                    if (!TextUtils.isEmpty(avatarInitialsColor)) {
                        String color = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(messageAdapter),
                                R.color.class.getField(avatarInitialsColor).getInt(null)));
                        senderDetailText.setTextColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(messageAdapter));
                            DigestFactory.putString("agentAvatarNameInitialsColor", color);
                        }
                    } else {
                        String color = "#" + Integer.toHexString(com.bumptech.glide.d.f(R.attr.oda_avatar_initials_color,
                                getActivity(messageAdapter)));
                        senderDetailText.setTextColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(messageAdapter));
                            DigestFactory.putString("agentAvatarNameInitialsColor", color);
                        }
                    }
                } else {
                    // A valid URL is loaded through the adapter's loadAvatar, with the layered
                    // default drawable as its last argument. Any other value is treated as a
                    // drawable name.
                    if (URLUtil.isValidUrl(agentAvatarImage)) {
                        loadAvatar(messageAdapter, agentAvatarImage, avatarImage, avatarDrawable);
                    } else {
                        // The avatar names a bundled drawable; the default avatar is shown if it can't be used.
                        boolean useDefaultAvatar = false;
                        try {
                            // The default avatar must be a LayerDrawable. Otherwise the cast
                            // throws, and the generic catch below flags the default avatar for
                            // use.
                            LayerDrawable layerDrawable = (LayerDrawable) avatarDrawable;
                            Resources resources = getResources(messageAdapter);
                            Resources identifierResources = getResources(messageAdapter);
                            // getIdentifier returns 0 for an unknown name, and getDrawable(0)
                            // throws Resources.NotFoundException. That exception is logged below,
                            // and the default avatar is shown.
                            layerDrawable.setDrawableByLayerId(R.id.avatar_image,
                                    resources.getDrawable(identifierResources.getIdentifier(agentAvatarImage,
                                            "drawable", getActivity(messageAdapter).getPackageName())));
                            avatarImage.setImageDrawable(layerDrawable);
                            // The circle behind the avatar is the R.id.agent layer of the drawable
                            // just set. It is coloured from the named R.color field or from the
                            // theme attribute.
                            GradientDrawable avatarCircle = (GradientDrawable) ((LayerDrawable) avatarImage.getDrawable())
                                    .findDrawableByLayerId(R.id.agent);
                            if (!TextUtils.isEmpty(avatarBackground)) {
                                String color = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(messageAdapter),
                                        R.color.class.getField(avatarBackground).getInt(null)));
                                avatarCircle.setColor(Color.parseColor(color));
                                if (isLastMessage) {
                                    DigestFactory.getInstance(getActivity(messageAdapter));
                                    DigestFactory.putString("agentAvatarBackgroundColorName", color);
                                }
                            } else {
                                String color = "#" + Integer.toHexString(com.bumptech.glide.d.f(R.attr.oda_avatar_background,
                                        getActivity(messageAdapter)));
                                avatarCircle.setColor(Color.parseColor(color));
                                if (isLastMessage) {
                                    DigestFactory.getInstance(getActivity(messageAdapter));
                                    DigestFactory.putString("agentAvatarBackgroundColorName", color);
                                }
                            }
                        } catch (Resources.NotFoundException resourcesNotFoundException) {
                            useDefaultAvatar = true;
                            if (Log.isLoggable("O", 6)) {
                                Log.e("O", "Image Resource not found: " + agentAvatarImage);
                            }
                        } catch (Exception exception) {
                            useDefaultAvatar = true;
                            exception.printStackTrace();
                        } finally {
                            // The finally block applies the plain default drawable only when one
                            // of the catches set the flag, so a successful lookup keeps the
                            // layered result.
                            if (useDefaultAvatar) {
                                avatarImage.setImageDrawable(avatarDrawable);
                            }
                        }
                    }
                    avatarImage.setVisibility(View.VISIBLE);
                    // The avatar value, whether a URL or a drawable name, is stored only for the
                    // newest message.
                    if (isLastMessage) {
                        DigestFactory.getInstance(getActivity(messageAdapter));
                        DigestFactory.putString("agentAvatarImage", agentAvatarImage);
                    }
                }
            }

            // Bubble content is capped at bubbleMaxWidth. Tables and forms below use the full
            // contentWidth.
            if (content instanceof TextContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;
                // Text content puts text in the header and turns an optional subText into a second
                // text view. Actions become either numbered pills or ordinary pills.
                TextContent textContent = (TextContent) content;
                setHeaderText(textLayout, textContent.text, false);
                if (!TextUtils.isEmpty(textContent.subText)) {
                    addTextView(textContent.subText, attachmentLayout,
                            com.bumptech.glide.d.f(R.attr.oda_secondary_text_color, getActivity(messageAdapter)), -1);
                }
                // Only RichTextContent can use the numbered layout, and only when metadata sets
                // displayType to "stars" (ignoring case).
                RichTextContent richContent = textContent instanceof RichTextContent ? (RichTextContent) textContent : null;
                if (actions != null) {
                    if (richContent != null && metadata != null
                            && metadata.optString("displayType").equalsIgnoreCase("stars")) {
                        actionChips.removeAllViews();
                        String nextText;
                        // For a past message, the answer is read from the message right after it:
                        // a UserTextContent's text or a TextContent's subText, otherwise an empty
                        // string. addNumberedOptions uses it to tint options up to that number.
                        // This lookup expects a following message to exist in the list.
                        if (!isActive) {
                            MessageContent nextContent = (MessageContent) ((ChatMessage) getMessages(messageAdapter).get(position + 1)).payload;
                            if (nextContent instanceof UserTextContent) {
                                nextText = ((UserTextContent) nextContent).getText();
                            } else if (!(nextContent instanceof TextContent)) {
                                nextText = "";
                            } else {
                                nextText = ((TextContent) nextContent).subText;
                            }
                        } else {
                            nextText = "";
                        }
                        addNumberedOptions(pastActionsMode, nextText, actions, isActive);
                    } else {
                        // Ordinary action pills get neither selected, highlighted nor shadow
                        // styling.
                        addOptions(actionChips, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    }
                    // actionChips is added after its pills, with margins from buildLayoutParams.
                    attachmentLayout.addView(actionChips, buildLayoutParams());
                }
                attachmentLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.VISIBLE);
                this.headerLayout.setVisibility(View.VISIBLE);
                // Plain content passes false for b and b2, so updateTitle shapes textLayout and
                // uses the non-card footer margin.
                updateTitle(footerText, false, false, drawDivider);
                // Global actions are drawn as selected pills in the secondary group and make the
                // footer visible.
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                refreshMediaDurations();
            } else if (content instanceof AttachmentContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;
                AttachmentContent attachment = (AttachmentContent) content;
                setHeaderText(textLayout, attachment.text, false);
                // The attachment views go into attachmentLayout after the header. A separator row
                // is placed between them and any action pills.
                addAttachment(attachment, attachmentLayout);
                if (actions != null) {
                    attachmentLayout.addView(createRowLayout(), createMarginParams());
                    addOptions(actionChips, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    attachmentLayout.addView(actionChips, buildLayoutParams());
                }
                attachmentLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.VISIBLE);
                this.headerLayout.setVisibility(View.VISIBLE);
                updateTitle(footerText, false, false, drawDivider);
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                refreshMediaDurations();
            } else if (content instanceof CardContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;
                CardContent card = (CardContent) content;
                // Cards use the large header margin.
                setHeaderText(textLayout, card.text, true);
                if (card.cards != null) {
                    // The card adapter receives the cards, activity, callback, layout value,
                    // past-actions mode, active flag, the helper's enabled flag and the image
                    // loader.
                    CardAdapter cardAdapter = new CardAdapter(card.cards, getActivity(messageAdapter), getCallback(messageAdapter),
                            card.layout, pastActionsMode, isActive, getHelper(messageAdapter).isEnabled(),
                            getImageLoader(messageAdapter));
                    // Layout value 2 stacks cards in the vertical list from its end. Any other
                    // value uses the horizontal list with a CustomLinearLayoutManager.
                    if (card.layout == 2) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(messageAdapter));
                        layoutManager.setStackFromEnd(true);
                        verticalCards.setLayoutManager(layoutManager);
                        verticalCards.setAdapter(cardAdapter);
                        verticalCards.setVisibility(View.VISIBLE);
                    } else {
                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity(messageAdapter));
                        computeColumnCount();
                        layoutManager.p();
                        horizontalCards.setLayoutManager(layoutManager);
                        horizontalCards.setAdapter(cardAdapter);
                        horizontalCards.setVisibility(View.VISIBLE);
                    }
                }
                if (actions != null) {
                    // Card actions go into their own chip group under the cards, with a fixed top
                    // margin. footerLayout is shown for them.
                    ViewGroup.MarginLayoutParams chipParams = (ConstraintLayout.LayoutParams) chipGroup.getLayoutParams();
                    chipParams.topMargin = (int) getActivity(messageAdapter).getResources().getDimension(2131165216);
                    chipGroup.setLayoutParams(chipParams);
                    // Card-level actions go into chipGroup with the highlighted flag, so they get
                    // the same background as selected pills.
                    addOptions(chipGroup, actions, pastActionsMode, isActive, false, true, false, cardChipStyle);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                // b2 is true here, so a footer under cards uses R.dimen.margin_prompt as its top
                // margin.
                updateTitle(footerText, false, true, drawDivider);
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof TableContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = contentWidth;
                TableContent table = (TableContent) content;
                Paging paging = table.paging;
                // More rows exist when the total count exceeds the loaded count. For example, 25
                // total with 10 loaded shows the paging text under the table; a null paging means
                // there are no more rows.
                boolean hasMore = paging != null && paging.totalCount > paging.loadedCount;
                // The header uses the message's plain text field and is placed against formLayout.
                setHeaderText(formLayout, text, false);
                // −1 is opaque white as an ARGB int.
                this.table.setBackgroundColor(-1);
                TableRow headerRow = new TableRow(getActivity(messageAdapter));
                ArrayList headings = table.headings;
                // The column count is read before the row-number column is inserted, so that
                // column does not affect the table width.
                int columnCount = headings.size();
                int tableWidth;
                // Tables grow with their column count. Up to 2 columns use the larger of 0.75 ×
                // screen and _280sdp; up to 4 the larger of the screen and 2 × _280sdp; more than
                // 4 the larger of 1.25 × screen and 2.5 × _280sdp. With a 1080 px screen and
                // _280sdp at 700 px, that gives 810, 1400 and 1750 px.
                if (columnCount <= 2) {
                    tableWidth = (int) Math.max(screenWidth * 0.75,
                            getResources(messageAdapter).getDimension(R.dimen._280sdp));
                } else if (columnCount <= 4) {
                    tableWidth = (int) Math.max(screenWidthF,
                            getResources(messageAdapter).getDimension(R.dimen._280sdp) * 2.0F);
                } else {
                    tableWidth = (int) Math.max(screenWidth * 1.25,
                            getResources(messageAdapter).getDimension(R.dimen._280sdp) * 2.5);
                }

                // Column widths are percentages; the first column holds the row numbers.
                int indexColumnWidth = (int) getResources(messageAdapter).getDimension(2131165206);
                // A heading for the row-number column is inserted into the payload's own heading
                // list at index 0. It is removed again after the rows are built.
                headings.add(0, new TableHeading(indexColumnWidth));
                ArrayList<Integer> columnWidths = new ArrayList<>();
                columnWidths.add(indexColumnWidth);
                int reservedPercentage = 0;
                boolean invalidWidth = false;
                // Each real heading width is a percentage. A value of 1 to 100 is kept and added
                // to the reserved total; 0 means unspecified and is held as −1; any other value
                // marks the whole set invalid and stops the scan.
                for (Object headingItem : new ArrayList<>(headings.subList(1, headings.size()))) {
                    TableHeading heading = (TableHeading) headingItem;
                    if (heading.getWidth() > 0 && heading.getWidth() <= 100) {
                        columnWidths.add(heading.getWidth());
                        reservedPercentage += heading.getWidth();
                    } else if (heading.getWidth() == 0) {
                        columnWidths.add(-1);
                    } else {
                        invalidWidth = true;
                        break;
                    }
                }
                // Counts the unspecified columns, which were stored as −1.
                int unspecifiedCount = Collections.frequency(columnWidths, -1);
                int totalPercentage;
                if (!invalidWidth) {
                    if (reservedPercentage < 100) {
                        if (unspecifiedCount != 0) {
                            // When the reserved total is under 100 and some columns are
                            // unspecified, the rest is split evenly by integer division and the
                            // total is treated as 100. Widths 30, 0, 0, 0 become 30, 23, 23, 23:
                            // 70 / 3 rounds down, so they sum to 99.
                            Collections.replaceAll(columnWidths, -1, (100 - reservedPercentage) / unspecifiedCount);
                            totalPercentage = 100;
                        } else {
                            // When all widths are given and sum to under 100, the total is their
                            // sum, so the columns scale to fill the table. Widths 20 and 30 give a
                            // total of 50, which makes the first column 40 percent of the width.
                            totalPercentage = reservedPercentage;
                        }
                    } else if (unspecifiedCount != 0) {
                        // When the reserved total is 100 or more and some columns are unspecified,
                        // every column gets 100 / columnCount, the index column gets its pixel
                        // width back, and an error is logged. With 3 columns, each gets 33 and the
                        // total is 99.
                        int equalWidth = 100 / columnCount;
                        Collections.fill(columnWidths, equalWidth);
                        columnWidths.set(0, indexColumnWidth);
                        totalPercentage = columnCount * equalWidth;
                        if (Log.isLoggable("O", 6)) {
                            Log.e("O",
                                    "Incorrect Table Widths Provided. Sum of width percentage exceeded 100, failed to allocate width to remaining columns. Assigning equal widths to all columns.");
                        }
                    } else {
                        // When the reserved total is 100 or more and no column is unspecified, the
                        // sum becomes the total. Widths 60 and 60 give 120, so each column gets
                        // half the width.
                        totalPercentage = reservedPercentage;
                    }
                } else {
                    // For invalid widths, every real column gets 100 / columnCount and the index
                    // column keeps its pixel width, replacing the partial list built by the scan.
                    int equalWidth = 100 / columnCount;
                    int equalTotal = equalWidth * columnCount;
                    ArrayList<Integer> equalWidths = new ArrayList<>(Collections.nCopies(headings.size(), equalWidth));
                    equalWidths.set(0, indexColumnWidth);
                    if (Log.isLoggable("O", 6)) {
                        Log.e("O",
                                "Incorrect Table Widths Provided. Width percentage cannot be negative or greater than 100. Assigning equal widths to all columns.");
                    }
                    totalPercentage = equalTotal;
                    columnWidths = equalWidths;
                }

                // Headings are drawn in list order, with the row-number heading first.
                boolean isFirstHeading = true;
                for (int columnIndex = 0; columnIndex < headings.size(); columnIndex++) {
                    TableHeading heading = (TableHeading) headings.get(columnIndex);
                    GradientDrawable border = new GradientDrawable();
                    border.setStroke(1, Color.parseColor("#1A161513"));
                    border.setGradientType(0);
                    LayerDrawable borderLayer = new LayerDrawable(new Drawable[]{border});
                    borderLayer.setLayerInset(0, -2, -2, -2, 1);
                    TextView headerView = new TextView(getActivity(messageAdapter));
                    headerView.setText(heading.label);
                    headerView.setTypeface(null, 1);
                    // Real headings scale their percentage to pixels and also divide by the scaled
                    // density. For 35 percent, a scaled density of 2.75, a table width of 1400 and
                    // a total of 100: 35 / 2.75 × 1400 / 100 ≈ 178 px.
                    if (columnIndex != 0) {
                        headerView.setMaxWidth((int) (columnWidths.get(columnIndex).intValue()
                                / getResources(messageAdapter).getDisplayMetrics().scaledDensity * tableWidth / totalPercentage));
                    } else {
                        // The row-number column uses its pixel width directly as the maximum
                        // width.
                        headerView.setMaxWidth(columnWidths.get(columnIndex));
                    }
                    String alignment = heading.alignment;
                    // Alignment maps "right" to 3 (TEXT_END), "center" to 4 (CENTER) and anything
                    // else to 2 (TEXT_START), all ignoring case.
                    headerView.setTextAlignment(alignment.equalsIgnoreCase("right") ? 3
                            : alignment.equalsIgnoreCase("center") ? 4 : 2);
                    headerView.setTextSize(12.0F);
                    headerView.setTextColor(Color.parseColor("#A6161513"));
                    // Only the first heading gets a start padding; every heading gets the same
                    // top, end and bottom padding.
                    headerView.setPadding(isFirstHeading ? (int) getResources(messageAdapter).getDimension(2131165191) : 0,
                            (int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165191),
                            (int) getResources(messageAdapter).getDimension(2131165216));
                    headerRow.addView(headerView);
                    headerRow.setBackground(borderLayer);
                    headerRow.setBackgroundColor(getResources(messageAdapter).getColor(2131101077));
                    isFirstHeading = false;
                }
                // The header row is added before any body row, so it is the table's first child.
                this.table.addView(headerRow);

                // Row numbers continue from the page start: a startIndex of 10 numbers the first
                // row 11. Without paging, numbering starts at 1.
                int rowNumber = (paging != null ? paging.startIndex : 0) + 1;
                for (Object rowItem : table.getRows()) {
                    TableRowData rowData = (TableRowData) rowItem;
                    TableRow bodyRow = new TableRow(getActivity(messageAdapter));
                    // A numbered IndexCell is put at the front of the payload's cells so it is
                    // drawn with them, and it is removed again after the row is added.
                    IndexCell indexCell = new IndexCell(10, String.valueOf(rowNumber));
                    rowData.cells.add(0, indexCell);
                    ArrayList cells = rowData.cells;
                    if (cells != null) {
                        int cellIndex = 0;
                        boolean isFirstCell = true;
                        for (Object cellItem : cells) {
                            FieldItem cell = (FieldItem) cellItem;
                            GradientDrawable border = new GradientDrawable();
                            border.setStroke(2, Color.parseColor("#1A161513"));
                            border.setGradientType(0);
                            LayerDrawable borderLayer = new LayerDrawable(new Drawable[]{border});
                            borderLayer.setLayerInset(0, -5, -5, -5, 1);
                            // Only cells whose type name counts as text are drawn. cellIndex
                            // advances only for drawn cells, so widths are matched to drawn cells
                            // in order.
                            String typeName = ExceptionFormatter.formFieldTypeName(cell.getType());
                            if (TextField.isTextType(typeName)) {
                                TextField textCell = (TextField) cell;
                                String alignment = textCell.alignment;
                                int textAlignment = alignment.equalsIgnoreCase("right") ? 3
                                        : alignment.equalsIgnoreCase("center") ? 4 : 2;
                                TextView cellView = new TextView(getActivity(messageAdapter));
                                cellView.setTextAlignment(textAlignment);
                                cellView.setTextSize(16.0F);
                                if (cellIndex != 0) {
                                    // Body cells scale their percentage by the table width in
                                    // integer math: 35 × 1400 / 100 = 490 px.
                                    cellView.setMaxWidth(columnWidths.get(cellIndex).intValue() * tableWidth / totalPercentage);
                                } else {
                                    cellView.setMaxWidth(columnWidths.get(cellIndex));
                                }
                                cellView.setPadding(isFirstCell ? (int) getResources(messageAdapter).getDimension(2131165191) : 0,
                                        (int) getResources(messageAdapter).getDimension(2131165216),
                                        (int) getResources(messageAdapter).getDimension(2131165191),
                                        (int) getResources(messageAdapter).getDimension(2131165216));
                                // Link cells with link text show that text as an anchor to the
                                // cell value and get a LinkClickListener in mode 2. Without link
                                // text, the value goes through setLinkText, then Linkify with mask
                                // 15 (web, email, phone and map), and, in link mode 2, the
                                // adapter's linkifyText.
                                if (typeName.equalsIgnoreCase("link")) {
                                    LinkField linkCell = (LinkField) textCell;
                                    if (!TextUtils.isEmpty(linkCell.getLinkText())) {
                                        String url = linkCell.getValue();
                                        cellView.setText(Html.fromHtml("<a href= " + url + ">" + linkCell.getLinkText() + "</a>", 0));
                                        cellView.setOnClickListener(new LinkClickListener(this, url, cellView, 2));
                                    } else {
                                        setLinkText(cellView, textCell.getValue());
                                        Linkify.addLinks(cellView, 15);
                                        if (getSettings(messageAdapter).linkMode == 2) {
                                            linkifyText(messageAdapter, cellView);
                                        }
                                    }
                                    cellView.setLinkTextColor(com.bumptech.glide.d.f(R.attr.oda_link_text_color, getActivity(messageAdapter)));
                                } else {
                                    cellView.setText(textCell.getValue());
                                    cellView.setTextColor(primaryTextColor);
                                }
                                // styleLinks runs once the text is final, so it covers both
                                // anchors and Linkify results.
                                styleLinks(cellView);
                                bodyRow.addView(cellView);
                                bodyRow.setBackground(borderLayer);
                                cellIndex++;
                                isFirstCell = false;
                            }
                        }
                    }
                    // The row number advances for every data row, even one with no drawable cells.
                    rowNumber++;
                    this.table.addView(bodyRow);
                    // Removing index 0 takes the IndexCell out again, restoring the payload's
                    // cells.
                    rowData.cells.remove(0);
                }
                // Removing the added heading restores the payload's heading list as well.
                table.headings.remove(0);
                this.table.setScrollContainer(true);
                // showMessage puts the paging text into errorText.
                if (hasMore) {
                    showMessage(paging.pagingText);
                }
                this.table.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.VISIBLE);
                // Every container around the table is switched on here, because hideAllViews left
                // them all hidden.
                formFieldsLayout.setVisibility(View.VISIBLE);
                formContainer.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.VISIBLE);
                this.headerLayout.setVisibility(View.VISIBLE);
                if (actions != null) {
                    // Table actions go into the secondary group without selected styling. Any
                    // global actions are appended to the same group after them.
                    addOptions(secondaryChipGroup, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                // b is true, so updateTitle shapes formLayout instead of textLayout.
                updateTitle(footerText, true, false, drawDivider);
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof FormListContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = contentWidth;
                FormListContent formList = (FormListContent) content;
                // Form list: each form becomes a block of label and value cells in one or two
                // columns, with an optional title, action pills and separators.
                Paging paging = formList.getPaging();
                boolean hasMore = paging != null && paging.totalCount > paging.loadedCount;
                setHeaderText(formLayout, text, false);
                // Columns are clamped to 1 or 2: 3 becomes 2, and 0 becomes 1.
                int columns = formList.getColumns();
                if (columns > 2) {
                    columns = 2;
                } else if (columns < 1) {
                    columns = 1;
                }
                // Each cell gets an equal share of the width: 1000 px across 2 columns gives 500
                // px.
                int columnWidth = contentWidth / columns;
                ArrayList forms = formList.getForms();
                int topPadding;
                if (forms != null) {
                    int formCount = forms.size();
                    int formNumber = 1;
                    // Set only when the first form has no title. It later becomes the top padding
                    // of formActionsLayout.
                    int firstTopPadding = 0;
                    for (Object formItem : forms) {
                        FormData formData = (FormData) formItem;
                        String title = formData.title;
                        boolean isFirstForm = formNumber == 1;
                        if (!TextUtils.isEmpty(title)) {
                            TextView titleView = new TextView(getActivity(messageAdapter));
                            titleView.setText(title);
                            titleView.setTextSize(16.0F);
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setTextIsSelectable(true);
                            titleView.setTextColor(primaryTextColor);
                            titleView.setHeight((int) getResources(messageAdapter).getDimension(2131165204));
                            titleView.setTypeface(null, 1);
                            titleView.setPadding((int) getResources(messageAdapter).getDimension(2131165187),
                                    (int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(2131165216));
                            titleView.setBackgroundColor(getResources(messageAdapter).getColor(2131101077));
                            ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                            // The first title has no top margin; later titles get one that
                            // separates them from the form above.
                            titleParams.setMargins(0,
                                    isFirstForm ? 0 : (int) getResources(messageAdapter).getDimension(2131165191),
                                    0, (int) getResources(messageAdapter).getDimension(2131165187));
                            editFormLayout.addView(titleView, titleParams);
                        } else if (isFirstForm) {
                            firstTopPadding = (int) getResources(messageAdapter).getDimension(2131165216);
                        }
                        LinearLayout fieldRow = new LinearLayout(getActivity(messageAdapter));
                        fieldRow.setOrientation(LinearLayout.HORIZONTAL);
                        // A separator bar is made for each form but added only under the rule
                        // further below.
                        LinearLayout separator = new LinearLayout(getActivity(messageAdapter));
                        separator.setOrientation(LinearLayout.HORIZONTAL);
                        separator.setBackgroundColor(Color.parseColor("#E8E8E7"));
                        separator.setMinimumHeight((int) getResources(messageAdapter).getDimension(2131165194));
                        ArrayList formFields = formData.fields;
                        // Only fields drawn as text are counted, so the last-row test below
                        // matches the cells actually drawn.
                        int fieldCount = countTextFields(formFields);
                        int shownFields = 0;
                        for (Object fieldItem : formFields) {
                            FieldItem field = (FieldItem) fieldItem;
                            LinearLayout cellLayout = new LinearLayout(getActivity(messageAdapter));
                            cellLayout.setOrientation(LinearLayout.VERTICAL);
                            TextView labelView = new TextView(getActivity(messageAdapter));
                            TextView valueView = new TextView(getActivity(messageAdapter));
                            String typeName = ExceptionFormatter.formFieldTypeName(field.getType());
                            if (TextField.isTextType(typeName)) {
                                TextField textField = (TextField) field;
                                String alignment = textField.alignment;
                                int textAlignment;
                                if (alignment.equalsIgnoreCase("right")) {
                                    textAlignment = 3;
                                } else if (alignment.equalsIgnoreCase("center")) {
                                    textAlignment = 4;
                                } else {
                                    textAlignment = 2;
                                }
                                labelView.setText(field.label);
                                labelView.setTextAlignment(textAlignment);
                                labelView.setTextSize(12.0F);
                                // Label and value share the column width, stacked in one vertical
                                // cell.
                                labelView.setWidth(columnWidth);
                                labelView.setTextColor(Color.parseColor("#A6161513"));
                                labelView.setPadding((int) getResources(messageAdapter).getDimension(2131165191),
                                        (int) getResources(messageAdapter).getDimension(2131165216),
                                        (int) getResources(messageAdapter).getDimension(2131165191), 0);
                                valueView.setTextAlignment(textAlignment);
                                valueView.setTextSize(16.0F);
                                valueView.setWidth(columnWidth);
                                valueView.setPadding((int) getResources(messageAdapter).getDimension(2131165191),
                                        (int) getResources(messageAdapter).getDimension(2131165194),
                                        (int) getResources(messageAdapter).getDimension(2131165191),
                                        (int) getResources(messageAdapter).getDimension(2131165216));
                                if (typeName.equalsIgnoreCase("link")) {
                                    LinkField linkField = (LinkField) textField;
                                    if (!TextUtils.isEmpty(linkField.getLinkText())) {
                                        String url = linkField.getValue();
                                        valueView.setText(Html.fromHtml("<a href= " + linkField.getValue() + ">"
                                                + linkField.getLinkText() + "</a>", 0));
                                        valueView.setOnClickListener(new LinkClickListener(this, url, valueView, 0));
                                    } else {
                                        setLinkText(valueView, textField.getValue());
                                        Linkify.addLinks(valueView, 15);
                                        if (getSettings(messageAdapter).linkMode == 2) {
                                            linkifyText(messageAdapter, valueView);
                                        }
                                    }
                                    valueView.setLinkTextColor(com.bumptech.glide.d.f(R.attr.oda_link_text_color, getActivity(messageAdapter)));
                                } else {
                                    valueView.setText(textField.getValue());
                                    valueView.setTextColor(primaryTextColor);
                                }
                                styleLinks(valueView);
                                cellLayout.addView(labelView);
                                cellLayout.addView(valueView);
                                fieldRow.addView(cellLayout);
                                fieldRow.setVisibility(View.VISIBLE);
                                shownFields++;
                                boolean isLastField = shownFields == fieldCount;
                                // A row is flushed when it holds columns cells or the last text
                                // field was added. With 2 columns and 5 text fields, rows are
                                // added after the 2nd, 4th and 5th field.
                                if (shownFields % columns == 0 || isLastField) {
                                    editFormLayout.addView(fieldRow);
                                    // A fresh row is started only when more text fields follow.
                                    if (!isLastField) {
                                        fieldRow = new LinearLayout(getActivity(messageAdapter));
                                    }
                                }
                            }
                        }
                        ArrayList formActions = formData.actions;
                        if (formActions != null) {
                            // Per-form actions become shadowed pills in their own group below that
                            // form.
                            ChipGroup formActionGroup = new ChipGroup(getActivity(messageAdapter));
                            addOptions(formActionGroup, formActions, pastActionsMode, isActive, false, false, true, rowChipStyle);
                            ViewGroup.MarginLayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
                            actionParams.setMargins((int) getResources(messageAdapter).getDimension(2131165191),
                                    (int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(2131165191), 0);
                            editFormLayout.addView(formActionGroup, actionParams);
                        }
                        boolean isLastForm = formNumber == formCount;
                        // A separator follows every untitled form except the last, and follows the
                        // last form only when more pages exist. For example, three untitled forms
                        // with no more pages get separators after the first two.
                        if (TextUtils.isEmpty(title) && !isLastForm || isLastForm && hasMore) {
                            ViewGroup.MarginLayoutParams separatorParams = new LinearLayout.LayoutParams(-1, -2);
                            separatorParams.setMargins(0, (int) getResources(messageAdapter).getDimension(2131165191), 0,
                                    isLastForm ? 0 : (int) getResources(messageAdapter).getDimension(2131165187));
                            editFormLayout.addView(separator, separatorParams);
                        }
                        formNumber++;
                    }
                    // topPadding stays 0 unless the first form had no title.
                    topPadding = firstTopPadding;
                } else {
                    topPadding = 0;
                }
                int bottomPadding;
                // With more pages, the paging text follows and the bottom padding is 0. Otherwise
                // a dimension resource sets the bottom padding.
                if (hasMore) {
                    showMessage(paging.pagingText);
                    bottomPadding = 0;
                } else {
                    bottomPadding = (int) getResources(messageAdapter).getDimension(2131165191);
                }
                // Both paddings go on formActionsLayout, which is also made white.
                formActionsLayout.setPadding(0, topPadding, 0, bottomPadding);
                formActionsLayout.setBackgroundColor(-1);
                formActionsLayout.setVisibility(View.VISIBLE);
                editFormLayout.setVisibility(View.VISIBLE);
                formContainer.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.VISIBLE);
                this.headerLayout.setVisibility(View.VISIBLE);
                if (actions != null) {
                    // List-level actions also get the shadow style in the secondary group.
                    addOptions(secondaryChipGroup, actions, pastActionsMode, isActive, false, false, true, actionChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                updateTitle(footerText, true, false, drawDivider);
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof TableFormContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = contentWidth;
                TableFormContent tableForm = (TableFormContent) content;
                Paging paging = tableForm.paging;
                boolean hasMore = paging != null && paging.totalCount > paging.loadedCount;
                setHeaderText(formLayout, text, false);
                ArrayList headings = tableForm.getHeadings();
                int headingCount = headings.size();
                ArrayList rows = tableForm.getRows();
                ArrayList forms = tableForm.getForms();
                // A local headerLayout for the heading row hides the field of the same name, so
                // this branch reaches the field through this.headerLayout.
                LinearLayout headerLayout = new LinearLayout(getActivity(messageAdapter));
                // Collects the child index in tableContainer of each summary row, plus one final
                // entry after the loop. Every row's ExpandClickListener shares this list.
                ArrayList expandableRowIndexes = new ArrayList<>();
                int indexColumnWidth = (int) getResources(messageAdapter).getDimension(2131165206);
                int expandButtonWidth = (int) getResources(messageAdapter).getDimension(2131165196);
                // As in the table branch, a row-number heading is inserted at 0 and removed once
                // the heading row is built.
                headings.add(0, new TableHeading(indexColumnWidth));
                int columns = tableForm.getColumns();
                if (columns > 2) {
                    columns = 2;
                } else if (columns < 1) {
                    columns = 1;
                }
                // Data columns share the screen width minus the number column, the expand button
                // and two paddings: 1080 − 100 − 120 − 2 × 20 = 820 px, so 4 headings get 205 px
                // each. headingCount was read before the number heading was inserted.
                float availableWidth = screenWidth - indexColumnWidth - expandButtonWidth;
                int usableWidth = (int) (availableWidth - getResources(messageAdapter).getDimension(2131165216)
                        - getResources(messageAdapter).getDimension(2131165216));

                for (int headingIndex = 0; headingIndex < headings.size(); headingIndex++) {
                    TableHeading heading = (TableHeading) headings.get(headingIndex);
                    TextView headingView = new TextView(getActivity(messageAdapter));
                    headingView.setText(heading.label);
                    String alignment = heading.alignment;
                    if (headingIndex != 0) {
                        headingView.setWidth(usableWidth / headingCount);
                    } else {
                        // The number heading uses its own width as a maximum instead of a share.
                        headingView.setMaxWidth(heading.getWidth());
                    }
                    headingView.setTextAlignment(alignment.equalsIgnoreCase("right") ? 3
                            : alignment.equalsIgnoreCase("center") ? 4 : 2);
                    headingView.setTextSize(12.0F);
                    headingView.setTextColor(Color.parseColor("#A6161513"));
                    headingView.setBackgroundColor(getResources(messageAdapter).getColor(2131101077));
                    headingView.setPadding((int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216));
                    headerLayout.addView(headingView);
                }
                headings.remove(0);
                headerLayout.setBackgroundColor(getResources(messageAdapter).getColor(2131101077));
                tableContainer.addView(headerLayout);
                tableContainer.setBackgroundColor(-1);

                // Numbering continues from the page start, as in the table branch.
                int rowNumber = (paging != null ? paging.startIndex : 0) + 1;
                // childCount is the index the next child of tableContainer will get. It
                // starts at 1 because the header row is child 0.
                int childCount = 1;
                for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                    LinearLayout rowLayout = new LinearLayout(getActivity(messageAdapter));
                    LinearLayout detailsRow = new LinearLayout(getActivity(messageAdapter));
                    IndexCell indexCell = new IndexCell(indexColumnWidth, String.valueOf(rowNumber));
                    ArrayList cells = ((TableRowData) rows.get(rowIndex)).cells;
                    // The IndexCell is inserted into the payload's cells for drawing and removed
                    // again once the summary row is built.
                    cells.add(0, indexCell);
                    for (int cellIndex = 0; cellIndex < cells.size(); cellIndex++) {
                        FieldItem cell = (FieldItem) cells.get(cellIndex);
                        TextView cellView = new TextView(getActivity(messageAdapter));
                        if (TextField.isTextType(ExceptionFormatter.formFieldTypeName(cell.getType()))) {
                            TextField textCell = (TextField) cell;
                            cellView.setText(textCell.getValue());
                            String alignment = textCell.alignment;
                            cellView.setTextAlignment(alignment.equalsIgnoreCase("right") ? 3
                                    : alignment.equalsIgnoreCase("center") ? 4 : 2);
                            cellView.setTextSize(16.0F);
                            // Data cells take the same equal share as their headings; the number
                            // cell uses its own width as a maximum.
                            if (cellIndex != 0) {
                                cellView.setWidth(usableWidth / headingCount);
                            } else {
                                cellView.setMaxWidth(textCell.getWidth());
                            }
                            cellView.setTextColor(primaryTextColor);
                            cellView.setPadding((int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(2131165216));
                            rowLayout.addView(cellView);
                        }
                    }
                    LinearLayout buttonLayout = new LinearLayout(getActivity(messageAdapter));
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    cells.remove(0);
                    ImageView expandButton = new ImageView(getActivity(messageAdapter));
                    expandButton.setImageDrawable(getActivity(messageAdapter).getDrawable(2131232024));
                    expandButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    expandButton.setClickable(true);
                    expandButton.setPadding((int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216));
                    // The button's content description is the matching form's title, so forms
                    // needs an entry for every row index.
                    expandButton.setContentDescription(((FormData) forms.get(rowIndex)).title);
                    // The button starts with tag 0.
                    expandButton.setTag(Integer.valueOf(0));
                    // Expand rotates from 0 to 180 degrees and collapse from 0 to −180. Both turn
                    // about the view's own centre (type 1, 0.5) over 250 ms at constant speed.
                    RotateAnimation expandAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
                    expandAnimation.setDuration(250L);
                    expandAnimation.setInterpolator(new LinearInterpolator());
                    expandAnimation.setAnimationListener(new RotationListener(expandButton, 0));
                    RotateAnimation collapseAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
                    collapseAnimation.setDuration(250L);
                    collapseAnimation.setInterpolator(new LinearInterpolator());
                    collapseAnimation.setAnimationListener(new RotationListener(expandButton, 1));
                    // The click listener gets the summary row, the button, both animations and the
                    // shared index list.
                    expandButton.setOnClickListener(new ExpandClickListener(this, rowLayout, expandButton, expandAnimation,
                            collapseAnimation, expandableRowIndexes));
                    int buttonWidth = (int) getResources(messageAdapter).getDimension(2131165203);
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, -2);
                    // Gravity 5 is RIGHT, which pushes the button to the end of its cell.
                    buttonParams.gravity = 5;
                    buttonLayout.addView(expandButton, buttonParams);
                    rowLayout.addView(buttonLayout);
                    rowLayout.setBackground(getResources(messageAdapter).getDrawable(2131232406));
                    tableContainer.addView(rowLayout);
                    // indexOfChild returns this row's position among tableContainer's children,
                    // which is recorded for the expand listeners.
                    Integer rowChildIndex = tableContainer.indexOfChild(rowLayout);
                    expandableRowIndexes.add(rowChildIndex);
                    // nextChildCount counts children as they are added for this row: the summary
                    // row here, then one per detail row and one for the actions. Two rows that
                    // each have two detail rows and actions leave the index list as 1, 5, then 9
                    // after the loop.
                    int nextChildCount = childCount + 1;

                    FormData formData = (FormData) forms.get(rowIndex);
                    ArrayList formFields = formData.fields;
                    ArrayList formActions = formData.actions;
                    if (formFields != null) {
                        // Detail rows follow the same flush rule as the form list: a row is added
                        // when it holds columns cells or the last text field was drawn.
                        int fieldCount = countTextFields(formFields);
                        LinearLayout fieldRow = detailsRow;
                        int shownFields = 0;
                        for (Object fieldItem : formFields) {
                            FieldItem field = (FieldItem) fieldItem;
                            LinearLayout cellLayout = new LinearLayout(getActivity(messageAdapter));
                            cellLayout.setOrientation(LinearLayout.VERTICAL);
                            TextView labelView = new TextView(getActivity(messageAdapter));
                            TextView valueView = new TextView(getActivity(messageAdapter));
                            String typeName = ExceptionFormatter.formFieldTypeName(field.getType());
                            if (TextField.isTextType(typeName)) {
                                TextField textField = (TextField) field;
                                String alignment = textField.alignment;
                                int textAlignment;
                                if (alignment.equalsIgnoreCase("right")) {
                                    textAlignment = 3;
                                } else if (alignment.equalsIgnoreCase("center")) {
                                    textAlignment = 4;
                                } else {
                                    textAlignment = 2;
                                }
                                labelView.setText(field.label);
                                labelView.setTextAlignment(textAlignment);
                                labelView.setTextSize(12.0F);
                                // Detail cells divide contentWidth by columns in integer math
                                // before Math.ceil, so 1000 across 2 columns is 500 px.
                                labelView.setWidth((int) Math.ceil(contentWidth / columns));
                                labelView.setTextColor(Color.parseColor("#A6161513"));
                                labelView.setPadding((int) getResources(messageAdapter).getDimension(2131165185),
                                        (int) getResources(messageAdapter).getDimension(2131165216),
                                        (int) getResources(messageAdapter).getDimension(2131165185), 0);
                                valueView.setTextAlignment(textAlignment);
                                valueView.setTextSize(16.0F);
                                valueView.setWidth((int) Math.ceil(contentWidth / columns));
                                valueView.setPadding((int) getResources(messageAdapter).getDimension(2131165185),
                                        (int) getResources(messageAdapter).getDimension(2131165194),
                                        (int) getResources(messageAdapter).getDimension(2131165185),
                                        (int) getResources(messageAdapter).getDimension(2131165216));
                                if (typeName.equalsIgnoreCase("link")) {
                                    LinkField linkField = (LinkField) textField;
                                    if (!TextUtils.isEmpty(linkField.getLinkText())) {
                                        String url = linkField.getValue();
                                        valueView.setText(Html.fromHtml("<a href=" + linkField.getValue() + ">"
                                                + linkField.getLinkText() + "</a>", 0));
                                        valueView.setOnClickListener(new LinkClickListener(this, url, valueView, 1));
                                    } else {
                                        setLinkText(valueView, textField.getValue());
                                        Linkify.addLinks(valueView, 15);
                                        if (getSettings(messageAdapter).linkMode == 2) {
                                            linkifyText(messageAdapter, valueView);
                                        }
                                    }
                                    valueView.setLinkTextColor(com.bumptech.glide.d.f(R.attr.oda_link_text_color, getActivity(messageAdapter)));
                                } else {
                                    valueView.setText(textField.getValue());
                                    valueView.setTextColor(primaryTextColor);
                                }
                                styleLinks(valueView);
                                cellLayout.addView(labelView);
                                cellLayout.addView(valueView);
                                fieldRow.addView(cellLayout);
                                fieldRow.setBackgroundColor(Color.parseColor("#FBF9F8"));
                                fieldRow.setPadding((int) getResources(messageAdapter).getDimension(2131165216), 0,
                                        (int) getResources(messageAdapter).getDimension(2131165216), 0);
                                // Detail rows are added hidden, leaving only the summary row
                                // visible at first.
                                fieldRow.setVisibility(View.GONE);
                                shownFields++;
                                boolean isLastField = shownFields == fieldCount;
                                // Keeps filling the current detail row until it is full or the
                                // last text field has been drawn.
                                if (shownFields % columns != 0 && !isLastField) {
                                    continue;
                                }
                                // When no action layout follows, the last detail row takes the
                                // same background resource the action layout would get, so
                                // whichever child ends the row's details carries it.
                                if (isLastField && formActions == null) {
                                    fieldRow.setBackground(getResources(messageAdapter).getDrawable(2131232405));
                                }
                                // Each flushed detail row adds one child, which is counted in
                                // nextChildCount.
                                tableContainer.addView(fieldRow);
                                nextChildCount++;
                                if (!isLastField) {
                                    fieldRow = new LinearLayout(getActivity(messageAdapter));
                                }
                            }
                        }
                    }
                    // Per-row actions become shadowed pills in their own hidden layout, one more
                    // child after the detail rows.
                    if (formActions != null) {
                        ViewGroup.MarginLayoutParams actionParams = new TableLayout.LayoutParams(-2, -2);
                        actionParams.setMargins((int) getResources(messageAdapter).getDimension(2131165191),
                                (int) getResources(messageAdapter).getDimension(2131165209),
                                (int) getResources(messageAdapter).getDimension(2131165191),
                                (int) getResources(messageAdapter).getDimension(2131165216));
                        LinearLayout actionLayout = new LinearLayout(getActivity(messageAdapter));
                        actionLayout.setOrientation(LinearLayout.VERTICAL);
                        ChipGroup formActionGroup = new ChipGroup(getActivity(messageAdapter));
                        addOptions(formActionGroup, formActions, pastActionsMode, isActive, false, false, true, rowChipStyle);
                        actionLayout.addView(formActionGroup, actionParams);
                        actionLayout.setBackground(getResources(messageAdapter).getDrawable(2131232405));
                        actionLayout.setVisibility(View.GONE);
                        tableContainer.addView(actionLayout);
                        nextChildCount++;
                    }
                    // childCount now points past this row's last child, which is where the next
                    // summary row goes.
                    childCount = nextChildCount;
                    rowNumber++;
                }
                // The final entry is one past the last child's index, so the list ends with the
                // total child count.
                expandableRowIndexes.add(Integer.valueOf(childCount));
                if (hasMore) {
                    showMessage(paging.pagingText);
                }
                if (actions != null) {
                    addOptions(secondaryChipGroup, actions, pastActionsMode, isActive, false, false, true, actionChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                updateTitle(footerText, true, false, drawDivider);
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                // All containers of the expandable table are switched on together.
                this.headerLayout.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.VISIBLE);
                formFooterLayout.setVisibility(View.VISIBLE);
                formContainer.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.VISIBLE);
            } else if (content instanceof EditFormContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = contentWidth;
                // dateLayout is sized to contentWidth before the header is placed against it.
                dateLayout.getLayoutParams().width = contentWidth;
                // formValues is the JSONObject that every field's listeners and the submit handler
                // share. updateFieldValue writes each value into it under the field's name.
                JSONObject formValues = new JSONObject();
                setHeaderText(dateLayout, text, false);
                EditFormContent form = (EditFormContent) content;
                ArrayList fields = form.getFields();
                String formTitle = form.getTitle();
                int columns = form.getColumns();
                // Columns below 1 become 1; this branch sets no upper limit.
                if (columns <= 1) {
                    columns = 1;
                }
                boolean submitted = form.isSubmitted();
                boolean enabled;
                // A past form is enabled only when the mode is set, is not "all" or "postback",
                // and is not "none" unless the helper is enabled; a null mode disables it. An
                // active form is enabled until submitted, or whenever the mode equals
                // ActionMode.name(3) (ignoring case).
                if (!isActive) {
                    enabled = pastActionsMode != null
                            && ((messageAdapter.helper.enabled || !"none".equals(pastActionsMode)) && !"all".equals(pastActionsMode))
                            && !"postback".equals(pastActionsMode);
                } else {
                    enabled = !submitted || getSettings(messageAdapter).pastActionsMode.equalsIgnoreCase(ActionMode.name(3));
                }
                // Disabled inputs are drawn at half opacity.
                float alpha = enabled ? 1.0F : 0.5F;

                // The optional title goes into locationLayout first, above the field rows.
                if (!TextUtils.isEmpty(formTitle)) {
                    TextView titleView = new TextView(getActivity(messageAdapter));
                    titleView.setText(formTitle);
                    titleView.setTextSize(16.0F);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextIsSelectable(true);
                    titleView.setTextColor(primaryTextColor);
                    titleView.setHeight((int) getResources(messageAdapter).getDimension(2131165204));
                    titleView.setTypeface(null, 1);
                    titleView.setPadding((int) getResources(messageAdapter).getDimension(2131165187),
                            (int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216),
                            (int) getResources(messageAdapter).getDimension(2131165216));
                    titleView.setBackgroundColor(getResources(messageAdapter).getColor(2131101077));
                    ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                    titleParams.setMargins(0, 0, 0, (int) getResources(messageAdapter).getDimension(2131165187));
                    locationLayout.addView(titleView, titleParams);
                }

                ViewGroup.MarginLayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                rowParams.setMargins((int) getResources(messageAdapter).getDimension(2131165216), 0,
                        (int) getResources(messageAdapter).getDimension(2131165216),
                        (int) getResources(messageAdapter).getDimension(2131165216));
                LinearLayout rowLayout = new LinearLayout(getActivity(messageAdapter));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Collects one validator for each field that has one; the submit handler receives
                // the same list.
                ArrayList validators = new ArrayList<>();
                LinearLayout formErrorLayout = new LinearLayout(getActivity(messageAdapter));
                formErrorLayout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView formErrorIcon = new ImageView(getActivity(messageAdapter));
                formErrorIcon.setPadding(0, (int) getResources(messageAdapter).getDimension(2131165201), 0, 0);
                formErrorIcon.setImageDrawable(getResources(messageAdapter).getDrawable(2131231993));
                TextView formErrorText = new TextView(getActivity(messageAdapter));
                formErrorText.setPadding((int) getResources(messageAdapter).getDimension(2131165216), 0,
                        (int) getResources(messageAdapter).getDimension(2131165216), 0);
                formErrorText.setTextColor(Color.parseColor("#D63B25"));
                // The form-level error shows only when errorMessage has text. Bold uses
                // Typefaces.bold() from API level 28, and the bold style flag (1) before that.
                String formError = form.getErrorMessage();
                if (!TextUtils.isEmpty(formError)) {
                    formErrorText.setText(formError);
                    formErrorText.setTextSize(14.0F);
                    if (Build.VERSION.SDK_INT >= 28) {
                        formErrorText.setTypeface(Typefaces.bold());
                    } else {
                        formErrorText.setTypeface(null, 1);
                    }
                    formErrorLayout.setVisibility(View.VISIBLE);
                } else {
                    formErrorLayout.setVisibility(View.GONE);
                }

                // Submit actions become form buttons; the other actions stay plain chips.
                ArrayList remainingActions = new ArrayList<>(actions);
                // submitAction ends up as the last submit action in the list, or null when there
                // is none. Every field below passes it to updateFieldValue and to its listeners.
                SubmitAction submitAction = null;
                // Each submit action, matched by type 7 through ResultCode.isEqual, gets its own
                // ActionCallback over the validators, form, message, values and form error views.
                for (int actionIndex = 0; actionIndex < actions.size(); actionIndex++) {
                    FormAction action = (FormAction) actions.get(actionIndex);
                    if (ResultCode.isEqual(action.getType(), 7)) {
                        submitAction = (SubmitAction) action;
                        ActionCallback submitHandler = new ActionCallback(this, validators, form, message, formValues,
                                submitAction, formErrorText, formErrorLayout);
                        // disabled is passed as true with enabled as the override. A disabled form
                        // therefore disables the submit pill, while an enabled form falls back to
                        // the usual visibility rules.
                        addOption(choiceChips, action, pastActionsMode, isActive, false, false, false, true,
                                actionChipStyle, submitHandler, enabled);
                        choiceChips.setVisibility(View.VISIBLE);
                        // Submit actions are taken out of remainingActions, so they are not drawn
                        // a second time.
                        remainingActions.remove(action);
                    }
                }
                if (remainingActions.size() > 0) {
                    addOptions(actionChips, remainingActions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    actionChips.setVisibility(View.VISIBLE);
                }

                Iterator fieldIterator = fields.iterator();
                // fieldIndex counts every field and inputIndex counts only input fields; the row
                // test below needs both.
                int fieldIndex = -1;
                int inputIndex = -1;
                while (fieldIterator.hasNext()) {
                    FieldItem field = (FieldItem) fieldIterator.next();
                    fieldIndex++;
                    // Fields whose type name is not an input type are skipped and take no place in
                    // the grid.
                    if (!InputField.isInputType(ExceptionFormatter.formFieldTypeName(field.getType()))) {
                        continue;
                    }
                    inputIndex++;
                    LinearLayout fieldLayout = new LinearLayout(getActivity(messageAdapter));
                    fieldLayout.setOrientation(LinearLayout.VERTICAL);
                    fieldLayout.setFocusableInTouchMode(true);
                    fieldLayout.setClickable(true);
                    fieldLayout.setFocusable(true);
                    TextView fieldLabel = new TextView(getActivity(messageAdapter));
                    fieldLabel.setText(field.label);
                    fieldLabel.setTextAlignment(5);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        fieldLabel.setTypeface(Typefaces.bold());
                    } else {
                        fieldLabel.setTypeface(null, 1);
                    }
                    fieldLabel.setTextColor(Color.parseColor("#A6161513"));
                    ViewGroup.MarginLayoutParams labelParams = new LinearLayoutCompat.LayoutParams(-1, -2);
                    labelParams.setMargins(0, (int) getResources(messageAdapter).getDimension(2131165213), 0,
                            (int) getResources(messageAdapter).getDimension(2131165213));
                    fieldLayout.addView(fieldLabel, labelParams);
                    LinearLayout errorLayout = new LinearLayout(getActivity(messageAdapter));
                    errorLayout.setOrientation(LinearLayout.HORIZONTAL);
                    errorLayout.setVisibility(View.GONE);
                    ImageView errorIcon = new ImageView(getActivity(messageAdapter));
                    errorIcon.setPadding(0, (int) getResources(messageAdapter).getDimension(2131165201), 0, 0);
                    errorIcon.setImageDrawable(getResources(messageAdapter).getDrawable(2131231993));
                    TextView errorText = new TextView(getActivity(messageAdapter));
                    errorText.setTextAlignment(5);
                    errorText.setPadding((int) getResources(messageAdapter).getDimension(2131165216), 0,
                            (int) getResources(messageAdapter).getDimension(2131165216), 0);
                    InputField inputField = (InputField) field;
                    String fieldName = inputField.getName();
                    String fieldError = inputField.getErrorMessage();
                    String validationMessage = inputField.getValidationMessage();
                    String placeholder = inputField.getPlaceholder();
                    // A field error from the payload is preset. The error layout stays hidden
                    // until validation shows it.
                    if (!TextUtils.isEmpty(fieldError)) {
                        errorText.setText(fieldError);
                    }

                    Object validator;
                    // FieldTypeSwitch.CASES maps the type ordinal to the cases below: 1 text, 2
                    // number, 3 date, 4 time, 5 multi-select, 6 single select and 7 toggle.
                    switch (FieldTypeSwitch.CASES[ResultCode.ordinal(field.getType())]) {
                        case 1: {
                            TextInputField textField = (TextInputField) field;
                            EditText textInput = new EditText(getActivity(messageAdapter));
                            textInput.setInputType(32);
                            textInput.setBackground(getResources(messageAdapter).getDrawable(2131231487));
                            textInput.setCursorVisible(true);
                            textInput.setHint(placeholder);
                            textInput.setTextAlignment(5);
                            textInput.setTextColor(Color.parseColor("#161513"));
                            textInput.setPadding((int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(R.dimen._7sdp),
                                    (int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(R.dimen._7sdp));
                            textInput.setAlpha(alpha);
                            textInput.setEnabled(enabled);
                            String defaultText = textField.getDefaultValue();
                            // A default text is shown, validated at once, and recorded in
                            // formValues without submitting.
                            if (!TextUtils.isEmpty(defaultText)) {
                                textInput.setText(defaultText);
                                validateField(textInput, inputField, errorText, errorLayout);
                                updateFieldValue(form, message, inputField, formValues, submitAction, false, null);
                            }
                            // Multiline inputs wrap to at most three lines; other inputs stay on a
                            // single line.
                            boolean multiline = textField.isMultiline();
                            textInput.setSingleLine(!multiline);
                            if (multiline) {
                                textInput.setMaxLines(3);
                            }
                            // setTextCursorDrawable exists from API level 29. Before that, the
                            // private mCursorDrawableRes field is set by reflection, and any
                            // reflection failure ends the bind through the outer catch.
                            if (sdkInt < 29) {
                                Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                                cursorField.setAccessible(true);
                                cursorField.set(textInput, 2131231485);
                            } else {
                                textInput.setTextCursorDrawable(2131231485);
                            }
                            // FieldValidator in mode 2 pairs this input with its field and error
                            // views, and is added to the validators list below.
                            FieldValidator textValidator = new FieldValidator(this, textInput, textField, errorText, errorLayout, 2);
                            // The watcher (mode 0) and the focus listener (mode 1) carry the form,
                            // message, values and submit action along with the input.
                            textInput.addTextChangedListener(new FieldTextWatcher(this, textInput, textField, form, message,
                                    inputField, isActive, formValues, submitAction, 0));
                            textInput.setOnFocusChangeListener(new FieldFocusListener(this, textInput, textField, errorText,
                                    errorLayout, inputField, form, message, formValues, submitAction, fieldName, 1));
                            fieldLayout.addView(textInput);
                            validator = textValidator;
                            break;
                        }
                        case 2: {
                            NumberField numberField = (NumberField) field;
                            EditText numberInput = new EditText(getActivity(messageAdapter));
                            numberInput.setBackground(getResources(messageAdapter).getDrawable(2131231487));
                            numberInput.setCursorVisible(true);
                            numberInput.setSingleLine(true);
                            numberInput.setHint(placeholder);
                            numberInput.setTextAlignment(5);
                            numberInput.setTextColor(Color.parseColor("#161513"));
                            numberInput.setAlpha(alpha);
                            numberInput.setEnabled(enabled);
                            // 12290 is TYPE_CLASS_NUMBER with FLAG_DECIMAL and FLAG_SIGNED, so the
                            // keyboard allows signs and decimals.
                            numberInput.setInputType(12290);
                            numberInput.setPadding((int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(R.dimen._7sdp),
                                    (int) getResources(messageAdapter).getDimension(2131165216),
                                    (int) getResources(messageAdapter).getDimension(R.dimen._7sdp));
                            if (sdkInt < 29) {
                                Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                                cursorField.setAccessible(true);
                                cursorField.set(numberInput, 2131231485);
                            } else {
                                numberInput.setTextCursorDrawable(2131231485);
                            }
                            double defaultNumber = numberField.getDefaultValue();
                            String defaultNumberText = String.valueOf(defaultNumber);
                            // Double.MIN_VALUE marks a field without a default value.
                            if (defaultNumber != Double.MIN_VALUE) {
                                // Whole defaults drop the fraction: 5.0 shows as "5", while 2.5
                                // shows as "2.5".
                                if (defaultNumber % 1.0 == 0.0) {
                                    numberInput.setText(String.valueOf((int) defaultNumber));
                                } else {
                                    numberInput.setText(String.valueOf(defaultNumberText));
                                }
                                // Only a set default is validated right away.
                                validateField(numberInput, inputField, errorText, errorLayout);
                            }
                            // The value is recorded even without a default, in which case
                            // updateFieldValue only removes any old key.
                            updateFieldValue(form, message, inputField, formValues, submitAction, false, null);
                            FieldValidator numberValidator = new FieldValidator(this, numberInput, numberField, errorText,
                                    errorLayout, 1);
                            numberInput.addTextChangedListener(new FieldTextWatcher(this, numberInput, numberField, form,
                                    message, inputField, isActive, formValues, submitAction, 1));
                            numberInput.setOnFocusChangeListener(new FieldFocusListener(this, numberInput, numberField,
                                    errorText, errorLayout, inputField, form, message, formValues, submitAction, fieldName, 0));
                            fieldLayout.addView(numberInput);
                            validator = numberValidator;
                            break;
                        }
                        case 3: {
                            DateField dateField = (DateField) field;
                            View pickerView = ((LayoutInflater) getActivity(messageAdapter)
                                    .getSystemService("layout_inflater")).inflate(2131558506, null);
                            pickerView.setEnabled(enabled);
                            // Accepts year-month-day with a four-digit year, month 01 to 12 and
                            // day 01 to 31; a day of 31 passes for any month.
                            Pattern datePattern = Pattern.compile("^\\d{4}\\-(0[1-9]|1[012])\\-(0[1-9]|[12][0-9]|3[01])$");
                            LinearLayout pickerLayout = (LinearLayout) pickerView.findViewById(2131362928);
                            pickerLayout.setAlpha(alpha);
                            TextView dateText = (TextView) pickerView.findViewById(2131364250);
                            dateText.setHint(placeholder);
                            dateText.setTextAlignment(5);
                            dateText.setSingleLine(true);
                            View pickerButton = (ImageButton) pickerView.findViewById(2131362597);
                            String defaultDate = dateField.getDefaultValue();
                            String minDate = dateField.getMinDate();
                            String maxDate = dateField.getMaxDate();
                            // The value is recorded before any default is displayed.
                            updateFieldValue(form, message, inputField, formValues, submitAction, false, null);
                            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and
                            // DAY_OF_MONTH, so the dialog opens on today unless a default replaces
                            // it.
                            Calendar now = Calendar.getInstance();
                            int year = now.get(1);
                            int month = now.get(2);
                            int day = now.get(5);
                            FieldValidator dateValidator = new FieldValidator(this, pickerLayout, dateField, errorText,
                                    errorLayout, 0);
                            DateSetListener dateSetListener = new DateSetListener(this, dateText, dateField, form, message,
                                    inputField, isActive, formValues, submitAction, dateValidator);
                            DatePickerDialog dialog = new DatePickerDialog(getActivity(messageAdapter), 2132017817,
                                    dateSetListener, year, month, day);
                            // PickerButtonListener gets enabled, the date text, the dialog and
                            // mode 1.
                            pickerButton.setOnClickListener(new PickerButtonListener(enabled, dateText, dialog, 1));

                            Calendar minCalendar;
                            // Calendar months are zero-based, hence the −1. The bound keeps the
                            // current time of day, because the Calendar starts as now.
                            if (!TextUtils.isEmpty(minDate) && datePattern.matcher(minDate).matches()) {
                                String[] parts = minDate.split("-");
                                minCalendar = Calendar.getInstance();
                                minCalendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                                        Integer.parseInt(parts[2]));
                            } else {
                                minCalendar = null;
                            }
                            Calendar maxCalendar;
                            if (!TextUtils.isEmpty(maxDate) && datePattern.matcher(maxDate).matches()) {
                                String[] parts = maxDate.split("-");
                                maxCalendar = Calendar.getInstance();
                                maxCalendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                                        Integer.parseInt(parts[2]));
                            } else {
                                maxCalendar = null;
                            }
                            // When both bounds parse, they are applied only if min is strictly
                            // before max; otherwise neither is set. A single bound is applied
                            // alone.
                            if (minCalendar != null) {
                                if (maxCalendar != null) {
                                    if (minCalendar.getTimeInMillis() < maxCalendar.getTimeInMillis()) {
                                        dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                        dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                    }
                                } else {
                                    dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                }
                            }
                            if (maxCalendar != null) {
                                if (minCalendar != null) {
                                    if (minCalendar.getTimeInMillis() < maxCalendar.getTimeInMillis()) {
                                        dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                        dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                    }
                                } else {
                                    dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                }
                            }
                            if (!TextUtils.isEmpty(defaultDate)) {
                                // A default that fails the pattern shows the validation message
                                // instead of filling the field.
                                if (!datePattern.matcher(defaultDate).matches()) {
                                    errorText.setText(validationMessage);
                                    errorLayout.setVisibility(View.VISIBLE);
                                } else {
                                    String[] parts = defaultDate.split("-");
                                    int defaultDay = Integer.parseInt(parts[2]);
                                    int defaultMonth = Integer.parseInt(parts[1]);
                                    int defaultYear = Integer.parseInt(parts[0]);
                                    // The dialog takes a zero-based month.
                                    dialog.updateDate(defaultYear, defaultMonth - 1, defaultDay);
                                    // The field shows day/month/year with a two-digit day and
                                    // month, so day 5 and month 3 appear as "05/03/" followed by
                                    // the year.
                                    String dayText = defaultDay > 9 ? String.valueOf(defaultDay) : "0" + defaultDay;
                                    String monthText = defaultMonth > 9 ? String.valueOf(defaultMonth) : "0" + defaultMonth;
                                    dateText.setText(new StringBuilder().append(dayText).append("/").append(monthText)
                                            .append("/").append(defaultYear).toString());
                                    validateField(pickerLayout, inputField, errorText, errorLayout);
                                }
                            }
                            fieldLayout.addView(pickerLayout);
                            validator = dateValidator;
                            break;
                        }
                        case 4: {
                            TimeField timeField = (TimeField) field;
                            View pickerView = ((LayoutInflater) getActivity(messageAdapter)
                                    .getSystemService("layout_inflater")).inflate(2131558507, null);
                            LinearLayout pickerLayout = (LinearLayout) pickerView.findViewById(2131362930);
                            pickerLayout.setAlpha(alpha);
                            TextView timeText = (TextView) pickerView.findViewById(2131364259);
                            timeText.setTextAlignment(5);
                            timeText.setHint(placeholder);
                            timeText.setSingleLine(true);
                            View pickerButton = (ImageButton) pickerView.findViewById(2131362598);
                            Calendar now = Calendar.getInstance();
                            int hour = now.get(11);
                            int minute = now.get(12);
                            // Accepts H:mm or HH:mm from 0:00 to 23:59, so "7:05" passes and
                            // "24:00" fails.
                            Pattern timePattern = Pattern.compile("^([0-1]?[0-9]|2[0-3]):[0-5][0-9]$");
                            String defaultTime = timeField.getDefaultValue();
                            // As with dates, the value is recorded before any default appears.
                            updateFieldValue(form, message, inputField, formValues, submitAction, false, null);
                            timeText.addTextChangedListener(new TimeTextWatcher(this, pickerLayout, timeField, errorText,
                                    errorLayout));
                            FieldValidator timeValidator = new FieldValidator(this, pickerLayout, timeField, errorText,
                                    errorLayout, 5);
                            TimeSetListener timeSetListener = new TimeSetListener(this, timeText, timeField, form, message,
                                    inputField, isActive, formValues, submitAction, timeValidator);
                            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. The false
                            // argument puts the dialog in 12-hour mode.
                            TimePickerDialog dialog = new TimePickerDialog(getActivity(messageAdapter), 2132017825,
                                    timeSetListener, hour, minute, false);
                            pickerButton.setOnClickListener(new PickerButtonListener(enabled, timeText, dialog, 0));
                            if (!TextUtils.isEmpty(defaultTime)) {
                                if (timePattern.matcher(defaultTime).matches()) {
                                    String[] parts = defaultTime.split(":");
                                    int defaultHour = Integer.parseInt(parts[0]);
                                    int defaultMinute = Integer.parseInt(parts[1]);
                                    dialog.updateTime(defaultHour, defaultMinute);
                                    // A valid default is shown through formatTime, so "14:30"
                                    // appears with hour 2 and PM.
                                    timeText.setText(formatTime(defaultHour, defaultMinute));
                                    validateField(pickerLayout, inputField, errorText, errorLayout);
                                } else {
                                    errorText.setText(validationMessage);
                                    errorLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            fieldLayout.addView(pickerLayout);
                            validator = timeValidator;
                            break;
                        }
                        case 5: {
                            // A one-element array lets the listeners replace the selected values
                            // while every holder of the array sees the change.
                            JSONArray[] selectedValues = new JSONArray[1];
                            MultiSelectField multiSelect = (MultiSelectField) field;
                            String layoutStyle = multiSelect.getLayoutStyle();
                            HashMap valuesByLabel = new HashMap<>();
                            HashMap labelsByValue = new HashMap<>();
                            ArrayList options = multiSelect.getOptions();
                            selectedValues[0] = multiSelect.getDefaultValues();
                            ArrayList optionValues = new ArrayList<>();
                            if (options != null) {
                                for (Object optionItem : options) {
                                    optionValues.add(((SelectOption) optionItem).getValue());
                                }
                            }
                            // Default values that match no option are dropped.
                            if (selectedValues[0] != null) {
                                // Walking backwards keeps the indices not yet visited valid while
                                // entries are removed.
                                for (int valueIndex = selectedValues[0].length() - 1; valueIndex >= 0; valueIndex--) {
                                    if (!optionValues.contains(selectedValues[0].get(valueIndex))) {
                                        selectedValues[0].remove(valueIndex);
                                    }
                                }
                            }
                            // The filtered list is written back, so the field keeps only defaults
                            // that match an option.
                            multiSelect.setDefaultValues(selectedValues[0]);
                            Iterator optionIterator = options.iterator();
                            while (optionIterator.hasNext()) {
                                SelectOption option = (SelectOption) optionIterator.next();
                                // Labels map to values and back in HashMaps, which keep no order,
                                // so lists built from their key sets need not follow the option
                                // order. Options sharing a label keep only the last value.
                                valuesByLabel.put(option.label, option.getValue());
                                labelsByValue.put(option.getValue(), option.label);
                            }
                            // Any style other than "checkboxes" uses a tappable box that shows
                            // chosen options as removable chips, with a hint while nothing is
                            // chosen.
                            if (!layoutStyle.equalsIgnoreCase("checkboxes")) {
                                LinearLayout selectLayout = new LinearLayout(getActivity(messageAdapter));
                                selectLayout.setMinimumHeight((int) getResources(messageAdapter).getDimension(2131165192));
                                selectLayout.setBackground(getResources(messageAdapter).getDrawable(2131231487));
                                selectLayout.setPadding((int) getActivity(messageAdapter).getResources().getDimension(2131165216),
                                        (int) getActivity(messageAdapter).getResources().getDimension(2131165216),
                                        (int) getActivity(messageAdapter).getResources().getDimension(2131165216),
                                        (int) getActivity(messageAdapter).getResources().getDimension(2131165216));
                                selectLayout.setMinimumHeight((int) getActivity(messageAdapter).getResources()
                                        .getDimension(2131165203));
                                selectLayout.setAlpha(alpha);
                                ChipGroup selectedChips = new ChipGroup(getActivity(messageAdapter));
                                LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(-1, -2);
                                selectedChips.setLayoutParams(fullWidthParams);
                                selectedChips.setChipSpacingVertical((int) getResources(messageAdapter).getDimension(2131165213));
                                TextView hintText = new TextView(getActivity(messageAdapter));
                                hintText.setLayoutParams(fullWidthParams);
                                hintText.setHint(placeholder);
                                hintText.setTextAlignment(5);
                                selectedChips.setVisibility(View.GONE);
                                hintText.setVisibility(View.VISIBLE);
                                // The adapter lists the labels; addSelectedChoice removes each
                                // chosen label from it.
                                ArrayAdapter optionAdapter = new ArrayAdapter<>(getActivity(messageAdapter), 2131558716,
                                        new ArrayList<>(valuesByLabel.keySet()));
                                if (selectedValues[0] != null) {
                                    for (int valueIndex = 0; valueIndex < selectedValues[0].length(); valueIndex++) {
                                        Object value = selectedValues[0].get(valueIndex);
                                        if (labelsByValue.containsKey(value)) {
                                            String label = (String) labelsByValue.get(value);
                                            // Defaults go through addSelectedChoice with readOnly
                                            // true, so they are recorded without an auto submit.
                                            addSelectedChoice(message, form, multiSelect, optionAdapter, label, value, formValues,
                                                    submitAction, selectedChips, true, errorText, errorLayout, hintText,
                                                    enabled, selectLayout);
                                            hintText.setVisibility(View.GONE);
                                            selectedChips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // The box's click listener gets the adapter, the views, the label
                                // map, the form data and the shared selection array.
                                MultiSelectClickListener selectClickListener = new MultiSelectClickListener(this, optionAdapter,
                                        selectLayout, enabled, selectedChips, fieldLabel, valuesByLabel, message, form,
                                        multiSelect, formValues, submitAction, errorText, errorLayout, hintText, selectedValues);
                                selectLayout.setOnClickListener(selectClickListener);
                                FieldValidator selectValidator = new FieldValidator(this, selectLayout, multiSelect, errorText,
                                        errorLayout, 3);
                                selectLayout.addView(hintText);
                                selectLayout.addView(selectedChips);
                                fieldLayout.addView(selectLayout);
                                validator = selectValidator;
                            } else {
                                Iterator entryIterator = valuesByLabel.entrySet().iterator();
                                LinearLayout checkboxLayout = new LinearLayout(getActivity(messageAdapter));
                                checkboxLayout.setOrientation(LinearLayout.VERTICAL);
                                // Defaults are copied into a plain list of strings so the boxes
                                // can be pre-checked.
                                ArrayList checkedValues = new ArrayList<>();
                                if (selectedValues[0] != null) {
                                    for (int valueIndex = 0; valueIndex < selectedValues[0].length(); valueIndex++) {
                                        checkedValues.add((String) selectedValues[0].get(valueIndex));
                                    }
                                }
                                while (entryIterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entryIterator.next();
                                    CheckBox checkBox = new CheckBox(getActivity(messageAdapter));
                                    checkBox.setText((String) entry.getKey());
                                    checkBox.setTextAlignment(5);
                                    checkBox.setTextSize(16.0F);
                                    checkBox.setEnabled(enabled);
                                    checkBox.setTextColor(Color.parseColor(enabled ? "#161513" : "#80161513"));
                                    checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                                    int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
                                    int[] colors = {Color.parseColor("#161513"), Color.parseColor("#80161513")};
                                    checkBox.setButtonTintList(new ColorStateList(states, colors));
                                    ViewGroup.MarginLayoutParams checkBoxParams = new LinearLayoutCompat.LayoutParams(-2, -1);
                                    int topMargin = (int) getResources(messageAdapter).getDimension(2131165213);
                                    checkBoxParams.setMargins(-20, topMargin, 0, 0);
                                    checkboxLayout.addView(checkBox, checkBoxParams);
                                    // The default check is set before the listener is attached, so
                                    // pre-checking reports no change.
                                    if (checkedValues.contains((String) entry.getValue())) {
                                        checkBox.setChecked(true);
                                    }
                                    // The listener gets the shared selection array, the label map,
                                    // this box, the checked list and the form data.
                                    checkBox.setOnCheckedChangeListener(new CheckboxCheckedListener(this, selectedValues,
                                            multiSelect, valuesByLabel, checkBox, checkedValues, form, message, errorText,
                                            errorLayout, formValues, submitAction, fieldName));
                                }
                                // Checkboxes are validated by a SelectionValidator in mode 0
                                // instead of a FieldValidator.
                                SelectionValidator checkboxValidator = new SelectionValidator(this, multiSelect, errorText,
                                        errorLayout, 0);
                                fieldLayout.addView(checkboxLayout);
                                validator = checkboxValidator;
                            }
                            break;
                        }
                        case 6: {
                            SingleSelectField singleSelect = (SingleSelectField) field;
                            String layoutStyle = singleSelect.getLayoutStyle();
                            // LinkedHashMaps keep option order, so radio buttons and spinner items
                            // follow the payload's options.
                            LinkedHashMap valuesByLabel = new LinkedHashMap<>();
                            LinkedHashMap labelsByValue = new LinkedHashMap<>();
                            LinkedHashMap buttonIds = new LinkedHashMap<>();
                            Object defaultValue = singleSelect.getDefaultValue();
                            ArrayList options = singleSelect.getOptions();
                            ArrayList optionValues = new ArrayList<>();
                            if (options != null) {
                                for (Object optionItem : options) {
                                    optionValues.add(((SelectOption) optionItem).getValue());
                                }
                            }
                            // A default value that matches no option is cleared.
                            Object selectedValue;
                            // A default that matches no option is cleared from the field and
                            // treated as no selection.
                            if (defaultValue != null && !optionValues.contains(defaultValue)) {
                                singleSelect.clearDefaultValue();
                                selectedValue = null;
                            } else {
                                selectedValue = defaultValue;
                            }
                            Iterator optionIterator = options.iterator();
                            while (optionIterator.hasNext()) {
                                SelectOption option = (SelectOption) optionIterator.next();
                                valuesByLabel.put(option.label, option.getValue());
                                labelsByValue.put(option.getValue(), option.label);
                            }
                            if (layoutStyle != null && layoutStyle.equalsIgnoreCase("radioGroup")) {
                                // firstSelection starts true and is set false once a default is
                                // checked; the listener receives the same array.
                                boolean[] firstSelection = new boolean[]{true};
                                RadioGroup radioGroup = new RadioGroup(getActivity(messageAdapter));
                                Iterator entryIterator = valuesByLabel.entrySet().iterator();
                                int buttonIndex = 0;
                                while (entryIterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entryIterator.next();
                                    RadioButton radioButton = new RadioButton(getActivity(messageAdapter));
                                    radioButton.setText((CharSequence) entry.getKey());
                                    radioButton.setTextAlignment(5);
                                    // Generated ids let the default be found again by label
                                    // through buttonIds.
                                    radioButton.setId(View.generateViewId());
                                    radioButton.setEnabled(enabled);
                                    radioButton.setTextColor(Color.parseColor(enabled ? "#161513" : "#80161513"));
                                    buttonIds.put((String) entry.getKey(), radioButton.getId());
                                    int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
                                    int[] colors = {Color.parseColor("#161513"), Color.parseColor("#80161513")};
                                    radioButton.setButtonTintList(new ColorStateList(states, colors));
                                    ViewGroup.MarginLayoutParams radioParams = new LinearLayoutCompat.LayoutParams(-2, -1);
                                    radioParams.setMargins(0, (int) getResources(messageAdapter).getDimension(2131165213), 0, 0);
                                    radioGroup.addView(radioButton, buttonIndex, radioParams);
                                    buttonIndex++;
                                }
                                SelectionValidator radioValidator = new SelectionValidator(this, singleSelect, errorText,
                                        errorLayout, 1);
                                // The listener is attached before the default is checked, so
                                // checking the default does reach it, with firstSelection already
                                // false.
                                radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, valuesByLabel,
                                        singleSelect, form, message, inputField, isActive, formValues, submitAction,
                                        firstSelection, radioValidator));
                                if (selectedValue != null) {
                                    if (labelsByValue.containsKey(selectedValue)) {
                                        firstSelection[0] = false;
                                        ((RadioButton) radioGroup.findViewById((Integer) buttonIds.get(labelsByValue.get(selectedValue))))
                                                .setChecked(true);
                                        validateField(null, inputField, errorText, errorLayout);
                                    } else {
                                        errorText.setText(validationMessage);
                                        errorLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                ViewGroup.MarginLayoutParams groupParams = new LinearLayoutCompat.LayoutParams(-1, -2);
                                groupParams.setMargins(-20, 0, 0, 0);
                                fieldLayout.addView(radioGroup, groupParams);
                                validator = radioValidator;
                            } else {
                                // The spinner lists the labels plus one trailing empty item, and
                                // HintSpinnerAdapter also gets the placeholder.
                                boolean[] firstSelection = {false};
                                Spinner spinner = new Spinner(getActivity(messageAdapter));
                                FieldValidator spinnerValidator = new FieldValidator(this, spinner, singleSelect, errorText,
                                        errorLayout, 4);
                                ArrayList spinnerItems = new ArrayList<>(valuesByLabel.keySet());
                                spinnerItems.add("");
                                HintSpinnerAdapter spinnerAdapter = new HintSpinnerAdapter(getActivity(messageAdapter),
                                        spinnerItems, placeholder);
                                spinnerAdapter.setDropDownViewResource(2131558926);
                                spinner.setAdapter(spinnerAdapter);
                                SpinnerSelectionListener selectionListener = new SpinnerSelectionListener(this, valuesByLabel,
                                        singleSelect, firstSelection, spinner, errorText, errorLayout, form, message,
                                        inputField, isActive, formValues, submitAction, spinnerValidator);
                                spinner.setOnItemSelectedListener(selectionListener);
                                // Without a default, the selection is set to position getCount()
                                // of the adapter; with one, to the position of its label.
                                if (selectedValue == null) {
                                    firstSelection[0] = false;
                                    spinner.setSelection(spinnerAdapter.getCount());
                                } else if (labelsByValue.containsKey(selectedValue)) {
                                    firstSelection[0] = false;
                                    spinner.setSelection(spinnerAdapter.getPosition((String) labelsByValue.get(selectedValue)));
                                } else {
                                    errorText.setText(validationMessage);
                                    errorLayout.setVisibility(View.VISIBLE);
                                }
                                spinner.setEnabled(enabled);
                                spinner.setBackground(getResources(messageAdapter).getDrawable(2131231486));
                                spinner.setAlpha(alpha);
                                fieldLayout.addView(spinner);
                                validator = spinnerValidator;
                            }
                            break;
                        }
                        case 7: {
                            ToggleField toggleField = (ToggleField) field;
                            String onValue = toggleField.getOnValue();
                            String offValue = toggleField.getOffValue();
                            // firstChange is cleared when a default exists, before the switch
                            // state is set.
                            boolean[] firstChange = {true};
                            String defaultToggle = toggleField.getDefaultValue();
                            Switch toggle = new Switch(getActivity(messageAdapter));
                            updateFieldValue(form, message, inputField, formValues, submitAction, false, null);
                            toggle.setEnabled(enabled);
                            // The listener is attached before the default is applied.
                            // setChecked(false) on an unchecked switch reports no change, while
                            // setChecked(true) does.
                            toggle.setOnCheckedChangeListener(new ToggleChangeListener(this, offValue, onValue, toggleField,
                                    toggle, form, message, inputField, isActive, formValues, submitAction, firstChange));
                            if (!TextUtils.isEmpty(defaultToggle)) {
                                firstChange[0] = false;
                                if (defaultToggle.equalsIgnoreCase(onValue)) {
                                    toggle.setChecked(true);
                                } else {
                                    toggle.setChecked(false);
                                }
                            }
                            LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(-2, -1);
                            fieldLayout.addView(toggle, toggleParams);
                            // Any entry under the toggle's name is removed after setup, so
                            // formValues holds nothing for it when the bind ends.
                            if (formValues.has(fieldName)) {
                                formValues.remove(fieldName);
                            }
                            // Toggles have no validator and are left out of the validators list.
                            validator = null;
                            break;
                        }
                        default:
                            validator = null;
                            break;
                    }

                    errorLayout.addView(errorIcon);
                    errorLayout.addView(errorText);
                    fieldLayout.addView(errorLayout);
                    fieldLayout.setVisibility(View.VISIBLE);
                    // Each field is (contentWidth − one dimension − (columns − 1) gaps) / columns
                    // wide. With 1000 px, a 60 px dimension, 2 columns and a 40 px gap, that is
                    // (1000 − 60 − 40) / 2 = 450 px.
                    int fieldWidth = (contentWidth - (int) getResources(messageAdapter).getDimension(2131165203)
                            - (columns - 1) * (int) getResources(messageAdapter).getDimension(2131165191)) / columns;
                    ViewGroup.MarginLayoutParams fieldParams = new LinearLayout.LayoutParams(fieldWidth, -2);
                    fieldParams.setMargins((int) getResources(messageAdapter).getDimension(2131165216), 0,
                            (int) getResources(messageAdapter).getDimension(2131165216), 0);
                    rowLayout.addView(fieldLayout, fieldParams);
                    // A row is complete when it holds the set number of columns or the last field was added.
                    if ((inputIndex + 1) % columns == 0 || fieldIndex + 1 == fields.size()) {
                        rowLayout.setVisibility(View.VISIBLE);
                        locationLayout.addView(rowLayout, rowParams);
                        rowLayout = new LinearLayout(getActivity(messageAdapter));
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    }
                    // Only non-null validators are collected for the submit handler.
                    if (validator != null) {
                        validators.add(validator);
                    }
                }

                // Adds a partial row left over when the last entries of fields are not input
                // fields, because the in-loop test then never saw fieldIndex reach the end.
                if (rowLayout.getChildCount() > 0) {
                    rowLayout.setVisibility(View.VISIBLE);
                    locationLayout.addView(rowLayout, rowParams);
                }
                formErrorLayout.addView(formErrorIcon);
                formErrorLayout.addView(formErrorText);
                formErrorLayout.setBackground(getResources(messageAdapter).getDrawable(2131231741));
                ViewGroup.MarginLayoutParams errorParams = new LinearLayout.LayoutParams(-1, -2);
                errorParams.setMargins((int) getResources(messageAdapter).getDimension(2131165191),
                        (int) getResources(messageAdapter).getDimension(2131165191),
                        (int) getResources(messageAdapter).getDimension(2131165191),
                        (int) getResources(messageAdapter).getDimension(2131165216));
                // The form error sits below the field rows and above the submit pills.
                locationLayout.addView(formErrorLayout, errorParams);
                // Other actions get a separator row and their own pill group under the submit
                // pills.
                boolean hasOtherActions = remainingActions.size() > 0;
                ViewGroup.MarginLayoutParams submitParams = new LinearLayout.LayoutParams(-1, -2);
                submitParams.setMargins((int) getResources(messageAdapter).getDimension(2131165191),
                        (int) getResources(messageAdapter).getDimension(2131165216),
                        (int) getResources(messageAdapter).getDimension(2131165191),
                        hasOtherActions ? (int) getResources(messageAdapter).getDimension(2131165216) : 0);
                // The submit group is added in every case, even when the form has no submit
                // action.
                locationLayout.addView(choiceChips, submitParams);
                if (hasOtherActions) {
                    locationLayout.addView(createRowLayout(), createMarginParams());
                    ViewGroup.MarginLayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
                    actionParams.setMargins((int) getResources(messageAdapter).getDimension(2131165191),
                            (int) getResources(messageAdapter).getDimension(2131165209),
                            (int) getResources(messageAdapter).getDimension(2131165191), 0);
                    locationLayout.addView(actionChips, actionParams);
                }
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                // b is true, so the footer step shapes formLayout.
                updateTitle(footerText, true, false, drawDivider);
                this.headerLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                dateLayout.setBackgroundColor(-1);
                dateLayout.setVisibility(View.VISIBLE);
                formContainer.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.VISIBLE);
            } else if (content instanceof RawContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;
                // Raw content shows the payload's string form as secondary-coloured text.
                addTextView(((RawContent) content).getPayload().toString(), attachmentLayout,
                        com.bumptech.glide.d.f(R.attr.oda_secondary_text_color, getActivity(messageAdapter)), -1);
                if (actions != null) {
                    addOptions(secondaryChipGroup, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                if (globalActions != null) {
                    addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    secondaryChipGroup.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                attachmentLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.VISIBLE);
                this.headerLayout.setVisibility(View.VISIBLE);
                refreshMediaDurations();
            } else if (content instanceof FileContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;
                FileContent file = (FileContent) content;
                String fileName = file.getFileName();
                if (!TextUtils.isEmpty(fileName)) {
                    // Supported files show the file name with a leading icon. Unsupported ones
                    // show a fixed resource string, and taps on textLayout pass the file url to
                    // HolderClickListener mode 2.
                    if (file.isSupported()) {
                        addTextView(fileName, attachmentLayout, com.bumptech.glide.d.f(R.attr.oda_attachment_text_color, getActivity(messageAdapter)),
                                2131232027);
                    } else {
                        addTextView(getResources(messageAdapter).getString(2131952784), attachmentLayout,
                                com.bumptech.glide.d.f(R.attr.oda_attachment_text_color, getActivity(messageAdapter)), -1);
                        textLayout.setOnClickListener(new HolderClickListener(this, file.getUrl(), 2));
                    }
                    attachmentLayout.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.VISIBLE);
                    this.headerLayout.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof LocationContent) {
                ((ConstraintLayout.LayoutParams) this.headerLayout.getLayoutParams()).matchConstraintMaxWidth = bubbleMaxWidth;
                Location location = ((LocationContent) content).getLocation();
                if (location != null) {
                    if (getSettings(messageAdapter) != null) {
                        // No map key is configured, so the static map is never shown.
                        if (!TextUtils.isEmpty((CharSequence) null)) {
                            attachmentTitle.setVisibility(View.GONE);
                            ImageView mapImage = new ImageView(getActivity(messageAdapter));
                            mapImage.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            mapImage.setBackgroundResource(2131232363);
                            int mapWidth = (int) Math.floor(getResources(messageAdapter).getDimension(2131165195));
                            int mapHeight = (int) Math.floor(getResources(messageAdapter).getDimension(2131165186));
                            String mapUrl = buildStaticMapUrl(messageAdapter, mapWidth, mapHeight, location);
                            loadMapImage(messageAdapter, location, mapUrl, mapImage);
                            attachmentLayout.addView(mapImage);
                            LinearLayout coordinatesLayout = new LinearLayout(getActivity(messageAdapter));
                            coordinatesLayout.setOrientation(LinearLayout.HORIZONTAL);
                            String coordinates = location.getLatitude() + ", " + location.getLongitude();
                            coordinatesLayout.addView(createTextView(messageAdapter, coordinates, true));
                            coordinatesLayout.addView(createMediaButton(coordinates, true));
                            attachmentLayout.addView(coordinatesLayout);
                        } else {
                            addTextView(buildLocationText(messageAdapter, location), attachmentLayout, 2131101050, -1);
                        }
                    } else {
                        addTextView(buildLocationText(messageAdapter, location), attachmentLayout, 2131101050, -1);
                    }
                    attachmentLayout.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.VISIBLE);
                    this.headerLayout.setVisibility(View.VISIBLE);
                    // Location actions follow a separator row inside attachmentLayout.
                    if (actions != null) {
                        attachmentLayout.addView(createRowLayout(), createMarginParams());
                        addOptions(actionChips, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                        attachmentLayout.addView(actionChips, buildLayoutParams());
                    }
                    if (globalActions != null) {
                        addOptions(secondaryChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                        footerLayout.setVisibility(View.VISIBLE);
                    }
                } else if (Log.isLoggable("O", 6)) {
                    Log.e("O", "Invalid location coordinates");
                }
            }

            // In timestamp mode 3, the date header appears when showDateHeader is set, and the row
            // bound with startTimer drives a repeating refresh.
            if (ResultCode.isEqual(getSettings(messageAdapter).timestampMode, 3)) {
                if (showDateHeader) {
                    contentLayout.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(DateFormatter.format(message.getDate()));
                }
                // The adapter holds one timer: any previous timer is cancelled before a new one is
                // made, so only the latest startTimer row is refreshed.
                if (startTimer) {
                    Timer timer = messageAdapter.refreshTimer;
                    if (timer != null) {
                        timer.cancel();
                        messageAdapter.refreshTimer = null;
                    }
                    messageAdapter.refreshTimer = new Timer();
                    // DelayedTask mode 2 runs at once and then every 10 000 ms on the Timer's own
                    // thread.
                    messageAdapter.refreshTimer.schedule(new DelayedTask(this, message, 2), 0L, 10000L);
                    this.hintText.setVisibility(View.VISIBLE);
                    extraLayout.setVisibility(View.VISIBLE);
                    // Returning here skips the mode 2 handling below.
                    return;
                }
                // Rows that do not drive the timer clear hintText and hide pickerImage.
                this.hintText.setText(null);
                pickerImage.setVisibility(View.GONE);
                return;
            }
            if (ResultCode.isEqual(getSettings(messageAdapter).timestampMode, 2)) {
                // Only the last message of a group of bot messages shows its time.
                if (position != getMessages(messageAdapter).size() - 1) {
                    int nextPosition = 1 + position;
                    // A next BOT message dated less than 10 s after this one hides this row's
                    // time. The difference is signed, so a next BOT message dated earlier also
                    // counts.
                    if (((ChatMessage) getMessages(messageAdapter).get(nextPosition)).getSource().equalsIgnoreCase("BOT")
                            && ((ChatMessage) getMessages(messageAdapter).get(nextPosition)).getDate().getTime()
                            - message.getDate().getTime() < 10000L) {
                        return;
                    }
                }
                extraLayout.setVisibility(View.VISIBLE);
                this.hintText.setVisibility(View.VISIBLE);
                this.hintText.setText(DateFormatter.format(message.getDate()));
            }
        } catch (Exception exception) {
            if (Log.isLoggable("O", 6)) {
                Log.e("O", "Error in binding data.");
                exception.printStackTrace();
            }
        }
    }

    /**
     * Adds one chip for a chosen option. It inflates R.layout.oda_choice_layout, shows str in its
     * text view, appends obj to the JSONArray under prompt.name in jSONObject, removes str from
     * arrayAdapter and wires the chip's delete button. The inner R.id.linear_layout view, not the
     * inflated root, is what goes into chipGroup.
     */
    public final void addSelectedChoice(final ChatMessage message, final EditFormContent reply, final MultiSelectField prompt, final ArrayAdapter arrayAdapter, final String str, final Object obj, final JSONObject jSONObject, final SubmitAction answer, final ChipGroup chipGroup, final boolean readOnly, final TextView textView2, final LinearLayout linearLayout, final TextView textView3, final boolean iconRight, final LinearLayout errorLayout) {
        final View choiceView = ((LayoutInflater) this.messageAdapter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.oda_choice_layout, null);
        final LinearLayout layout2 = (LinearLayout) choiceView.findViewById(R.id.linear_layout);
        layout2.setGravity(Gravity.START);
        final TextView textView4 = (TextView) choiceView.findViewById(R.id.chip_text);
        textView4.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        final ImageButton imageButton = (ImageButton) choiceView.findViewById(R.id.delete_chip_button);
        String key = prompt.name;
        textView4.setText(str);
        // The JSONArray under the field's name is created on first use, and later choices append
        // to it, so values keep the order they were chosen in.
        if (!jSONObject.has(key)) {
            final JSONArray array = new JSONArray();
            try {
                jSONObject.put(key, array);
                // put stores the array itself, so optJSONArray returns the same instance and obj
                // lands in it. A JSONException is only logged.
                jSONObject.optJSONArray(key).put(obj);
            } catch (JSONException e) {
                Log.e("O", "Error occurred while adding value in JSON object");
            }
        } else {
            jSONObject.optJSONArray(key).put(obj);
        }
        // readOnly stops defaults from auto-submitting. A chosen value auto-submits only when the
        // field has autoSubmit and validateField passes on the box, error text and error layout
        // given here.
        if (!readOnly && prompt.autoSubmit && this.validateField(errorLayout, prompt, textView2, linearLayout)) {
            this.submitPartialForm(reply, message, jSONObject, answer, key);
        }
        // The label leaves the adapter, so it cannot be chosen twice.
        arrayAdapter.remove(str);
        // The delete listener receives iconRight (the editable form's enabled flag), the inflated
        // view, the adapter, the label view, the shared values and key, the field and form data,
        // and the box, error and hint views.
        imageButton.setOnClickListener(new ChoiceClickListener(this, iconRight, choiceView, arrayAdapter, textView4, jSONObject, key, prompt, reply, message, errorLayout, textView2, linearLayout, chipGroup, textView3));
        chipGroup.addView(layout2);
    }

    /**
     * Builds one option pill in cg: a horizontal layout with an optional image and a bold label.
     * Its click goes to ItemClickListener mode 8 with callback and option. Callers pass
     * pastActionsMode as str and the active flag as restrictToSelection; the flags below decide
     * enablement, background and group spacing.
     */
    public final void addOption(final ChipGroup cg, final Option option, final String str, final boolean restrictToSelection, final boolean selected, final boolean highlighted, final boolean withShadow, final boolean disabled, final int spacingMode, @Nullable final ActionCallback callback, boolean overrideEnablement) {
        final LinearLayout optionLayout = new LinearLayout(this.messageAdapter.activity);
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        optionLayout.setElevation(1.0F);
        final boolean enabled;
        // A pill marked disabled is turned off unless overrideEnablement is true. The editable
        // form passes its enabled flag there, so an enabled form still reaches the rules below.
        if (disabled && !overrideEnablement) {
            enabled = false;
        } else {
            final SelectionState selectionState = this.messageAdapter.helper;
            // Past messages, and active ones whose helper does not allow all, ask isActionVisible.
            // An active message whose helper allows all, or that has no helper, is enabled
            // outright.
            if (selectionState != null && !selectionState.allowAll || !restrictToSelection) {
                enabled = this.isActionVisible(str, option);
            } else {
                enabled = true;
            }
        }
        optionLayout.setEnabled(enabled);
        final androidx.fragment.app.FragmentActivity context = this.messageAdapter.activity;
        // Selected or highlighted pills share one background. Plain pills get the shadowed or the
        // bordered background, depending on withShadow.
        if (!selected && !highlighted) {
            if (withShadow) {
                optionLayout.setBackground(k1_2.p(R.drawable.orange_round_corner_with_shadow, context));
            } else {
                optionLayout.setBackground(k1_2.p(R.drawable.blue_round_corner_with_border, context));
            }
        } else {
            optionLayout.setBackground(k1_2.p(R.drawable.orange_round_corner, context));
        }
        // An image is added before the label only when imageUrl has text. It is loaded with
        // placeholder and error drawables, tagged with the activity, and scaled center-inside.
        final boolean isEmpty = TextUtils.isEmpty(option.imageUrl);
        if (!isEmpty) {
            final View imageView = new ImageView(context);
            imageView.setContentDescription(null);
            final ImageRequestCreator request = this.messageAdapter.imageLoader.load(option.imageUrl);
            request.placeholder(R.drawable.oda_icon_placeholder);
            request.error(R.drawable.oda_icon_error);
            request.tag(context);
            request.deferred = true;
            final ImageRequestBuilder options = request.data;
            if (options.centerCrop) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            options.centerInside = true;
            request.into((ImageView)imageView, null);
            optionLayout.addView((View)imageView);
        }
        final TextView textView5 = new TextView(context);
        textView5.setText(option.label);
        textView5.setTextSize(16.0F);
        final Resources resources = this.messageAdapter.resources;
        textView5.setHighlightColor(resources.getColor(R.color.text_highlight));
        final int textColor;
        // The label colour comes from the button text attribute when enabled, and from the
        // disabled text attribute otherwise.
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
        // Padding is the same dimension on all sides, except that with an image one side gets a
        // different dimension: the right when d.g(context) is true, the left when it is false.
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
        // Each pill gets its own listener instance. The callback is null except for editable-form
        // submit pills.
        optionLayout.setOnClickListener((View.OnClickListener)new ItemClickListener(this, callback, option, 8));
        cg.addView(optionLayout);
        // Spacing mode 0 leaves the group's spacing and visibility untouched, so callers show the
        // group themselves.
        if (spacingMode == 0) {
            return;
        }
        cg.setChipSpacingVertical((int)resources.getDimension(R.dimen.margin_prompt));
        if (ResultCode.isEqual(spacingMode, 2)) {
            // Mode 2 sets the horizontal spacing to the whole screen width, so no two pills fit on
            // one line and each takes its own row. The group is then shown.
            cg.setChipSpacingHorizontal(MessageAdapter.getScreenWidth(this.messageAdapter));
        }
        cg.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a pill for each option with a non-empty label, passing the style flags through
     * unchanged, with no callback, disabled false and no override. Options with empty labels are
     * skipped.
     */
    public final void addOptions(final ChipGroup chipGroup, final List<Option> optionList, final String str, final boolean restrictToSelection, final boolean selected, final boolean highlighted, final boolean withShadow, final int spacingMode) {
        final Iterator<Option> iterator = optionList.iterator();
        while (iterator.hasNext()) {
            final Option option = iterator.next();
            if (TextUtils.isEmpty(option.label)) {
                continue;
            }
            this.addOption(chipGroup, option, str, restrictToSelection, selected, highlighted, withShadow, false, spacingMode, null, false);
        }
    }

    /**
     * Adds a selectable 16 sp text view to linearLayout in defaultColor, with an optional leading
     * icon. Links are handled by the adapter's linkifyText in link mode 2, and by autolink mask 15
     * (web, email, phone and map) otherwise.
     */
    public final void addTextView(@NonNull final String text, final LinearLayout linearLayout, int defaultColor, final int iconRes) {
        final TextView messageTextView = new TextView(this.messageAdapter.activity);
        messageTextView.setLinkTextColor(com.bumptech.glide.d.f(R.attr.oda_bot_text_link_textcolor, this.messageAdapter.activity));
        messageTextView.setTextColor(defaultColor);
        messageTextView.setTextSize(16.0f);
        // defaultColor is reused as the −1 sentinel once the text colour has been applied, so an
        // iconRes of −1 adds no icon.
        defaultColor = -1;
        final MessageAdapter adapter = this.messageAdapter;
        final Resources resources = adapter.resources;
        messageTextView.setMinHeight(resources.getDimensionPixelSize(R.dimen.divider_height));
        messageTextView.setTextIsSelectable(true);
        if (ChatSettings.getInstance().linkMode == 2) {
            messageTextView.setText(text);
            MessageAdapter.linkifyText(adapter, messageTextView);
        }
        else {
            final LinkPattern pattern = ConversationActivity.linkPattern;
            messageTextView.setAutoLinkMask(15);
            messageTextView.setText(text);
        }
        messageTextView.setHighlightColor(resources.getColor(R.color.text_highlight));
        messageTextView.setLineSpacing(0.0f, 1.25f);
        // Any other iconRes becomes a start drawable, with padding from a dimension resource.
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
     * Adds a generic attachment card. A box with a tinted attach icon sends taps to
     * ActionClickListener mode 0 with str. Below it is a row with str as single-line text and,
     * when shouldShowShareBtn is set, a share button that uses ActionClickListener mode 1.
     */
    public final void addPlainCard(final String str, final LinearLayout linearLayout, boolean shouldShowShareBtn) {
        final Context context = messageAdapter.activity;
        ImageView imageView = new ImageView(context);
        final Resources resources = messageAdapter.resources;

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                (int) Math.floor(resources.getDimension(2131165208)), (int) Math.floor(resources.getDimension(2131165208)));
        layoutParams3.gravity = Gravity.CENTER;
        layoutParams3.topMargin = (int) Math.floor(resources.getDimension(2131165202));

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setColorFilter(com.bumptech.glide.d.f(R.attr.sendBackgroundColor, context));

        imageView.setImageResource(R.drawable.attach_icon);
        final LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // The box has a fixed height, and its width is a dimension resource capped at
        // bubbleMaxWidth, so the bind's widths must already be computed. A 900 px bound caps a
        // 1000 px dimension at 900.
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(Math.min((int) Math.floor(resources.getDimension(2131165197)), this.bubbleMaxWidth), (int) Math.floor(resources.getDimension(2131165184)));
        layoutParams4.gravity = 17;
        linearLayout2.setBackgroundResource(R.drawable.white_round_corner_with_orange_stroke);
        linearLayout2.setOnClickListener((View.OnClickListener)new ActionClickListener(this, str, 0));
        linearLayout2.addView((View)imageView, (ViewGroup.LayoutParams)layoutParams3);
        linearLayout2.setContentDescription(resources.getString(R.string.preview_attachment));
        linearLayout.addView((View)linearLayout2, (ViewGroup.LayoutParams)layoutParams4);
        final LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        // Weight sum 3: the text takes weight 2 and the share button weight 1.
        linearLayout3.setWeightSum(3.0f);
        final TextView textView = new TextView(context);
        final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams5.weight = 2.0f;
        layoutParams5.gravity = 17;
        layoutParams5.leftMargin = (int)resources.getDimension(2131165191);
        layoutParams5.rightMargin = (int)resources.getDimension(2131165191);
        textView.setTextColor(com.bumptech.glide.d.f(R.attr.oda_multiline_text, context));
        textView.setText((CharSequence)str);
        // Long names stay on one line and end with an ellipsis.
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
            // From API level 26 the tooltip is set directly; older devices go through
            // TooltipCompat.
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
     * Adds one square numbered option per non-empty label to actionChips. When b is set,
     * every option keeps the plain background and full opacity.
     */
    public final void addNumberedOptions(final String str, final String s, final List<Option> list, final boolean b) {
        // size counts every option, including ones skipped for empty labels, and bounds the answer
        // pattern below.
        final int size = list.size();
        boolean isFirst = true;
        final Iterator<Option> iterator = list.iterator();
        int count = 0;
        while (true) {
            while (iterator.hasNext()) {
                Option option = iterator.next();
                if (TextUtils.isEmpty(option.label)) {
                    continue;
                }
                // isFirst marks the first drawn option, which gets a different start margin.
                if (count != 0) {
                    isFirst = false;
                }
                else {
                    isFirst = true;
                }
                final LinearLayout linearLayout = new LinearLayout(messageAdapter.activity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setElevation(1.0F);
                final String label = option.label;
                final Object[] args = { String.valueOf((Object)label) };
                final Context activity2 = this.messageAdapter.activity;
                linearLayout.setContentDescription((CharSequence)activity2.getString(R.string.numbered_option_content_desc, (Object[])args));
                final SelectionState selectionState = messageAdapter.helper;
                // The same enablement rule as addOption: isActionVisible decides, unless the
                // message is active and the helper allows all or is absent.
                final boolean enabled = (selectionState != null && !selectionState.allowAll || !b) ? this.isActionVisible(str, option) : true;
                linearLayout.setEnabled(enabled);
                if (!b) {
                    // Options up to the chosen number are tinted, the rest are dimmed
                    if (!TextUtils.isEmpty((CharSequence)s) && s.matches("[1-" + size + "]") && Integer.parseInt(label) <= Integer.parseInt(s)) {
                        // mutate gives this view its own drawable state, so the tint does not
                        // carry over to other uses of the same resource.
                        final Drawable mutate = activity2.getDrawable(R.drawable.numbered_option_bkg).mutate();
                        final TypedValue typedValue = new TypedValue();
                        activity2.getTheme().resolveAttribute(R.attr.oda_numbered_option_tint, typedValue, true);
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
                // The click goes to ui.OptionClickListener mode 3 with this holder and the option.
                linearLayout.setOnClickListener((View.OnClickListener)new ui.OptionClickListener(3, BotMessageViewHolder.this, option));
                final Resources resources = messageAdapter.resources;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) Math.floor(resources.getDimension(2131165199)),
                        (int) Math.floor(resources.getDimension(2131165199)));
                // The option is square, sized from one dimension. The first option gets one start
                // margin and later options another.
                int leftMargin = (int) Math.floor(resources.getDimension(
                        isFirst ? 2131165187 : 2131165194
                ));
                layoutParams.setMargins(
                        leftMargin,
                        (int) Math.floor(resources.getDimension(2131165209)),
                        0,
                        (int) Math.floor(resources.getDimension(2131165216))
                );
                actionChips.addView((View)linearLayout, (ViewGroup.LayoutParams)layoutParams);
                ++count;
            }
            return;
        }
    }

    /**
     * Sets the footer text and the final bubble shape. s is the footer text, b picks formLayout
     * over textLayout, b2 picks the footer's top margin, and b3 is drawDivider from bindMessage.
     * In every non-form case, textLayout's background chosen earlier by grouping is replaced here.
     */
    public final void updateTitle(final String s, final boolean b, final boolean b2, final boolean b3) {
        // With no footer and drawDivider set, the bubble gets applyBubbleShape with true for
        // forms, or bot_image_background_shape otherwise.
        if (TextUtils.isEmpty((CharSequence)s) && b3) {
            if (b) {
                this.formLayout.applyBubbleShape((int) messageAdapter.resources.getDimension(2131165185), true);
            }
            else {
                this.textLayout.setBackgroundResource(R.drawable.bot_image_background_shape);
            }
        }
        else {
            // With footer text, the footer takes bot_image_background_shape when drawDivider is
            // set and bot_bkg_shape when it is not. In this branch the bubble above gets
            // applyBubbleShape with false, or bot_bkg_shape.
            if (!TextUtils.isEmpty((CharSequence)s)) {
                final TextView hintView = this.footerText;
                hintView.setText((CharSequence)s);
                hintView.setVisibility(View.VISIBLE);
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)hintView.getLayoutParams();
                int n;
                // Cards use R.dimen.margin_prompt as the footer's top margin; other content uses a
                // different dimension.
                if (b2) {
                    n = (int)messageAdapter.resources.getDimension(R.dimen.margin_prompt);
                }
                else {
                    n = (int)messageAdapter.resources.getDimension(2131165201);
                }
                layoutParams.topMargin = n;
                if (b3) {
                    hintView.setBackgroundResource(R.drawable.bot_image_background_shape);
                }
                else {
                    hintView.setBackgroundResource(R.drawable.bot_bkg_shape);
                }
                if (ChatSettings.getInstance().linkMode == 2) {
                    MessageAdapter.linkifyText(this.messageAdapter, hintView);
                }
                // cardsLayout is switched on with any footer text.
                this.cardsLayout.setVisibility(View.VISIBLE);
            }
            if (b) {
                this.formLayout.applyBubbleShape((int) messageAdapter.resources.getDimension(2131165185), false);
            }
            else {
                this.textLayout.setBackgroundResource(R.drawable.bot_bkg_shape);
            }
        }
    }

    /**
     * array[0] gates the work and is cleared at the end. val receives the scroll amount, b says
     * whether the popup is below the anchor, view is the text view used for measuring, and array2
     * holds the popup width and height from showSearchPopup.
     */
    public final void positionPopup(final boolean[] array, final boolean b, final LinearLayout linearLayout, final int[] val, final TextView view, final PopupWindow popupWindow, final int[] array2) {
        // Runs only once per popup: scrolls the list so the popup fits, then places it
        if (array[0]) {
            final Rect rect = new Rect();
            // The visible display frame leaves out areas such as the soft keyboard, so the
            // above-anchor case measures the room the user can actually see.
            this.messageAdapter.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            final MessageAdapter currentActivity = this.messageAdapter;
            final Resources resources = currentActivity.resources;
            if (b) {
                final int[] location = new int[2];
                linearLayout.getLocationOnScreen(location);
                // Below the anchor, the list scrolls by the anchor's top minus two dimensions and
                // the view height, moving the content up by that amount.
                val[0] = location[1] - (int)resources.getDimension(R.dimen.margin_top_popup_text_view) - (int)resources.getDimension(2131165203) - view.getHeight();
                currentActivity.helper.getMessageList().scrollBy(0, val[0]);
                // The popup is then shifted left by half the anchor width plus one dimension,
                // keeping its stored size.
                popupWindow.update(-(linearLayout.getWidth() / 2) - (int)resources.getDimension(Dimens._5sdp), 0, array2[0], array2[1]);
            }
            else {
                final int[] location2 = new int[2];
                view.getLocationOnScreen(location2);
                // Above the anchor, the amount is how far the view reaches past the visible frame,
                // plus two dimensions. With a 1800 px frame, the view's top at 1500, a height of
                // 100 and dimensions of 30 and 60, it is 100 − 300 + 90 = −110, and a negative
                // amount scrolls the list back toward its start.
                val[0] = view.getHeight() + (-(rect.height() - location2[1])) + (int)resources.getDimension(R.dimen.margin_top_popup_text_view) + (int)resources.getDimension(2131165206);
                currentActivity.helper.getMessageList().scrollBy(0, val[0]);
                final int[] location3 = new int[2];
                view.getLocationInWindow(location3);
                // After scrolling, x centres the popup on the anchor relative to the screen
                // centre, and y puts the popup's bottom one dimension below the view's bottom.
                final int n = location3[0] + linearLayout.getWidth() / 2 - MessageAdapter.getScreenWidth(currentActivity) / 2;
                final int n2 = location3[1] - array2[1] + view.getHeight() + (int)resources.getDimension(2131165209);
                popupWindow.update(n, n2, array2[0], array2[1]);
            }
            // Clearing the flag makes later calls return without moving anything.
            array[0] = false;
        }
    }

    // Returns true when the rule's value is valid; otherwise shows the error text and marks the field's border.
    public final boolean validateField(
            View field, FieldRule rule, TextView errorView, LinearLayout errorLayout) {

        // required ends up true when the value fails any check, and the method returns its
        // negation, so true means valid.
        boolean required = false;

        // A null rule skips every check and counts as valid, but the border and error layout below
        // are still updated.
        if (rule != null) try {

            int type = rule.type();

            boolean req = rule.required;

            // FieldTypeSwitch.cases maps the rule type's ordinal to the cases below. 1 casts to
            // StackTraceFilter for length and pattern checks, 2 to RangeRule, 3 to DateRule, 4 to
            // TimeRule, 6 to FileRule and 7 to Prompt; any other case, such as 5, checks nothing.
            switch (FieldTypeSwitch.cases[ResultCode.ordinal(type)]) {
                case 1: {
                    StackTraceFilter sRule = (StackTraceFilter) rule;
                    int minLength = sRule.minLength;
                    int maxLength = sRule.maxLength;
                    String value = sRule.value;

                    // An empty value fails only when the rule is required; an empty optional value
                    // passes without further checks.
                    if(TextUtils.isEmpty(value) && req) {
                        required = true;
                    } else {
                        if(!TextUtils.isEmpty(value)) {
                            int length = value.length();
                            // A bound of 0 means no limit. With min 3 and max 10, both "ab" and an
                            // 11-character value fail.
                            if (minLength != 0 && length < minLength) {
                                required = true;
                            } else if (maxLength != 0 && length > maxLength) {
                                required = true;
                            }

                            String regexp = sRule.pattern;

                            // The pattern must match the whole value. A pattern that does not
                            // compile throws, and the catch below turns that into an early return.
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

                    // Double.MIN_VALUE marks an unset number, which fails only when the rule is
                    // required.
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

                    // The value must be year-month-day with a four-digit year before it is
                    // compared part by part with the bounds.
                    Pattern datePattern = Pattern.compile("^\\d{4}\\-(0[1-9]|1[012])\\-(0[1-9]|[12][0-9]|3[01])$");

                    if(TextUtils.isEmpty(value) && req) {
                        required = true;
                    } else {
                        if (!TextUtils.isEmpty(value)) {
                            if(!datePattern.matcher(value).matches()) {
                                required = true;
                            } else {
                                // min and max are split on "-" the same way, so they also need
                                // three numeric parts, or parsing throws into the catch.
                                String[] parts = value.split("-");
                                int year = Integer.parseInt(parts[0]);
                                int month = Integer.parseInt(parts[1]);
                                int day = Integer.parseInt(parts[2]);

                                if(!TextUtils.isEmpty(min)) {
                                    String[] minDate = min.split("-");
                                    int minYear = Integer.parseInt(minDate[0]);
                                    int minMonth = Integer.parseInt(minDate[1]);
                                    int minDay = Integer.parseInt(minDate[2]);

                                    // Comparison goes by year, then month, then day: a value in
                                    // the same year and month as min but one day earlier fails.
                                    if (year < minYear ||
                                            (year == minYear && month < minMonth) ||
                                            (year == minYear && month == minMonth && day < minDay)) {
                                        required = true;
                                    }
                                }

                                if(!TextUtils.isEmpty(max)) {
                                    String[] maxDate = max.split("-");
                                    int maxYear = Integer.parseInt(maxDate[0]);
                                    int maxMonth = Integer.parseInt(maxDate[1]);
                                    int maxDay = Integer.parseInt(maxDate[2]);

                                    // max mirrors the min check, so a value equal to either bound
                                    // passes.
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

                    // Time rules share the empty-value rule used for text and dates: an empty
                    // value fails only when required.
                    if(TextUtils.isEmpty(value) && req) {
                        required = true;
                    } else {
                        // A value in another format is not range-checked.
                        if (!TextUtils.isEmpty(value) && pattern.matcher(value).matches()) {
                            String[] parts = value.split(":");
                            int hour = Integer.parseInt(parts[0]);
                            int minute = Integer.parseInt(parts[1]);

                            if (!TextUtils.isEmpty(min)) {
                                String[] minTime = min.split(":");
                                int minHour = Integer.parseInt(minTime[0]);
                                int minMinute = Integer.parseInt(minTime[1]);

                                // With min 9:30, a value of 9:15 fails and 9:30 passes. Bounds
                                // must be hour:minute, or parsing throws into the catch.
                                if (hour < minHour || (hour == minHour && minute < minMinute))
                                    required = true;
                            }

                            if (!TextUtils.isEmpty(max)) {
                                String[] maxTime = max.split(":");
                                int maxHour = Integer.parseInt(maxTime[0]);
                                int maxMinute = Integer.parseInt(maxTime[1]);

                                // max mirrors min, so with max 17:00 a value of 17:00 passes and
                                // 17:01 fails.
                                if (hour > maxHour || (hour == maxHour && minute > maxMinute))
                                    required = true;
                            }
                        }
                    }

                    break;
                }

                case 6: {
                    FileRule fRule = (FileRule) rule;
                    // File rules fail only when no file is attached and the field is required.
                    if (fRule.file == null && req)
                        required = true;
                    break;
                }

                case 7: {
                    Prompt prompt = (Prompt) rule;
                    JSONArray items = prompt.choices;

                    // Choice rules fail when the choices array is null or empty and the field is
                    // required.
                    if (items == null || items.length() == 0) {
                        if(req)
                            required = true;
                    }

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return !required;
        }

        // Finds the border to recolour. A Spinner's border is the R.id.borderDrawable layer of its
        // LayerDrawable background; any other view's background must itself be a GradientDrawable;
        // a null view has no border.
        GradientDrawable drawable = null;
        try {
            if(field != null)
                if(field instanceof Spinner)
                    drawable = (GradientDrawable)
                            ((LayerDrawable) field.getBackground()).findDrawableByLayerId(R.id.borderDrawable);
            else {
                drawable = (GradientDrawable) field.getBackground();
                // mutate gives this view its own drawable state, so changing the stroke does not
                // alter other views built from the same resource.
                drawable.mutate();
            }
        } catch (Exception e) {
            // A background of another type throws here, and the method returns its result without
            // showing any errors.
            e.printStackTrace();
            return !required;
        }

        // On failure, the rule's message, or the generic error_input string when it is empty, is
        // shown, and the border is stroked in the error colour.
        if(required) {
            try {
                // Without error views, the method reports invalid and shows nothing.
                if (errorLayout == null || errorView == null)
                    return false;
                String message = rule.message;
                errorView.setText(TextUtils.isEmpty(message) ? messageAdapter.resources.getString(R.string.error_input) : message);
                errorLayout.setVisibility(View.VISIBLE);
                if(drawable != null)
                    drawable.setStroke((int) messageAdapter.resources.getDimension(R.dimen.broder),
                            Color.parseColor("#b33127"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On success, the error layout is hidden and the border returns to the neutral stroke.
            // A null errorLayout throws here; the exception is printed and the border is left as
            // it was.
            try {
                errorLayout.setVisibility(View.GONE);
                if(drawable != null)
                    drawable.setStroke((int) messageAdapter.resources.getDimension(R.dimen.broder),
                            Color.parseColor("#80161513"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return !required;
    }

    /**
     * Decides whether an option stays enabled under the past-actions mode type. A null mode
     * returns false; "all" returns false; "none" returns false unless the helper is enabled;
     * "postback" returns false for action types 1, 4 and 7; any other mode returns true.
     * messageAdapter.helper must be non-null whenever type is not null.
     */
    public final boolean isActionVisible(String type, Option action) {
        int actionType = action.type;
        if(type != null) {
            if(!(messageAdapter.helper.enabled) && "none".equals(type))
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
     * Wrap-content params with R.dimen.margin on the sides and R.dimen.marginSm above and below,
     * used when adding actionChips.
     */
    public final LinearLayout.LayoutParams buildLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) messageAdapter.resources.getDimension(R.dimen.margin), (int) messageAdapter.resources.getDimension(R.dimen.marginSm),
                (int) messageAdapter.resources.getDimension(R.dimen.margin), (int) messageAdapter.resources.getDimension(R.dimen.marginSm));
        return params;
    }

    /**
     * Shows message, the paging text, in errorText as dark text on white and makes the header
     * layout visible. An empty message sets the view's height to R.dimen.margin instead, leaving a
     * blank spacer.
     */
    public final void showMessage(String message) {
        if(!TextUtils.isEmpty(message))
            errorText.setText(message);
        else
            errorText.setHeight((int) messageAdapter.resources.getDimension(R.dimen.margin));
        errorText.setBackgroundColor(Color.parseColor("#FFFFFF"));
        errorText.setTextColor(Color.parseColor("#161513"));
        errorText.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Full-width params with the height of R.dimen.broder, weight 0 and card margins, used for the
     * separator rows made by createRowLayout.
     */
    public final LinearLayoutCompat.LayoutParams createMarginParams() {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) messageAdapter.resources.getDimension(R.dimen.broder),
                0
        );

        params.setMargins(
                (int) messageAdapter.resources.getDimension(R.dimen.card_margin),
                (int) messageAdapter.resources.getDimension(R.dimen.card_margin_sm),
                (int) messageAdapter.resources.getDimension(R.dimen.card_margin),
                (int) messageAdapter.resources.getDimension(R.dimen.card_margin_sm)
        );

        return params;
    }

    // Counts the fields drawn as text, the only kind the form rows show.
    private static int countTextFields(ArrayList fields) {
        int count = 0;
        for (Object item : fields) {
            if (TextField.isTextType(ExceptionFormatter.formFieldTypeName(((FieldItem) item).getType()))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns how many cards of R.dimen.card_width fit into the screen width minus twice
     * R.dimen.big_margin, and at least 1. With 1080 px, a 48 px margin and 300 px cards, that is
     * (1080 − 96) / 300 = 3. It returns 1 when there is no activity or the card width is 0.
     */
    public final int computeColumnCount() {
        int width = MessageAdapter.getScreenWidth(messageAdapter);
        if (messageAdapter.activity != null) {
            MessageAdapter.getScreenWidth(messageAdapter);
            DisplayMetrics metrics = messageAdapter.resources.getDisplayMetrics();
            float density = metrics.density;
            int padding = (int) (messageAdapter.resources.getDimension(R.dimen.big_margin) * 2.0F);
            int cardWidthPx = (int) messageAdapter.resources.getDimension(R.dimen.card_width);
            return cardWidthPx != 0 ? Math.max(1, (width - padding) / cardWidthPx) : 1;
        }
        return 1;
    }

    /**
     * Empties every container a bind can fill, including the two chip groups made in code.
     * Emptying attachmentLayout and locationLayout also detaches those chip groups, so the next
     * bind can add them again.
     */
    public final void clearViews() {
        tableContainer.removeAllViews();
        locationLayout.removeAllViews();
        actionChips.removeAllViews();
        choiceChips.removeAllViews();
        errorText.setText(null);
        senderNameText.setText(null);
        editFormLayout.removeAllViews();
        table.removeAllViews();
        attachmentLayout.removeAllViews();
        chipGroup.removeAllViews();
        secondaryChipGroup.removeAllViews();
        hintText.setText(null);
        headerText.setText(null);
        footerText.setText(null);
        // Both card lists lose their views and their adapters, so a reused row keeps no reference
        // to the previous card adapter.
        horizontalCards.removeAllViewsInLayout();
        horizontalCards.setAdapter(null);
        verticalCards.removeAllViewsInLayout();
        verticalCards.setAdapter(null);
        computeColumnCount();
    }
}
