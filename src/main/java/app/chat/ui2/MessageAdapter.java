/*
 * Binds a chat conversation to a RecyclerView. Each entry whose source is "USER" gets the user row
 * layout and is bound inline by onBindViewHolder; every other entry gets the bot row layout and is
 * handed to BotMessageViewHolder.bindMessage. On each bind the adapter rescans the whole message
 * list to refresh lastUserIndex and the day-boundary header indices, then shows only the views the
 * payload type needs. The static helpers take the adapter as an argument so holders, spans and
 * click listeners can reach its activity, resources, settings and image loader. The constructor
 * also stores the activity in ReportSearchListener.context, which PlaybackCompletionListener
 * reads.
 */
package app.chat.ui2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import callback.ConversationCallback;

import com.google.android.material.imageview.ShapeableImageView;

import codes.ResultCode;

import config.ChatConfigHolder;
import settings.ChatSettings;

import conversation.ConversationHandler;

import format.LaunchCasinoGameContinuation;

import helpers.CommonUtils;

import imageloader.ImageCallback;
import imageloader.ImageLoader;
import imageloader.ImageRequest;

import images.ImageLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.http.InflateHelper;

import app.listener.ClickActionListener;

import chatmodel.AttachmentMessage;
import model.ChatEntry;
import chatmodel.TextMessage;
import model.ChatPayload;
import model.LocationData;
import chatmodel.LocationMessage;
import model.OsvcMessage;
import chatmodel.PostbackMessage;

import oracle.cloud.bots.mobile.ui.ConversationActivity;
import oracle.cloud.bots.mobile.ui.R;
import oracle.cloud.bots.mobile.ui.activity.WebViewActivity;

import selection.SelectionState;

import app.chat.support.ApkFileManager;
import support.MapImageCallback;

import app.network.DelayedTask;

import text.TextJoiner;

import util.ImageLoaderFactory;
import chatfiles.MediaExtensions;

public final class MessageAdapter extends RecyclerView.Adapter
{
    /**
     * Index 0, which is always put into dateHeaderPositions so the first row counts as a day
     * boundary.
     */
    public static final int NONE = 0;
    /**
     * The caller's list itself, not a copy. getItemCount, getItemViewType and every bind read it
     * directly, so any change to it must be followed by the matching RecyclerView notify call.
     */
    public final List messages;
    public final SelectionState helper;
    public final ConversationCallback callback;
    /**
     * Index of the newest entry whose source is "USER". It stays -1 until a bind finds one, and a
     * rescan that finds none leaves the old value in place.
     */
    public int lastUserIndex;
    public final FragmentActivity activity;
    public final ChatSettings settings;
    public final Resources resources;
    public final ImageLoader imageLoader;
    /**
     * At most one timer is held. Each bind of the last user row in relative-time mode cancels the
     * previous timer before it schedules a new one.
     */
    public Timer refreshTimer;
    /**
     * Indices in date-sorted order where a new calendar day begins. The list is cleared and
     * rebuilt on every bind.
     */
    public final ArrayList dateHeaderPositions;
    /**
     * A bot holder is appended on every bind, so a recycled holder can appear more than once;
     * getVideoViews reads this list.
     */
    public final ArrayList videoHolders;
    /**
     * A user-row holder is appended on every bind, whatever its payload.
     */
    public final ArrayList boundHolders;

    public MessageAdapter(FragmentActivity activity, List messages, SelectionState helper, ConversationCallback callback)
    {
        this.lastUserIndex = -1;
        this.refreshTimer = null;
        this.dateHeaderPositions = new ArrayList();
        this.activity = activity;
        this.messages = messages;
        this.callback = callback;
        this.helper = helper;
        this.videoHolders = new ArrayList();
        this.boundHolders = new ArrayList();
        // Settings are read once here, but linkMode is read fresh from ChatConfigHolder during
        // each bind.
        this.settings = ChatConfigHolder.getSettings();
        this.resources = activity.getResources();
        Object lock = ImageLoaderFactory.lock;
        this.imageLoader = ImageLoaderFactory.get(activity);
        // This is a static field, so PlaybackCompletionListener uses the activity of the most
        // recently created adapter.
        ReportSearchListener.context = activity;
    }

    /**
     * These static accessors let holders and listeners outside the adapter read its fields.
     */
    public static ConversationCallback getCallback(MessageAdapter adapter)
    {
        return adapter.callback;
    }

