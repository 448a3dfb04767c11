package app.chat.ui2;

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
import chatconfig.ChatConfigHolder;
import chatfiles.MediaExtensions;
import chatimages.ImageLoadCallback;
import chatmedia.Dimens;
import chatmedia.VideoPlayerHolder;
import chatmodel.ActionGroup;
import chatmodel.AttachmentMessage;
import chatmodel.ChatMessage;
import chatmodel.ChatPayloadBase;
import chatmodel.DatePickerField;
import chatmodel.FormField;
import chatmodel.FormSubmission;
import chatmodel.MultiSelectField;
import chatmodel.NumberInputField;
import chatmodel.ResultDetails;
import chatmodel.SingleSelectField;
import chatmodel.TextInputField;
import chatmodel.TimePickerField;
import chattooltips.TooltipHelper;
import chatvalidation.FieldValidator;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import enumutil.Ordinals;
import imageloading.ImageRequestBuilder;
import imageloading.ImageRequestCreator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import oracle.cloud.bots.mobile.ui.adapter.CustomisableLinearLayout;
import oracle.cloud.bots.mobile.ui.adapter.HorizontalRecyclerView;
import strings.StringConcat;
import textutil.StringBuilders;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// View holder for messages sent by the bot.
public final class BotMessageViewHolder extends RecyclerView.ViewHolder {
    public int bubbleMaxWidth;
    public int contentWidth;
    public final MessageAdapter messageAdapter;
    public final ConstraintLayout contentLayout;
    public final TextView statusText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bubbleLayout;
    public final LinearLayout textLayout;
    public final LinearLayout attachmentLayout;
    public final ChipGroup actionChips;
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
    public final ReportSearchListener audioPlayer;
    public final VideoPlayerHolder videoPlayer;
    public final ImageButton leftActionButton;
    public final ImageButton rightActionButton;
    public final ConstraintLayout leftActionLayout;
    public final ConstraintLayout rightActionLayout;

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
        // Activity is captured here and reused for the play button drawable and the video player
        // below.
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
        // Corner family 0 is CornerFamily.ROUNDED, which rounds all four avatar corners by the
        // given dimension.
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
        // This is a static field, so every new holder points all ReportSearchListener instances at
        // the adapter's shared holder list.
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
        // Hour 13 becomes 1 PM, 12 stays 12 PM, 0 becomes 12 AM and 11 stays 11 AM. Neither
        // argument is range-checked.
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
        return new StringBuilder()
                .append(hour > 9 ? (Object) Integer.valueOf(hour) : (Object) android.support.v4.media.session.a_2.g(hour, "0"))
                .append(":")
                .append(minute > 9 ? (Object) Integer.valueOf(minute) : (Object) android.support.v4.media.session.a_2.g(minute, "0"))
                .append(" ").append(suffix).toString();
    }

    /**
     * Adds a LinkSpan over the range of each existing URLSpan and keeps the original span. The
     * text is copied into a new SpannableString, and the view is given that copy.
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
        if (s.matches("^(?i)(https?)://.*$")) {
            view.setText(Html.fromHtml(StringBuilders.of("<a href= ", s, ">").append(s.replaceFirst("^(?i)(https?)://", ""))
                    .append("</a>").toString(), 0));
        } else {
            view.setText(s);
        }
        // Long text is cut to one line with an ellipsis at the end, whichever branch ran.
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setSingleLine(true);
    }

    /**
     * Holders are recycled, so every optional part is set to GONE (8) before binding. The bubble
     * is the only view made VISIBLE (0) here.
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

    public final void refreshMediaDurations() {
        ReportSearchListener audioPlayer = this.audioPlayer;
        int duration = audioPlayer.duration;
        // The duration text is rewritten only when both duration and progress are non-zero.
        // Otherwise the player keeps whatever text it already shows.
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
     * Returns a weighted, borderless button. The alternate flag picks both the icon and the action
     * code, 2 or 3, passed to HolderClickListener.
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
        // setTooltipText exists only from API 26. Older versions use the helper.
        if (Build.VERSION.SDK_INT >= 26) {
            button.setTooltipText(resources.getString(2131952737));
        } else {
            TooltipHelper.setTooltip(button, resources.getString(2131952737));
        }
        TypedValue value = new TypedValue();
        // Resolves the theme's borderless ripple so the button shows touch feedback without a
        // filled background.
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
     * Builds a horizontal row with the themed background colour.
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

    public final void setHeaderText(View view, String s, boolean largeMargin) {
        // The cast needs view to sit directly inside a ConstraintLayout. Any other parent throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (!TextUtils.isEmpty(s)) {
            TextView header = this.headerText;
            header.setText(s);
            header.setVisibility(0);
            header.setTextIsSelectable(true);
            MessageAdapter adapter = messageAdapter;
            header.setHighlightColor(adapter.resources.getColor(2131101070));
            header.setBackgroundResource(2131232371);
            // Text mode 2 applies the adapter's text style to the header.
            if (ChatConfigHolder.getSettings().textMode == 2) {
                MessageAdapter.applyTextStyle(adapter, header);
            }
            // largeMargin picks the larger of the two top margins. The bottom margin is always
            // reset to 0.
            layoutParams.setMargins(layoutParams.getMarginStart(),
                    (int) Math.floor(adapter.resources.getDimension(largeMargin ? 2131165216 : 2131165201)), layoutParams.getMarginEnd(), 0);
            headerLayout.setVisibility(0);
        } else {
            // With empty text only the top margin is cleared. The header's visibility is not
            // touched here, so it stays as hideAllViews left it.
            layoutParams.setMargins(layoutParams.getMarginStart(), 0, layoutParams.getMarginEnd(), 0);
        }
        view.setLayoutParams(layoutParams);
    }

    // Shows a searchable list of options in a popup next to the anchor layout.
    public final void showSearchPopup(ArrayAdapter adapter, LinearLayout layout, boolean z, ChipGroup group, TextView view,
            HashMap map, ChatMessage message, ChatPayloadBase payload, ActionGroup actions, JSONObject fields,
            ResultDetails details, TextView view1, LinearLayout layout1, TextView view2, JSONArray[] arrays) {
        LinearLayout popupLayout = new LinearLayout(messageAdapter.activity);
        popupLayout.setOrientation(1);
        popupLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ListView listView = new ListView(messageAdapter.activity);
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0F));
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setBackgroundColor(messageAdapter.resources.getColor(2131101083));
        new LinearLayout(messageAdapter.activity).setBackgroundColor(Color.parseColor("#FFFFFF"));
        EditText searchField = new EditText(messageAdapter.activity);
        searchField.setHint("Search...");
        searchField.setSingleLine(true);
        searchField.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        searchField.setBackground(messageAdapter.resources.getDrawable(2131231478));
        searchField.setTextSize(16.0F);
        int maxRows = 5;
        // Alignment 5 is TEXT_ALIGNMENT_VIEW_START.
        searchField.setTextAlignment(5);
        // The search icon goes at the end unless the check returns true, in which case it goes at
        // the start.
        if (!com.bumptech.glide.d.g(messageAdapter.activity)) {
            searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232022, 0);
        } else {
            searchField.setCompoundDrawablesWithIntrinsicBounds(2131232022, 0, 0, 0);
        }
        searchField.setCompoundDrawablePadding(40);
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        int count = adapter.getCount();
        // Caps the visible rows at five. With 12 options the height is 5 row heights plus the
        // extra dimension; with 3 options it is 3 row heights plus the extra.
        int rows = count <= 5 ? count : maxRows;
        int[] popupSize = {layout.getWidth() + (int) messageAdapter.resources.getDimension(2131165185),
                rows * (int) messageAdapter.resources.getDimension(2131165203) + (int) messageAdapter.resources.getDimension(2131165206)};
        PopupWindow window = new PopupWindow(popupLayout, popupSize[0], popupSize[1], false);
        window.setTouchable(true);
        // The window must be focusable so the search field can take keyboard input. Outside
        // touches then dismiss it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        boolean showsBelow;
        // This method only shows the popup when z is true. Otherwise showsBelow stays false and
        // the window is built but not shown here.
        if (z) {
            int top = location[1];
            MessageAdapter adapter1 = messageAdapter;
            DisplayMetrics metrics = new DisplayMetrics();
            adapter1.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int anchorTop = location[1];
            // Compares the space above the anchor with the space below it (screen height minus
            // anchor top minus group height). With more room below, the popup drops down with the
            // search field on top; otherwise it opens above.
            if (top < heightPixels - (group.getHeight() + anchorTop)) {
                popupLayout.setBackground(messageAdapter.resources.getDrawable(2131231476));
                popupLayout.addView(searchField);
                popupLayout.addView(listView);
                window.showAsDropDown(layout, -(int) messageAdapter.resources.getDimension(Dimens._5sdp), 0, 48);
                showsBelow = true;
            } else {
                popupLayout.setBackground(messageAdapter.resources.getDrawable(2131231477));
                // When the popup opens above, the list stacks from the bottom and the search field
                // goes last, so the field stays next to the anchor.
                listView.setStackFromBottom(true);
                popupLayout.addView(listView);
                popupLayout.addView(searchField);
                int left = location[0];
                // Centres the popup on the anchor and places its bottom edge on the anchor's top:
                // x = left + width / 2 - popup width / 2, y = anchor top - popup height.
                window.showAtLocation(layout, 48, layout.getWidth() / 2 + left - MessageAdapter.getPopupWidth(messageAdapter) / 2,
                        location[1] - popupSize[1]);
                showsBelow = false;
            }
        } else {
            showsBelow = false;
        }
        searchField.addTextChangedListener(new SearchTextWatcher(this, searchField, adapter, popupSize, layout, showsBelow, window, view));
        // A one-element array lets the focus listener and the dismiss listener share one mutable
        // value.
        int[] focusState = {0};
        searchField.setOnFocusChangeListener(new SearchFocusListener(this, showsBelow, layout, focusState, view, window, popupSize));
        window.setOnDismissListener(new PopupDismissListener(this, focusState, adapter));
        listView.setOnItemClickListener(new OptionClickListener(this, adapter, map, message, payload, actions, fields, details,
                group, view1, layout1, view2, z, layout, arrays, window));
    }

    public final void addAttachment(AttachmentMessage message, LinearLayout layout) {
        attachmentTitle.setVisibility(8);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        MessageAdapter adapter = messageAdapter;
        params.setMargins(0, 0, 0, (int) adapter.resources.getDimension(2131165213));
        String url = (String) message.attachment.url;
        // Nothing is added for an empty url.
        if (!TextUtils.isEmpty(url)) {
            String type = (String) message.attachment.type;
            // Character 46 is '.'. For "a/b.mp3" the extension is "mp3". With no dot, lastIndexOf
            // gives -1 and the whole url is compared. Matching uses equals, so it is
            // case-sensitive.
            String extension = url.substring(url.lastIndexOf(46) + 1);
            Context activity = adapter.activity;
            // A switch on a String throws NullPointerException if type is null, so type must be
            // set whenever url is non-empty.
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
                            // Only the first 17 entries of audioExtensions are checked, so the
                            // array must hold at least that many.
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
                        if (supported != 0) {
                            LinearLayout row = new LinearLayout(activity);
                            row.setOrientation(0);
                            activity.getResources();
                            row.addView(MessageAdapter.createFileLabel(adapter, url, false));
                            row.addView(createMediaButton(url, false));
                            layout.addView(row);
                            audioPlayer.prepare(url);
                            break;
                        }
                        // Audio in an unlisted format falls back to a plain card instead of the
                        // player.
                        addPlainCard(url, layout, true);
                        break;
                    }
                case "image":
                    {
                        ImageView view = new ImageView(activity);
                        Resources resources = adapter.resources;
                        view.setContentDescription(resources.getString(2131952727));
                        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        int sdk = Build.VERSION.SDK_INT;
                        adapter.loadImage(view, url, 2131232360, 2131232362, adapter.getPlaceholder(),
                                new ImageLoadCallback(this, view, url, 11));
                        layout.addView(view);
                        LinearLayout row = new LinearLayout(activity);
                        row.setOrientation(0);
                        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        // The weight sum of 14 sets the share each weighted child gets across the
                        // row.
                        row.setWeightSum(14.0F);
                        row.addView(MessageAdapter.createFileLabel(adapter, url, false));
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
                        // Action code 4 is the image-specific button. The media button added next
                        // uses code 2.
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
                            // Only the first 6 entries of videoExtensions are checked, so the
                            // array must hold at least that many.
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
                            row.addView(MessageAdapter.createFileLabel(adapter, url, false));
                            row.addView(createMediaButton(url, false));
                            layout.addView(row);
                            // The in-place player is prepared only for listed video formats. Any
                            // other format becomes a plain card.
                            videoPlayer.prepare(0, url, false, false);
                            break;
                        }
                        addPlainCard(url, layout, true);
                        break;
                    }
                    if (adapter.youTubeSettings != null && !TextUtils.isEmpty(null)) {
                        LinearLayout row = new LinearLayout(activity);
                        row.setOrientation(0);
                        layout.addView(row);
                        youtubeLayout.setVisibility(0);
                        // Flag 2 is Pattern.CASE_INSENSITIVE. Group 1 captures the video id, which
                        // is the text after the matched prefix up to the first '&', '#', '?' or
                        // newline.
                        Matcher matcher = Pattern.compile("http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)",
                                2).matcher(url);
                        String videoId;
                        if (matcher.find()) {
                            videoId = matcher.group(1);
                        } else {
                            videoId = null;
                        }
                        if (videoId != null) {
                            String thumbnailUrl = StringConcat.concat("http://img.youtube.com/vi/", videoId, "/0.jpg");
                            ImageRequestCreator request = adapter.imageLoader.load(thumbnailUrl);
                            request.placeholder(adapter.getPlaceholder());
                            ImageRequestBuilder data = request.data;
                            // The image request refuses center crop once centerInside is set, so
                            // this check must run before centerCrop is turned on.
                            if (data.centerInside) {
                                throw new IllegalStateException("Center crop can not be used after calling centerInside");
                            }
                            data.centerCrop = true;
                            // Gravity 17 is Gravity.CENTER, so the crop keeps the middle of the
                            // thumbnail.
                            data.centerCropGravity = 17;
                            request.deferred = true;
                            request.into(youtubeThumbnail, null);
                        }
                        // The listener is set even when no id matched, in which case it gets a
                        // null id.
                        HolderClickListener listener = new HolderClickListener(this, videoId, 5);
                        playButton.setOnClickListener(listener);
                        break;
                    }
                    // YouTube links that do not end in the thumbnail branch are shown as a plain
                    // card, with false as the last argument.
                    addPlainCard(url, layout, false);
                    break;
                default:
                    break;
            }
        }
    }

    public final void updateFieldValue(ChatPayloadBase payload, ChatMessage message, FormField field, JSONObject fields,
            ResultDetails details, boolean submit, FieldValidator validator) {
        if (field != null) {
            int type = field.getType();
            String name = field.name;
            // The old entry is removed first. An empty or unset value then clears the field
            // instead of leaving a stale one.
            if (fields.has(name)) {
                fields.remove(name);
            }
            try {
                switch (FieldTypeSwitchMap.types[Ordinals.indexOf(type)]) {
                    case 1:
                        {
                            String value = ((TextInputField) field).value;
                            if (!TextUtils.isEmpty(value)) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    case 2:
                        {
                            double value = ((NumberInputField) field).value;
                            // Double.MIN_VALUE is the smallest positive double, not the most
                            // negative one. The code uses it as the "no value" marker, so only
                            // that exact value is left out.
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
                            String value = ((SingleSelectField) field).value;
                            if (!TextUtils.isEmpty(value)) {
                                fields.put(name, value);
                            }
                            break;
                        }
                    case 6:
                        {
                            Object value = ((MultiSelectField) field).value;
                            // A multi-select value is stored whenever it is non-null, even if it
                            // holds no selections.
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
            if (submit) {
                MessageAdapter.saveContent(messageAdapter, payload, message);
                boolean invalid = validator != null ? !validator.isValid() : false;
                // Auto-submit never fires for text or number fields. Any other field needs
                // autoSubmit set and either no validator or one that passes.
                if (field.autoSubmit && !invalid && !(field instanceof TextInputField) && !(field instanceof NumberInputField)) {
                    submitPartialForm(payload, message, fields, details, name);
                }
            }
        }
    }

    public final void submitPartialForm(ChatPayloadBase payload, ChatMessage message, JSONObject submittedFields,
            ResultDetails details, String fieldName) {
        // The flag is set before saving so the saved content records the partial submission.
        payload.partiallySubmitted = true;
        MessageAdapter.saveContent(messageAdapter, payload, message);
        JSONObject formPayload = details.payload;
        FormSubmission submission = new FormSubmission();
        submission.submittedFields = submittedFields;
        submission.formPayload = formPayload;
        submission.fieldName = fieldName;
        // The submission reaches the callback only when the config is ready and a callback is set.
        // If the config is not ready, the calling method's name is logged and nothing is sent.
        if (ChatConfigHolder.isReady()) {
            RequestCallback callback = (RequestCallback) ChatConfigHolder.instance.callback;
            if (callback != null) {
                callback.onFormSubmit(submission);
            }
        } else {
            ChatConfigHolder.logNotReady(com.bumptech.glide.d.h()[0].getMethodName());
        }
    }
}