    /**
     * Builds a full-width (MATCH_PARENT by WRAP_CONTENT), left-aligned, single-line label that is
     * ellipsized at the end. The text is 16 sp with a 1.25 line-spacing multiplier and is
     * selectable. The margins come from dimension resources.
     */
    public static TextView createTextView(MessageAdapter adapter, String text, boolean clickable)
    {
        FragmentActivity activity = adapter.activity;
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        Resources resources = adapter.resources;
        params.leftMargin = (int) resources.getDimension(2131165216);
        params.rightMargin = (int) resources.getDimension(2131165216);
        params.topMargin = (int) resources.getDimension(2131165187);
        params.weight = 12.0F;
        textView.setGravity(3);
        textView.setTextColor(com.bumptech.glide.d.f(R.attr.oda_secondary_text_color, activity));
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setTextSize(16.0F);
        textView.setLineSpacing(0.0F, 1.25F);
        textView.setTextIsSelectable(true);
        textView.setHighlightColor(resources.getColor(2131101070));
        textView.setLayoutParams(params);
        if (clickable)
        {
            // Only clickable labels get a ClickActionListener, which receives mode 3, the adapter
            // and the label text.
            textView.setOnClickListener(new ClickActionListener(3, adapter, text));
        }

        return textView;
    }

    /**
     * Hours use %2d and so are space-padded, while minutes and seconds are zero-padded. Example:
     * 3723000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3723 - 3600 - 120 = 3, so "
     * 1:02:03". 125000 ms has no whole hour and gives "02:05".
     */
    public static String formatDuration(long millis)
    {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long hours = unit.toHours(millis);
        long minutes = unit.toMinutes(millis) - hours * 60L;
        long seconds = unit.toSeconds(millis) - 3600L * hours - 60L * minutes;
        if (hours >= 1L)
        {
            return String.format(Locale.getDefault(), "%2d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes),
                    Long.valueOf(seconds));
        }

        return String.format(Locale.getDefault(), "%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
    }

    /**
     * Builds a static map image request of the given pixel size with a red marker at the location.
     * %7C is the URL-encoded '|' that separates the marker style from its coordinates.
     */
    public static String buildStaticMapUrl(MessageAdapter adapter, int width, int height, LocationData location)
    {
        double latitude = location.latitude;
        double longitude = location.longitude;
        return "https://maps.googleapis.com/maps/api/staticmap?size=" + width + "x" + height
                + "&maptype=roadmap&markers=color:red%7C" + latitude + "," + longitude + "&key=null";
    }

    /**
     * The resource title comes first, then the label, or "latitude, longitude" when the label is
     * empty. After that comes the location's own url, or a maps query link built from the
     * coordinates. The parts are joined with " \n ". Example: an empty label and url with latitude
     * 51.5 and longitude -0.12 give the title, then "51.5, -0.12", then a maps link querying
     * "51.5,-0.12".
     */
    public static String buildLocationText(MessageAdapter adapter, LocationData location)
    {
        String title = adapter.activity.getString(2131952811);
        boolean emptyLabel = TextUtils.isEmpty(location.label);
        double longitude = location.longitude;
        double latitude = location.latitude;
        String text;
        if (!emptyLabel)
        {
            text = CommonUtils.newBuilder(title, " \n ").append(location.label).toString();
        }
        else
        {
            text = title + " \n " + latitude + ", " + longitude;
        }

        String url = location.url;
        return !TextUtils.isEmpty(url) ? TextJoiner.concat(text, " \n ", url)
                : text + " \n https://maps.google.com/maps?q=" + latitude + "," + longitude;
    }

    /**
     * Rebuilds the view's text as a spannable with links for all Linkify types (mask 15 covers
     * web, email, phone and map). It then swaps each URLSpan for a LinkClickSpan over the same
     * range, so taps go through the adapter instead of the default URL handler.
     */
    public static void linkifyText(MessageAdapter adapter, TextView view)
    {
        String text = view.getText().toString();
        ConversationHandler handler = ConversationActivity.p;
        SpannableString spannable = new SpannableString(text);
        // Auto-link is switched off so the TextView does not add its own URLSpans again when the
        // text is set at the end.
        view.setAutoLinkMask(0);
        Linkify.addLinks(spannable, 15);
        // Replace the default URL spans with spans that open links through the adapter
        URLSpan[] spans = (URLSpan[]) spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans)
        {
            // The new span is attached before the old one is removed, because its start and end
            // are read from the old span. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannable.setSpan(new LinkClickSpan(adapter, span.getURL()), spannable.getSpanStart(span),
                    spannable.getSpanEnd(span), 33);
            spannable.removeSpan(span);
        }

        view.setTextIsSelectable(true);
        view.setHighlightColor(adapter.resources.getColor(2131101070));
        // LinkMovementMethod is what turns taps into span clicks; without it the LinkClickSpans
        // would not react.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Does nothing when either argument is null. Only payloads of type 8 replace the entry's
     * payload and are written back through ChatConfigHolder.updateMessage. Any exception,
     * including a failed cast to ChatEntry, is printed and dropped.
     */
    public static void saveContent(MessageAdapter adapter, ChatPayload payload, chatmodel.ChatMessage entry)
    {
        if (payload != null && entry != null)
        {
            try
            {
                if (payload.getType() == 8)
                {
                    entry.payload = payload;
                    ChatConfigHolder.updateMessage((ChatEntry) entry);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The callback receives the adapter, view, location and url so it has them when the load
     * completes. The view is made visible at once, before the image arrives.
     */
    public static void loadMapImage(MessageAdapter adapter, LocationData location, String url, ImageView imageView)
    {
        imageView.setContentDescription(adapter.resources.getString(2131952745));
        LaunchGameContinuation placeholder = adapter.createImagePlaceholder();
        MapImageCallback mapCallback = new MapImageCallback();
        mapCallback.adapter = adapter;
        mapCallback.imageView = imageView;
        mapCallback.location = location;
        mapCallback.url = url;
        // In loadImage's parameters the error resource comes before the placeholder resource.
        adapter.loadImage(imageView, url, 2131232396, 2131232398, placeholder, mapCallback);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Strings matching Patterns.WEB_URL open in the in-app WebViewActivity under the "webview_url"
     * extra. Anything else goes to ACTION_VIEW; a URI that no app handles leaves the tap without
     * effect.
     */
    public static void openUrl(MessageAdapter adapter, String url)
    {
        boolean matches = Patterns.WEB_URL.matcher(url).matches();
        Activity activity = adapter.activity;
        if (matches)
        {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webview_url", url);
            activity.startActivity(intent);
        }
        else
        {
            Uri uri = Uri.parse(url);
            try
            {
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
            catch (ActivityNotFoundException e)
            {
            }
        }
    }

    public static void loadAvatar(MessageAdapter adapter, String url, ShapeableImageView view, Drawable drawable)
    {
        // Avatars skip the placeholder transform and error image that loadImage sets. Only the
        // activity tag and an ImageLoadCallback holding the url, view and fallback drawable are
        // applied.
        ImageRequest request = adapter.imageLoader.load(url);
        request.tag(adapter.activity);
        request.into(view, new ImageLoadCallback(url, view, drawable));
    }

    public static int getLastUserIndex(MessageAdapter adapter)
    {
        return adapter.lastUserIndex;
    }

    public static SelectionState getHelper(MessageAdapter adapter)
    {
        return adapter.helper;
    }

    public static ImageLoader getImageLoader(MessageAdapter adapter)
    {
        return adapter.imageLoader;
    }

    public static Resources getResources(MessageAdapter adapter)
    {
        return adapter.resources;
    }

    /**
     * Returns the pixel width of the whole default display, not of the RecyclerView; the user
     * bubble width is derived from it.
     */
    public static int getScreenWidth(MessageAdapter adapter)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static ChatSettings getSettings(MessageAdapter adapter)
    {
        return adapter.settings;
    }

    public static Activity getActivity(MessageAdapter adapter)
    {
        return adapter.activity;
    }

    public static List getMessages(MessageAdapter adapter)
    {
        return adapter.messages;
    }

    /**
     * Integer division truncates each unit, a month is 30 days, and a year is 12 such months, so
     * 360 days already counts as one year. The largest non-zero unit wins: 5400 s gives 90 minutes
     * and 1 hour, so the hours string with "1" is used. A date in the future makes seconds
     * negative, which falls through to the under-10-seconds string.
     */
    public final String formatRelativeTime(Date date)
    {
        long seconds = (long) Math.floor((CommonUtils.currentTimeMillis() - date.getTime()) / 1000L);
        long minutes = (long) Math.floor(seconds / 60L);
        long hours = (long) Math.floor(minutes / 60L);
        long days = (long) Math.floor(hours / 24L);
        long months = (long) Math.floor(days / 30L);
        long years = (long) Math.floor(months / 12L);
        Context context = this.activity;
        if (years > 0L)
        {
            return context.getString(2131952759, String.valueOf(years));
        }

        if (months > 0L)
        {
            return context.getString(2131952757, String.valueOf(months));
        }

        if (days > 0L)
        {
            return context.getString(2131952754, String.valueOf(days));
        }

        if (hours > 0L)
        {
            return context.getString(2131952755, String.valueOf(hours));
        }

        if (minutes > 0L)
        {
            return context.getString(2131952756, String.valueOf(minutes));
        }

        // Differences under one minute are split in two: below 10 s use one string, and 10 to 59 s
        // use another.
        if (seconds < 10L)
        {
            return context.getString(2131952758);
        }

        return context.getString(2131952753);
    }

    @Override
    public final int getItemCount()
    {
        return this.messages.size();
    }

    /**
     * The id is the position, so an item's id changes when entries before it are inserted or
     * removed.
     */
    @Override
    public final long getItemId(int position)
    {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position)
    {
        ChatEntry entry = (ChatEntry) this.messages.get(position);
        // This match is exact and case-sensitive, while the grouping checks in onBindViewHolder
        // compare sources ignoring case.
        return "USER".equals(entry.source) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // entry is null only for an empty list. lastPos marks the newest row, which controls the
        // refresh timer and the mode-2 timestamp.
        boolean lastPos = position == this.messages.size() - 1;
        ChatEntry entry = !this.messages.isEmpty() ? (ChatEntry) this.messages.get(position) : null;

        int index;
        // The scan runs from the end, so the first "USER" hit is the newest user entry.
        for (index = this.messages.size() - 1; index >= 0; --index)
        {
            if ("USER".equals(((ChatEntry) this.messages.get(index)).source))
            {
                this.lastUserIndex = index;
                break;
            }
        }

        // Collects every entry's date and sorts them ascending. This step and the header scan
        // below cover the whole list on each single-row bind.
        ArrayList dates = new ArrayList();
        this.dateHeaderPositions.clear();
        if (!this.messages.isEmpty())
        {
            for (index = this.messages.size() - 1; index >= 0; --index)
            {
                ;
            }

            for (index = this.messages.size() - 1; index >= 0; --index)
            {
                dates.add(((ChatEntry) this.messages.get(index)).date);
            }
        }

        Collections.sort(dates);
        this.dateHeaderPositions.add(NONE);

        // A date header is shown wherever the day differs from the previous message's day
        int dateIndex;
        for (dateIndex = 1; dateIndex < dates.size(); ++dateIndex)
        {
            Date previousDate = (Date) dates.get(dateIndex - 1);
            Date currentDate = (Date) dates.get(dateIndex);
            if (!(previousDate.getYear() == currentDate.getYear() && previousDate.getMonth() == currentDate.getMonth()
                    && previousDate.getDate() == currentDate.getDate()))
            {
                this.dateHeaderPositions.add(dateIndex);
            }
        }

        // A header is shown when this adapter position is one of the day-boundary indices.
        // Example: sorted dates Mon 09:00, Mon 18:00 and Tue 08:00 give [0, 2], so positions 0 and
        // 2 get headers.
        boolean showDateHeader = this.dateHeaderPositions.contains(position);
        int holderType = holder.getItemViewType();
        if (holderType != 1)
        {
            if (holderType == 2)
            {
                // Bot rows are bound entirely by the holder. The adapter only passes the position
                // flags and records the holder for getVideoViews.
                BotMessageViewHolder botHolder = (BotMessageViewHolder) holder;
                botHolder.bindMessage(entry, position, lastPos, showDateHeader);
                this.videoHolders.add(botHolder);
            }

        }
        else
        {
            ReportListener replyHolder = (ReportListener) holder;
            // Holders are recycled, so every optional view is hidden and images, texts and child
            // rows are cleared before the payload decides what to show. Without this reset, an
            // older message's attachment or map could stay visible.
            replyHolder.textContainer.setVisibility(View.VISIBLE);
            replyHolder.optionalView.setVisibility(View.GONE);
            replyHolder.messageText.setText(((model.MessageContent) entry.payload).text);
            replyHolder.messageText.setVisibility(View.GONE);
            replyHolder.attachmentName.setVisibility(View.GONE);
            replyHolder.attachmentImage.setVisibility(View.GONE);
            replyHolder.imageFrame.setVisibility(View.GONE);
            replyHolder.mapImage.setVisibility(View.GONE);
            replyHolder.attachmentContainer.setVisibility(View.GONE);
            replyHolder.timestampContainer.setVisibility(View.GONE);
            replyHolder.audioControls.setVisibility(View.GONE);
            replyHolder.timestampText.setVisibility(View.GONE);
            replyHolder.footerView.setVisibility(View.GONE);
            replyHolder.dateHeaderText.setVisibility(View.GONE);
            replyHolder.dateHeader.setVisibility(View.GONE);
            replyHolder.locationText.setVisibility(View.GONE);
            replyHolder.locationIcon.setVisibility(View.GONE);
            replyHolder.locationContainer.setVisibility(View.GONE);
            replyHolder.attachmentList.setVisibility(View.GONE);
            replyHolder.attachmentImage.setImageDrawable(null);
            replyHolder.mapImage.setImageDrawable(null);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-2, -2);
            replyHolder.attachmentImage.setLayoutParams(frameParams);
            replyHolder.mapImage.setLayoutParams(frameParams);
            replyHolder.messageText.setText(null);
            replyHolder.timestampText.setText(null);
            replyHolder.attachmentList.removeAllViews();
            ChatPayload payload = entry.payload;
            // OsvcMessage payloads keep every optional view hidden and are only recorded in
            // boundHolders.
            if (!(payload instanceof OsvcMessage))
            {
                MessageAdapter owner = replyHolder.adapter;
                float screenWidth = (float) getScreenWidth(owner);
                ChatSettings config = owner.settings;
                Resources res = owner.resources;
                // The bubble is capped at 90% of the screen width left after two side margins.
                // Example: a 1080 px screen with 48 px margins gives (1080 - 96) * 0.9 = 885.6,
                // which the cast turns into 885.
                int width = (int) ((screenWidth - res.getDimension(2131165216) - res.getDimension(2131165216)) * 0.9);
                View bubble = replyHolder.bubble;
                ((ConstraintLayout.LayoutParams) bubble.getLayoutParams()).matchConstraintMaxWidth = width;
                ViewGroup.MarginLayoutParams bubbleParams = (ConstraintLayout.LayoutParams) bubble.getLayoutParams();
                Context context = owner.activity;
                bubbleParams.setMarginEnd((int) context.getResources().getDimension(2131165191));
                List ownerMessages = owner.messages;
                int lastIndex = ownerMessages.size() - 1;
                String source = entry.source;
                Date date = entry.date;

                // Messages of the same sender less than 10 s apart are drawn as one group
                if (position != lastIndex)
                {
                    // The last row has no following entry and always gets the ungrouped
                    // background.
                    int next = position + 1;
                    // Example: this entry at 12:00:00 and the next one from the same source at
                    // 12:00:07 are 7000 ms apart, which is below 10000, so the grouped background
                    // is used.
                    if (source.equalsIgnoreCase(((ChatEntry) ownerMessages.get(next)).source)
                            && Math.abs(date.getTime() - ((ChatEntry) ownerMessages.get(next)).date.getTime()) < 10000L)
                    {
                        bubble.setBackgroundResource(2131232413);
                    }
                    else
                    {
                        bubble.setBackgroundResource(2131232412);
                    }
                }
                else
                {
                    bubble.setBackgroundResource(2131232412);
                }

                // The previous entry decides the top margin. A same-source message within 10 s
                // gets one dimension; otherwise, and for position 0, the other dimension is used.
                if (position != 0)
                {
                    int previous = position - 1;
                    if (source.equalsIgnoreCase(((ChatEntry) ownerMessages.get(previous)).source)
                            && Math.abs(date.getTime() - ((ChatEntry) ownerMessages.get(previous)).date.getTime()) < 10000L)
                    {
                        ((ConstraintLayout.LayoutParams) bubble.getLayoutParams()).topMargin = (int) context.getResources()
                                .getDimension(2131165201);
                    }
                    else
                    {
                        ((ConstraintLayout.LayoutParams) bubble.getLayoutParams()).topMargin = (int) context.getResources()
                                .getDimension(2131165216);
                    }
                }
                else
                {
                    ((ConstraintLayout.LayoutParams) bubble.getLayoutParams()).topMargin = (int) context.getResources()
                            .getDimension(2131165216);
                }

                // Text, postback and location text all share messageText. Linkifying happens only
                // when linkMode is 2 in the settings fetched at bind time.
                if (payload instanceof TextMessage)
                {
                    replyHolder.messageText.setText(((TextMessage) payload).text);
                    replyHolder.messageText.setVisibility(View.VISIBLE);
                    if (ChatConfigHolder.getSettings().linkMode == 2)
                    {
                        linkifyText(owner, replyHolder.messageText);
                    }
                }
                else if (payload instanceof AttachmentMessage)
                {
                    // The attachment box width is capped by both a dimension resource and the
                    // bubble width.
                    replyHolder.attachmentContainer.getLayoutParams().width = Math
                            .min((int) res.getDimension(2131165197), width);
                    replyHolder.textContainer.setVisibility(View.GONE);
                    ApkFileManager attachment = ((AttachmentMessage) payload).attachment;
                    String attachUrl = (String) attachment.url;
                    String attachName = (String) attachment.title;
                    // The title is preferred, and the name is used when the title is empty.
                    if (TextUtils.isEmpty(attachName))
                    {
                        attachName = (String) attachment.name;
                    }

                    String mediaType = (String) attachment.type;
                    // An attachment needs a non-empty url, except a "file", which may show with
                    // only a name; anything else displays nothing.
                    if ("file".equals(mediaType) && !TextUtils.isEmpty(attachName)
                            || !TextUtils.isEmpty(attachUrl))
                    {
                        // Files and videos both show only the name in a framed box; no player is
                        // built for a video here.
                        switch (mediaType)
                        {
                            case "file":
                            case "video":
                                replyHolder.attachmentName.setText(attachName);
                                replyHolder.attachmentName.setVisibility(View.VISIBLE);
                                replyHolder.attachmentContainer.setBackgroundResource(2131232408);
                                replyHolder.attachmentContainer.setVisibility(View.VISIBLE);
                                break;
                            case "audio":
                            {
                                // Takes the text after the last '.' (char 46); a name without a
                                // dot yields the whole name. The comparison below is exact, so the
                                // case must match the list entry.
                                String extension = attachName.substring(attachName.lastIndexOf(46) + 1);
                                int extensionIndex = 0;
                                while (true)
                                {
                                    String[] extensions = MediaExtensions.audioExtensions;
                                    // Only the first 17 entries of MediaExtensions.audioExtensions
                                    // are compared. An unmatched extension falls back to the plain
                                    // file box, like "file" and "video".
                                    if (extensionIndex >= 17)
                                    {
                                        replyHolder.attachmentName.setText(attachName);
                                        replyHolder.attachmentName.setVisibility(View.VISIBLE);
                                        replyHolder.attachmentContainer.setBackgroundResource(2131232408);
                                        replyHolder.attachmentContainer.setVisibility(View.VISIBLE);
                                        break;
                                    }

                                    if (extensions[extensionIndex].equals(extension))
                                    {
                                        // A match shows the name in a non-clickable label row,
                                        // shows the audio controls, and hands the url to the
                                        // holder's audio player.
                                        LinearLayout output = new LinearLayout(context);
                                        output.setOrientation(LinearLayout.HORIZONTAL);
                                        context.getResources();
                                        output.addView(createTextView(owner, attachName, false));
                                        replyHolder.attachmentList.addView(output);
                                        replyHolder.attachmentList.setVisibility(View.VISIBLE);
                                        replyHolder.audioControls.setVisibility(View.VISIBLE);

                                        try
                                        {
                                            // A load failure only prints the stack trace, and the
                                            // controls stay visible.
                                            replyHolder.audioPlayer.loadAudio(attachUrl);
                                        }
                                        catch (IOException exception)
                                        {
                                            exception.printStackTrace();
                                        }
                                        break;
                                    }

                                    ++extensionIndex;
                                }
                                break;
                            }
                            case "image":
                            {
                                // Images load into attachmentImage with the direction-aware image
                                // placeholder as the transform. The callback receives the holder,
                                // the name and the url.
                                LaunchGameContinuation placeholder = owner.createImagePlaceholder();
                                ImageLoadCallback imageCallback = new ImageLoadCallback(replyHolder, attachName, attachUrl, false, 12);
                                owner.loadImage(replyHolder.attachmentImage, attachUrl, 2131232360,
                                        2131232362, placeholder, imageCallback);
                                replyHolder.attachmentImage.setVisibility(View.VISIBLE);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                else if (payload instanceof LocationMessage)
                {
                    // A null location shows nothing for this row and only logs under tag "O" when
                    // error logging is enabled for that tag.
                    LocationData location = ((LocationMessage) payload).location;
                    if (location != null)
                    {
                        Double lat = location.latitude;
                        Double lng = location.longitude;
                        // String.format without a locale uses the default locale, so the decimal
                        // separator follows that locale; four decimals are kept.
                        String latText = String.format("%.4f", lat);
                        String lngText = String.format("%.4f", lng);
                        if (!TextUtils.isEmpty(null))
                        {
                            replyHolder.textContainer.setVisibility(View.GONE);
                            int mapWidth = (int) Math.floor(res.getDimension(2131165195));
                            int mapHeight = (int) Math.floor(res.getDimension(2131165186));
                            replyHolder.mapImage.setBackgroundResource(2131232408);
                            replyHolder.mapImage.getLayoutParams().width = mapWidth;
                            loadMapImage(owner, location, buildStaticMapUrl(owner, mapWidth, mapHeight, location),
                                    replyHolder.mapImage);
                            replyHolder.locationText.setText(latText + ", " + lngText);
                            replyHolder.locationText
                                    .getLayoutParams().width = width - replyHolder.locationIcon
                                            .getLayoutParams().width;
                            replyHolder.locationText
                                    .setOnClickListener(new LocationClickListener(replyHolder, lat, lng, 0));
                            replyHolder.locationIcon
                                    .setImageDrawable(res.getDrawable(2131232394));
                            replyHolder.locationText.setVisibility(View.VISIBLE);
                            replyHolder.locationIcon.setVisibility(View.VISIBLE);
                            replyHolder.locationIcon
                                    .setOnClickListener(new LocationClickListener(replyHolder, lat, lng, 1));
                            replyHolder.locationContainer.getLayoutParams().width = width;
                            replyHolder.locationContainer.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // This branch shows buildLocationText and passes mode 2 to
                            // LocationClickListener, whereas the map branch uses modes 0 and 1 for
                            // the text and the icon.
                            replyHolder.messageText
                                    .setText(buildLocationText(owner, location));
                            replyHolder.messageText
                                    .setOnClickListener(new LocationClickListener(replyHolder, lat, lng, 2));
                            replyHolder.messageText.setVisibility(View.VISIBLE);
                            if (ChatConfigHolder.getSettings().linkMode == 2)
                            {
                                linkifyText(owner, replyHolder.messageText);
                            }
                        }
                    }
                    else if (Log.isLoggable("O", Log.ERROR))
                    {
                        Log.e("O", "Invalid location coordinates");
                    }
                }
                else if (payload instanceof PostbackMessage)
                {
                    replyHolder.messageText.setText(((PostbackMessage) payload).text);
                    replyHolder.messageText.setVisibility(View.VISIBLE);
                    if (ChatConfigHolder.getSettings().linkMode == 2)
                    {
                        linkifyText(owner, replyHolder.messageText);
                    }
                }

                // Mode 3 shows a date header at day boundaries and a relative time only under the
                // newest row.
                if (ResultCode.isEqual(config.timestampMode, 3))
                {
                    if (showDateHeader)
                    {
                        replyHolder.dateHeader.setVisibility(View.VISIBLE);
                        replyHolder.dateHeaderText.setVisibility(View.VISIBLE);
                        String dateText = LaunchCasinoGameContinuation.formatTime(date);
                        replyHolder.dateHeaderText.setText(dateText);
                    }

                    if (lastPos)
                    {
                        // The previous timer is cancelled first so repeated binds of the last row
                        // do not stack timers.
                        if (owner.refreshTimer != null)
                        {
                            owner.refreshTimer.cancel();
                            owner.refreshTimer = null;
                        }

                        // Refreshes the relative time of the last message every 10 s
                        owner.refreshTimer = new Timer();
                        // The task receives the holder and the entry. Timer runs it on its own
                        // background thread, with the first run at delay 0.
                        owner.refreshTimer.schedule(new DelayedTask(replyHolder, entry, 3), 0L, 10000L);
                        replyHolder.timestampContainer.setVisibility(View.VISIBLE);
                        replyHolder.timestampText.setVisibility(View.VISIBLE);
                        replyHolder.timestampText.setText(owner.formatRelativeTime(date));
                    }
                }
                else if (ResultCode.isEqual(config.timestampMode, 2))
                {
                    // Mode 2 shows the clock time unless the next entry is a user message sent
                    // less than 10 s later. Example: a next user message at 12:00:05 after this
                    // one at 12:00:00 is 5000 ms away, so this row's time stays hidden. The last
                    // row always shows its time.
                    if (position != ownerMessages.size() - 1)
                    {
                        if (((ChatEntry) ownerMessages.get(position + 1)).source
                                .equalsIgnoreCase("USER"))
                        {
                            if (((ChatEntry) ownerMessages.get(position + 1)).date
                                    .getTime() - date.getTime() >= 10000L)
                            {
                                replyHolder.timestampContainer.setVisibility(View.VISIBLE);
                                replyHolder.timestampText.setVisibility(View.VISIBLE);
                                replyHolder.timestampText
                                        .setText(LaunchCasinoGameContinuation
                                                .formatTime(date));
                            }
                        }
                        else
                        {
                            replyHolder.timestampContainer.setVisibility(View.VISIBLE);
                            replyHolder.timestampText.setVisibility(View.VISIBLE);
                            replyHolder.timestampText.setText(LaunchCasinoGameContinuation
                                    .formatTime(date));
                        }
                    }
                    else
                    {
                        replyHolder.timestampContainer.setVisibility(View.VISIBLE);
                        replyHolder.timestampText.setVisibility(View.VISIBLE);
                        replyHolder.timestampText.setText(LaunchCasinoGameContinuation
                                .formatTime(date));
                    }
                }
            }

            // Every user holder is recorded here, whatever its payload.
            this.boundHolders.add(replyHolder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        // viewType 2 selects the bot layout; any other value, including 1 for "USER", selects the
        // user layout.
        if (viewType == 2)
        {
            View row = InflateHelper.inflate(parent, 2131558442,
                    parent, false);
            viewHolder = new BotMessageViewHolder(this, row);
        }
        else
        {
            View row = InflateHelper.inflate(parent, 2131558936,
                    parent, false);
            viewHolder = new ReportListener(this, row);
        }

        return viewHolder;
    }

    /**
     * The third parameter is the error image and the fourth the placeholder. The transform, fade
     * suppression and activity tag are set on the request before into is called.
     */
    public final void loadImage(ImageView imageView, String url, int errorResId, int placeholderResId,
            LaunchGameContinuation placeholder, ImageCallback listener)
    {
        ImageRequest builder = this.imageLoader.load(url);
        builder.transform(placeholder);
        builder.placeholder(placeholderResId);
        builder.error(errorResId);
        builder.noFade = true;
        builder.tag(this.activity);
        builder.into(imageView, listener);
    }

    public final LaunchGameContinuation createIconPlaceholder()
    {
        // Layout direction 1 is right-to-left and selects a different drawable resource. Each call
        // creates a new object.
        Configuration cfg = this.resources.getConfiguration();
        if (cfg.getLayoutDirection() == 1)
        {
            LaunchGameContinuation rtlPlaceholder = new LaunchGameContinuation(this.activity, 2131232364);
            return rtlPlaceholder;
        }
        else
        {
            LaunchGameContinuation ltrPlaceholder = new LaunchGameContinuation(this.activity, 2131232363);
            return ltrPlaceholder;
        }
    }

    public final LaunchGameContinuation createImagePlaceholder()
    {
        Configuration cfg = this.resources.getConfiguration();
        if (cfg.getLayoutDirection() == 1)
        {
            LaunchGameContinuation rtlPlaceholder = new LaunchGameContinuation(this.activity, 2131232409);
            return rtlPlaceholder;
        }
        else
        {
            LaunchGameContinuation ltrPlaceholder = new LaunchGameContinuation(this.activity, 2131232408);
            return ltrPlaceholder;
        }
    }

    /**
     * Gathers the non-null MediaPlayer of every holder in the two static lists on
     * ReportSearchListener, without checking whether it is playing. It returns null rather than an
     * empty list when none is found, so callers must check for null.
     */
    public static ArrayList getPlayingMediaPlayers()
    {
        ArrayList players = new ArrayList();

        BotMessageViewHolder holder;
        Iterator iterator;
        if (ReportSearchListener.botHolders != null)
        {
            iterator = ReportSearchListener.botHolders.iterator();

            while (iterator.hasNext())
            {
                holder = (BotMessageViewHolder) iterator.next();
                MediaPlayer player = holder.audioPlayer.mediaPlayer;
                if (player != null)
                {
                    players.add(player);
                }
            }
        }

        ReportListener replyHolder;
        if (ReportSearchListener.userHolders != null)
        {
            iterator = ReportSearchListener.userHolders.iterator();

            while (iterator.hasNext())
            {
                replyHolder = (ReportListener) iterator.next();
                MediaPlayer mediaPlayer = replyHolder.audioPlayer.mediaPlayer;
                if (mediaPlayer != null)
                {
                    players.add(mediaPlayer);
                }
            }
        }

        if (players.isEmpty())
        {
            players = null;
        }

        return players;
    }

    /**
     * Reads videoHolders, which can hold the same holder more than once, so a VideoView can appear
     * twice. Like getPlayingMediaPlayers, it returns null when nothing is found.
     */
    public final ArrayList getVideoViews()
    {
        ArrayList views = new ArrayList();

        for (Iterator iterator = this.videoHolders.iterator(); iterator.hasNext(); )
        {
            BotMessageViewHolder holder = (BotMessageViewHolder) iterator.next();
            VideoView videoView = holder.videoPlayer.videoView;
            if (videoView != null)
            {
                views.add(videoView);
            }
        }

        if (views.isEmpty())
        {
            views = null;
        }

        return views;
    }
}
