/*
 * Turns incoming push-service intents into app behaviour on an AsyncTask background thread.
 * doInBackground takes the first Intent and passes it to handleAction, which routes by action
 * string. Registration results either schedule a backoff retry alarm, handle unregistration, or
 * store the registration id. Received messages are stored for engagement, confirmed through
 * sendPcdRequest, and routed by dispatchPushIntent to event trackers, the badge counter, or an
 * ordered broadcast inside the app's own package. showNotification separately turns a push
 * intent's extras into a posted notification with title, text, icon, sound, picture, action
 * buttons and carousel. State lives in the context field and in AppHelper-backed preferences such
 * as notification_count, retry_backoff_time and last_carousel_notifid.
 */
package evdenor;

import static log.Logger2.log;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.evdenor.manager.PIOGCMRegistrationIntentService;
import com.evdenor.manager.EvdeNorActivityLauncher;

import app.analytics.AppHelper;
import be.evvaria.meridianbet.R;
import app.errors2.ExceptionFormatter;
import callbacks.ResultListener;
import events.EventAction;
import receivers.OrderedCallback;
import text.TextJoiner;
import util.AccessSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work starts in doInBackground through AsyncTask.execute with an Intent argument; the context
 * field must already be set, since every instance path reads it.
 */
public final class PushIntentTask extends AsyncTask implements ResultListener {
    public static final int FLAG_NONE = 0;
    /**
     * Set by the constructor. showNotification mixes its own context parameter, used for the
     * launch intent, content PendingIntent, button intents and category preferences, with this
     * field, used for everything else.
     */
    public Context context;
    /**
     * Passed as the final receiver of the ordered broadcast that dispatchPushIntent sends; it is
     * built with this task as its listener.
     */
    public final OrderedCallback resultReceiver = new OrderedCallback(this, 1);
    public Intent intent;

    /**
     * Builds one notification from the push extras and posts it under notificationId. Later
     * features override earlier styles: big text is the default, a non-null bitmap replaces it
     * with a big picture, and a built carousel replaces that again. It returns early only on a
     * null intent.
     */
    public final void showNotification(Context context, Intent intent, Bitmap bitmap) {
        if (intent == null) {
            log(2, "PIOFCMAT nU Received null intent");
            return;
        }
        NotificationPrefs notificationPrefs = NotificationPrefs.INSTANCE;
        // Reassigns the shared singleton's preferences on every call, so all later preference
        // reads in this method go through a fresh AppHelper over this.context.
        notificationPrefs.preferences = new AppHelper(this.context, 8);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.context);
        String title;
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        } else {
            title = null;
        }
        // Title fallback order: the title extra, then the app's localized label, then its
        // non-localized label, then the alert text below.
        if (TextUtils.isEmpty(title)) {
            int labelRes = this.context.getApplicationInfo().labelRes;
            if (labelRes > 0) {
                title = this.context.getString(labelRes);
            } else if (!TextUtils.isEmpty(this.context.getApplicationInfo().nonLocalizedLabel)) {
                title = this.context.getApplicationInfo().nonLocalizedLabel.toString();
            }
        }
        // Truncation example: a 45-character alert gives its first 30 characters plus "...", 33
        // characters in all; a 29-character alert is used whole.
        if (TextUtils.isEmpty(title) && intent.hasExtra("alert")) {
            String alert = intent.getStringExtra("alert");
            if (!TextUtils.isEmpty(alert)) {
                if (alert.length() < 30) {
                    title = alert;
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(alert.substring(0, 30));
                    sb.append("...");
                    title = sb.toString();
                }
            }
        }
        String message;
        // Without an alert extra the message is the empty string, which is also what the big-text
        // and big-picture summaries show.
        if (intent.hasExtra("alert")) {
            message = intent.getStringExtra("alert");
        } else {
            message = "";
        }
        int notificationId;
        // With stack_notifications on, every notification reuses id 0, so each new one replaces
        // the last. Otherwise the counter under notification_count is incremented and saved first;
        // for example, a stored 4 gives id 5 and stores 5.
        if (((SharedPreferences) notificationPrefs.preferences.primary).getBoolean("stack_notifications", false)) {
            notificationId = 0;
        } else {
            AppHelper appHelper = notificationPrefs.preferences;
            notificationId = appHelper.getInt2("notification_count") + 1;
            appHelper.putInt(notificationId, "notification_count");
        }
        log(2, TextJoiner.concat("PIOFCMAT nU message: ", message));
        // The launch intent carries every push extra plus evdeNorLaunchSource, so the launcher
        // activity receives the full payload when the notification is tapped.
        Intent launchIntent = new Intent(context, EvdeNorActivityLauncher.class);
        launchIntent.putExtra("evdeNorLaunchSource", "pushNotification");
        launchIntent.setFlags(872415232);
        launchIntent.putExtras(intent);
        // The PendingIntent flag is chosen from the same stack_notifications preference, then
        // OR-ed with one more fixed flag when the content intent is created.
        int pendingFlags = ((SharedPreferences) notificationPrefs.preferences.primary).getBoolean("stack_notifications", false) ? 134217728 : 1073741824;
        int sdkInt = Build.VERSION.SDK_INT;
        // notificationId doubles as the request code, so with stacking on, every content intent
        // shares request code 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, launchIntent, pendingFlags | 67108864);
        int iconRes;
        // A "badge" extra names a drawable in this package, and it overrides the configured small
        // icon. If no drawable has that name, the configured or application icon is used instead.
        if (intent.hasExtra("badge") && this.context.getResources().getIdentifier(intent.getStringExtra("badge"), "drawable", this.context.getPackageName()) != 0) {
            iconRes = this.context.getResources().getIdentifier(intent.getStringExtra("badge"), "drawable", this.context.getPackageName());
        } else if (notificationPrefs.preferences.getInt2("small_icon_res") != 0) {
            iconRes = notificationPrefs.preferences.getInt2("small_icon_res");
        } else {
            ApplicationInfo applicationInfo = this.context.getApplicationInfo();
            if (applicationInfo != null) {
                iconRes = applicationInfo.icon;
                if (iconRes == 0) {
                    iconRes = android.R.drawable.sym_def_app_icon;
                }
            } else {
                iconRes = android.R.drawable.sym_def_app_icon;
            }
        }
        Uri soundUri;
        if (intent.hasExtra("sound")) {
            soundUri = Uri.parse("android.resource://" + this.context.getApplicationContext().getApplicationInfo().packageName + "/raw/" + intent.getStringExtra("sound"));
        } else {
            soundUri = null;
        }
        // This big-text style lets long alerts expand past one line. It stays only if no bitmap or
        // carousel replaces it below.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle(title);
        PushNotificationHandler pushNotificationHandler = PushNotificationHandler.INSTANCE;
        // Channel setup applies only from API 26, and a channel is created only when
        // getNotificationChannel returns null. The builder always gets the fixed id
        // RSYS_Default_Channel, which NotificationCompat ignores on older versions.
        if (sdkInt >= 26) {
            pushNotificationHandler.init2(this.context);
            if (pushNotificationHandler.getNotificationChannel() == null) {
                pushNotificationHandler.createChannel();
            }
        }
        log(2, "PIOFCMAT nU building notification");
        // The builder is fully configured before the optional picture, buttons and carousel, each
        // of which only adds to it or replaces its style.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "RSYS_Default_Channel");
        builder.setContentText(message);
        builder.setSmallIcon(iconRes);
        builder.setContentTitle(title);
        builder.setContentIntent(contentIntent);
        builder.setPriority(2);
        // Auto-cancel removes the notification when its content intent is tapped.
        builder.setAutoCancel(true);
        builder.setStyle(bigTextStyle);
        builder.setChannelId("RSYS_Default_Channel");
        if (soundUri == null) {
            builder.setDefaults(1);
        } else {
            builder.setSound(soundUri);
        }
        // A large_icon_res of 0 means none is configured. A non-zero id is decoded from resources
        // on every call.
        if (notificationPrefs.preferences.getInt2("large_icon_res") != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), notificationPrefs.preferences.getInt2("large_icon_res")));
        }
        // A small_icon_color of 0 means no tint. Any other value becomes the accent colour and is
        // also used to redraw the small icon.
        int iconColor = ((SharedPreferences) notificationPrefs.preferences.primary).getInt("small_icon_color", 0);
        if (iconColor != 0) {
            builder.setColor(iconColor);
            if (iconRes > 0) {
                Bitmap iconBitmap = BitmapFactory.decodeResource(this.context.getResources(), iconRes);
                // Non-bitmap drawables (e.g. vectors) cannot be decoded and are left untinted
                if (iconBitmap != null) {
                    Paint paint = new Paint();
                    // SRC_IN keeps the icon's alpha shape and paints every visible pixel with the
                    // colour, so a multicoloured bitmap becomes a flat silhouette.
                    paint.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
                    Bitmap tintedIcon = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(tintedIcon).drawBitmap(iconBitmap, 0.0f, 0.0f, paint);
                    // The tinted bitmap replaces the resource-id small icon set earlier. iconRes
                    // itself is unchanged and is still used for the carousel icon.
                    builder.setSmallIcon(IconCompat.createWithBitmap(tintedIcon));
                }
            }
        }
        log(2, "PIOFCMAT nU image: " + bitmap);
        if (bitmap != null) {
            DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int densityDpi = displayMetrics.densityDpi;
            // Target height is 192 dp converted to pixels: at 480 dpi, 480 * 192 / 160 = 576 px;
            // at 160 dpi it is 192 px.
            int targetHeight = densityDpi * 192 / 160;
            int width = bitmap.getWidth();
            Bitmap picture;
            if (width > bitmap.getHeight()) {
                // Landscape images are scaled to maxWidth by targetHeight, where maxWidth is 384
                // dp in pixels capped at the screen width. At 480 dpi, 384 dp is 1152 px, so on a
                // 1080-px-wide screen a 2000x1000 image becomes 1080x576; the aspect ratio is not
                // kept.
                int maxWidth = densityDpi * 384 / 160;
                if (maxWidth > widthPixels) {
                    maxWidth = widthPixels;
                }
                int scaledWidth = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (scaledWidth > height || height <= scaledWidth) {
                    scaledWidth = maxWidth;
                } else {
                    scaledWidth = Math.round(scaledWidth / ((float) height / targetHeight));
                }
                picture = Bitmap.createScaledBitmap(bitmap, scaledWidth, targetHeight, true);
            } else {
                // Pad narrow images horizontally and center them
                int abs = Math.abs(width - (targetHeight / 4));
                // Worked example at 480 dpi, where targetHeight / 4 = 144. A 100-px-wide image
                // gives abs 44, a 144-px canvas and left 22. A 400-px-wide image gives abs 256, a
                // 656-px canvas and 128 px on each side. No vertical scaling is done here.
                int left = abs / 2;
                picture = Bitmap.createBitmap(bitmap.getWidth() + abs, bitmap.getHeight(), bitmap.getConfig());
                Canvas canvas = new Canvas(picture);
                // The new bitmap is filled with fully transparent colour, so the added side
                // margins stay see-through.
                canvas.drawColor(0);
                canvas.drawBitmap(bitmap, left, 0.0f, (Paint) null);
            }
            if (picture != null) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setSummaryText(message);
                bigPictureStyle.bigPicture(picture);
                builder.setStyle(bigPictureStyle);
            }
        }
        // Buttons need both orcl_category and orcl_btns. Labels and ids come from a predefined
        // category in assets when its id matches, otherwise from a category stored in preferences.
        // The push's own buttons only supply action names, matched by id.
        if (intent.hasExtra("orcl_category") && intent.hasExtra("orcl_btns")) {
            log(2, "PIOGTS nU Interactive notification");
            String categoryId = intent.getStringExtra("orcl_category");
            if (!TextUtils.isEmpty(categoryId)) {
                String buttonsJson = intent.getStringExtra("orcl_btns");
                // pushCategory holds the push's own buttons. If orcl_btns is empty it stays an
                // empty registry whose tag is never set here. It becomes null if any button object
                // fails to parse or the JSON is malformed.
                ListenerRegistry pushCategory = new ListenerRegistry();
                if (!TextUtils.isEmpty(buttonsJson)) {
                    AccessSettings.checkJson(buttonsJson);
                    try {
                        JSONArray buttonsArray = new JSONArray(buttonsJson);
                        boolean allButtonsParsed = true;
                        // Entries that are not JSON objects are skipped silently, but a JSON
                        // object that fromJson rejects discards the whole category.
                        for (int index = 0; index < buttonsArray.length(); index++) {
                            JSONObject buttonObject = buttonsArray.optJSONObject(index);
                            if (buttonObject != null) {
                                PushNotificationAction button = PushNotificationAction.fromJson(buttonObject.toString());
                                if (button == null) {
                                    log(2, "PIOFCMAT pINJFP button is null at " + index);
                                    allButtonsParsed = false;
                                    break;
                                }
                                pushCategory.listeners.add(button);
                            }
                        }
                        if (allButtonsParsed) {
                            // The category id is attached only when every button parsed, so an
                            // untagged or null pushCategory never matches a predefined category.
                            pushCategory.tag = categoryId;
                        } else {
                            pushCategory = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pushCategory = null;
                    }
                }
                log(2, "PIOFCMAT In jsonParsing");
                ArrayList predefinedCategories = new ArrayList();
                // The asset is re-read on every notification, and try-with-resources closes both
                // streams. A missing asset or bad JSON is only printed, leaving the list empty or
                // holding the categories parsed before the failure.
                try (InputStream open = this.context.getAssets().open("PIONotificationCategories.json");
                     BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open))) {
                    StringBuilder contentBuilder = new StringBuilder("");
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        contentBuilder.append(readLine);
                        contentBuilder.append("\n");
                    }
                    String content = contentBuilder.toString();
                    if (!TextUtils.isEmpty(content)) {
                        // Expected shape: an object whose PIOInteractiveNotificationButtonCategory
                        // array holds entries with a categoryId and a
                        // PIOInteractiveNotificationButton array of objects with an id.
                        JSONArray categoriesArray = new JSONObject(content).getJSONArray("PIOInteractiveNotificationButtonCategory");
                        for (int index = 0; index < categoriesArray.length(); index++) {
                            ListenerRegistry category = new ListenerRegistry();
                            JSONObject categoryObject = categoriesArray.getJSONObject(index);
                            category.tag = AccessSettings.getJsonString("categoryId", categoryObject);
                            JSONArray buttonArray = categoriesArray.getJSONObject(index).optJSONArray("PIOInteractiveNotificationButton");
                            // A category without a button array is never added to
                            // predefinedCategories.
                            if (buttonArray != null) {
                                for (int buttonIndex = 0; buttonIndex < buttonArray.length(); buttonIndex++) {
                                    String buttonId = AccessSettings.getJsonString("id", buttonArray.getJSONObject(buttonIndex));
                                    log(2, "PIOFCMAT buttonId: " + buttonId);
                                    Resources resources = this.context.getResources();
                                    StringBuilder resourceName = new StringBuilder();
                                    resourceName.append("pio_");
                                    resourceName.append(buttonId);
                                    // The asset gives ids only; each label is the string resource
                                    // "pio_" plus the id, so id accept reads pio_accept.
                                    int labelResId = resources.getIdentifier(resourceName.toString(), "string", this.context.getPackageName());
                                    log(2, "PIOFCMAT buttonLabelResId: " + labelResId);
                                    String label = this.context.getResources().getString(labelResId);
                                    log(2, "PIOFCMAT label: " + label);
                                    PushNotificationAction pushNotificationAction = new PushNotificationAction();
                                    pushNotificationAction.messageId = buttonId;
                                    pushNotificationAction.labelText = label;
                                    category.listeners.add(pushNotificationAction);
                                }
                                log(2, "PIOFCMAT json parser categoryId");
                                predefinedCategories.add(category);
                            }
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                log(2, "In ifPredefinedCategory");
                ListenerRegistry matchedCategory = null;
                // Matching needs a tagged pushCategory and at least one predefined category. Ids
                // compare ignoring case, and the first matching predefined category wins.
                if (pushCategory != null && predefinedCategories.size() != 0) {
                    String pushCategoryId = pushCategory.tag;
                    CopyOnWriteArrayList pushButtons = pushCategory.listeners;
                    if (!TextUtils.isEmpty(pushCategoryId)) {
                        Iterator it = predefinedCategories.iterator();
                        while (it.hasNext()) {
                            ListenerRegistry category = (ListenerRegistry) it.next();
                            if (pushCategoryId.equalsIgnoreCase(category.tag)) {
                                log(2, "Button comparison");
                                Iterator predefinedIterator = category.listeners.iterator();
                                while (predefinedIterator.hasNext()) {
                                    PushNotificationAction predefinedButton = (PushNotificationAction) predefinedIterator.next();
                                    Iterator pushIterator = pushButtons.iterator();
                                    while (pushIterator.hasNext()) {
                                        PushNotificationAction pushButton = (PushNotificationAction) pushIterator.next();
                                        // Each predefined button takes the action name of every
                                        // push button with the same id, ignoring case; if several
                                        // match, the last one's name remains. These objects were
                                        // built fresh from the asset in this call, so mutating
                                        // them affects only this notification.
                                        if (!TextUtils.isEmpty(predefinedButton.messageId) && predefinedButton.messageId.equalsIgnoreCase(pushButton.messageId)) {
                                            log(2, "Action :: " + pushButton.actionName);
                                            predefinedButton.actionName = pushButton.actionName;
                                        }
                                    }
                                }
                                log(2, "Ispredefined category");
                                matchedCategory = category;
                                break;
                            }
                        }
                    }
                }
                // The two checks below are separate: a miss logs, then falls through to the
                // stored-category lookup only when pushCategory is non-null.
                if (matchedCategory == null) {
                    log(2, "Not a predefined category");
                }
                if (matchedCategory != null) {
                    log(2, "Building actions");
                    Iterator it = matchedCategory.listeners.iterator();
                    while (it.hasNext()) {
                        PushNotificationAction button = (PushNotificationAction) it.next();
                        log(2, "PIOFCMAT nU button: " + button.messageId);
                        // notificationId and the ei extra, which may be null, are forwarded into
                        // each button intent, so the launcher receives them with the button id.
                        PendingIntent buttonIntent = buildButtonIntent(context, categoryId, button, notificationId, intent.getStringExtra("ei"));
                        String label = button.labelText;
                        // An icon resource of 0 gives the button no icon, only its label.
                        builder.addAction(new NotificationCompat.Action(0, label, buttonIntent));
                    }
                } else if (pushCategory != null) {
                    // A push category that is not predefined is looked up in preferences under
                    // "evdenor_notification_category_" plus its id. If the key is absent, no
                    // buttons are added.
                    AppHelper categoryPrefs = new AppHelper(context, 8);
                    // The key is checked with contains first, so an absent key logs "unknown
                    // custom notification category" while a stored empty string logs "flatString
                    // null"; neither adds buttons.
                    String categoryKey = TextJoiner.concat("evdenor_notification_category_", categoryId);
                    if (((SharedPreferences) categoryPrefs.primary).contains(categoryKey)) {
                        String flatString = categoryPrefs.getStringResource("evdenor_notification_category_" + categoryId);
                        log(2, TextJoiner.concat("PIONC gO flatString: ", flatString));
                        ListenerRegistry storedCategory = null;
                        if (TextUtils.isEmpty(flatString)) {
                            log(2, "PIOINC gO flatString null");
                        } else {
                            storedCategory = new ListenerRegistry();
                            try {
                                // Stored JSON mirrors the push extras, with orcl_category and an
                                // orcl_btns array. An empty category id, an absent or empty button
                                // array, any rejected button object, or malformed JSON discards
                                // the stored category.
                                JSONObject storedObject = new JSONObject(flatString);
                                String storedCategoryId = AccessSettings.getJsonString("orcl_category", storedObject);
                                if (TextUtils.isEmpty(storedCategoryId)) {
                                    log(2, "PIOINC gO category is empty");
                                    storedCategory = null;
                                } else {
                                    storedCategory.tag = storedCategoryId;
                                    JSONArray storedButtons = storedObject.optJSONArray("orcl_btns");
                                    if (storedButtons != null && storedButtons.length() > 0) {
                                        for (int index = 0; index < storedButtons.length(); index++) {
                                            JSONObject buttonObject = storedButtons.optJSONObject(index);
                                            if (buttonObject != null) {
                                                PushNotificationAction fromJson = PushNotificationAction.fromJson(buttonObject.toString());
                                                if (fromJson == null) {
                                                    log(2, "PIOINC gO button is null at " + index);
                                                    storedCategory = null;
                                                    break;
                                                }
                                                storedCategory.listeners.add(fromJson);
                                            }
                                        }
                                    } else {
                                        log(2, "PIOINC gO buttons array is empty");
                                        storedCategory = null;
                                    }
                                }
                            } catch (JSONException e) {
                                log(2, "PIOINC gO " + e.getMessage());
                                storedCategory = null;
                            }
                        }
                        if (storedCategory != null) {
                            CopyOnWriteArrayList storedButtonList = storedCategory.listeners;
                            // For each stored button with a push button of the same id, ignoring
                            // case, a stored action name of BG in any case is cleared to null; any
                            // other stored action name is overwritten by the push button's.
                            Iterator storedIterator = storedButtonList.iterator();
                            while (storedIterator.hasNext()) {
                                PushNotificationAction storedButton = (PushNotificationAction) storedIterator.next();
                                Iterator pushIterator = pushCategory.listeners.iterator();
                                while (pushIterator.hasNext()) {
                                    PushNotificationAction pushButton = (PushNotificationAction) pushIterator.next();
                                    if (!TextUtils.isEmpty(storedButton.messageId) && storedButton.messageId.equalsIgnoreCase(pushButton.messageId)) {
                                        log(2, "Action :: " + pushButton.actionName);
                                        // Background actions get no action name
                                        if (TextUtils.isEmpty(storedButton.actionName) || !storedButton.actionName.equalsIgnoreCase("BG")) {
                                            storedButton.actionName = pushButton.actionName;
                                        } else {
                                            storedButton.actionName = null;
                                        }
                                    }
                                }
                            }
                            // Buttons are built from the stored list, so push buttons with no
                            // stored counterpart add nothing, and unmatched stored buttons keep
                            // their stored action name.
                            Iterator buttonIterator = storedButtonList.iterator();
                            while (buttonIterator.hasNext()) {
                                PushNotificationAction button = (PushNotificationAction) buttonIterator.next();
                                PendingIntent buttonIntent = buildButtonIntent(context, categoryId, button, notificationId, intent.getStringExtra("ei"));
                                String label = button.labelText;
                                builder.addAction(new NotificationCompat.Action(0, label, buttonIntent));
                            }
                        }
                    } else {
                        log(2, TextJoiner.concat("PIOFCMAT nU unknown custom notification category: ", categoryId));
                    }
                }
            }
        }
        // rsys_acar requests a carousel. Only when buildCarouselView returns a layout does it
        // become the custom content view, with the small icon, title and message filled in.
        if (intent.hasExtra("rsys_acar")) {
            pushNotificationHandler.init2(this.context);
            RemoteViews carouselView = pushNotificationHandler.buildCarouselView(intent, notificationId, builder);
            if (carouselView != null) {
                carouselView.setImageViewResource(R.id.carousel_icon_default, iconRes);
                carouselView.setTextViewText(R.id.carousel_title_default, title);
                carouselView.setTextViewText(R.id.carousel_title_content, message);
                // An empty BigPictureStyle replaces any big-text or big-picture style set earlier.
                builder.setStyle(new NotificationCompat.BigPictureStyle());
                builder.setCustomContentView(carouselView);
                AppHelper carouselPrefs = new AppHelper(this.context, 8);
                // Only one carousel notification is kept. The id under last_carousel_notifid, -1
                // when none is stored, is cancelled before this one's id is saved, and the stored
                // carousel_position is removed.
                int lastCarouselId = ((SharedPreferences) carouselPrefs.primary).getInt("last_carousel_notifid", -1);
                notificationManager.cancel(null, lastCarouselId);
                carouselPrefs.putInt(notificationId, "last_carousel_notifid");
                carouselPrefs.remove2("carousel_position");
            }
        }
        log(2, "PIOFCMAT nU Displaying notification");
        Notification notification = builder.build();
        // Any Throwable from notify is logged and swallowed, so the caller never sees a posting
        // failure.
        try {
            notificationManager.notify(notificationId, notification);
        } catch (Throwable th) {
            log(2, "PIOFCMAT nU " + th.getMessage());
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Only the first Intent of the execute arguments is processed; any others are ignored. The
        // method always returns null, and any Exception is logged rather than rethrown.
        Intent[] intentArr = (Intent[]) objArr;
        log(2, "Starting FCMAsynctTask");
        if (intentArr != null) {
            try {
                if (intentArr.length > 0) {
                    Intent intent = intentArr[0];
                    if (intent == null) {
                        log(2, "PIOFCMAT dIB Unable to start PIOFCMAsyncTask");
                    } else {
                        // The intent's component is rewritten to this class before routing. Its
                        // action, which handleAction switches on, is left as it was.
                        intent.setClassName(this.context, PushIntentTask.class.getName());
                        // A task cancelled before this point skips handleAction entirely;
                        // cancellation is not checked again once handling starts.
                        if (!isCancelled()) {
                            handleAction(intent);
                        }
                    }
                }
            } catch (Exception e) {
                log(2, ExceptionFormatter.appendMessage(e, new StringBuilder("PIOFCMAT dIB Error while starting PIOFCMAsyncTask :: ")));
            }
        }
        return null;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
    }

    /**
     * Routes by action into three branches: registration results, received messages, and the RETRY
     * broadcast that the backoff alarm sends. NameNotFoundException is logged; any other Exception
     * is saved through CrashLogManager instead of propagating.
     */
    public final void handleAction(Intent intent) {
        log(2, "PIOFCMAT oHW Push Broadcast");
        try {
            AccessSettings.checkIntent(intent);
            String action = intent.getAction();
            log(2, "PIOFCMAT oHW Push Broadcast Action: " + action);
            if (action.equals("com.google.android.c2dm.intent.REGISTRATION") || action.equals("com.amazon.device.messaging.intent.REGISTRATION")) {
                AppHelper appHelper = new AppHelper(this.context, 8);
                // Only SERVICE_NOT_AVAILABLE schedules a retry; other error codes are only logged.
                if (intent.hasExtra("error")) {
                    if (intent.getStringExtra("error").equals("SERVICE_NOT_AVAILABLE")) {
                        // A stored backoff of 0, the default, starts at 1000 ms. Each retry then
                        // doubles the stored value: 1000, 2000, 4000 ms and so on up to 8,192,000
                        // ms, after which the next value is clamped to 14,400,000.
                        long backoff = ((SharedPreferences) appHelper.primary).getLong("retry_backoff_time", 0L);
                        if (backoff == 0) {
                            backoff = 1000;
                        }
                        long triggerAt = SystemClock.elapsedRealtime() + backoff;
                        // Request code 0 and the same action give the same PendingIntent each
                        // time, so setting the alarm again replaces the pending one instead of
                        // adding a second.
                        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, new Intent("com.evdenor.manager.push.intent.RETRY"), 67108864);
                        ((AlarmManager) this.context.getSystemService("alarm")).set(3, triggerAt, broadcast);
                        log(2, "PIOFCMAT oHW Push source registration error. Not available. Retrying in " + backoff + " MS");
                        // Exponential backoff, capped at four hours
                        long nextBackoff = backoff * 2;
                        if (nextBackoff > 14400000) {
                            nextBackoff = 14400000;
                        }
                        appHelper.putLong("retry_backoff_time", nextBackoff);
                    } else {
                        log(2, "PIOFCMAT oHW Push source registration error. Code=" + intent.getStringExtra("error"));
                    }
                } else if (intent.hasExtra("unregistered")) {
                    // For GCM the unregistered extra is only logged. For any other non-empty
                    // service it is read as a boolean and, when true, project_id is cleared before
                    // RegistrationManager reloads. An empty service value does nothing.
                    EvdeNorConfig evdeNorConfig = EvdeNorConfig.INSTANCE;
                    String notificationService = evdeNorConfig.prefs.getStringResource("notification_service");
                    if (!TextUtils.isEmpty(notificationService)) {
                        if (notificationService.equalsIgnoreCase("GCM")) {
                            log(5, "PIOFCMAT oHW unregistered: " + intent.getStringExtra("unregistered"));
                        } else {
                            try {
                                if (intent.getBooleanExtra("unregistered", false)) {
                                    log(2, "PIOFCMAT oHI Unregistered from ADM.");
                                    evdeNorConfig.prefs.putString("project_id", null);
                                    RegistrationManager.getInstance(this.context).loadLocationPreference();
                                }
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (!action.equals("com.google.android.c2dm.intent.REGISTRATION") && intent.hasExtra("registration_id")) {
                    String registrationId = intent.getStringExtra("registration_id");
                    log(2, "PIOFCMAT oHW Push registration received. id: " + registrationId);
                    appHelper.putString("registration_key", registrationId);
                    appHelper.putLong("retry_backoff_time", 0L);
                    // getPackageInfo can throw NameNotFoundException, which the outer catch only
                    // logs.
                    appHelper.putInt(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode, "last_version");
                    RegistrationManager.getInstance(this.context).loadLocationPreference();
                    log(2, "PIOFCMAT oHW Device Token: " + registrationId);
                }
            } else if (action.equals("com.google.android.c2dm.intent.RECEIVE") || action.equals("com.amazon.device.messaging.intent.RECEIVE")) {
                log(2, "PIOFCMAT oHW Push received!");
                // Messages are acted on only when they carry fr and the stored
                // notification_service is GCM in any case. Then the intent is stored for
                // engagement, delivery is confirmed if requested, and the message is dispatched,
                // in that order.
                if (intent.hasExtra("fr")) {
                    // The whole payload, every extra key and value, is logged at level 3 before
                    // any service check.
                    log(3, "[PIOEngagement] Received push with payload: " + dumpExtras(intent));
                    String notificationService = new AppHelper(this.context.getApplicationContext(), 8).getStringResource("notification_service");
                    if (!TextUtils.isEmpty(notificationService)) {
                        if (notificationService.equalsIgnoreCase("GCM")) {
                            EngagementManager.getInstance(this.context).storeEngagementIntent(intent);
                            sendPcdRequest(intent);
                            dispatchPushIntent(intent);
                        } else {
                            log(5, "PIOFCMAT oHW Push service registered is different from this message sender. Received message will be ignored");
                        }
                    } else {
                        log(5, "PIOFCMAT oHW No push service registered. Received message will be ignored");
                    }
                } else {
                    log(2, "PIOFCMAT oHW Ignoring duplicate GCM push since app is using FCM");
                }
            } else if (action.equals("com.evdenor.manager.push.intent.RETRY")) {
                log(2, "PIOFCMAT oHI Retry received.");
                AppHelper appHelper = new AppHelper(this.context, 8);
                Intent registrationIntent;
                if ("GCM".equalsIgnoreCase(appHelper.getStringResource("notification_service"))) {
                    registrationIntent = new Intent(this.context, PIOGCMRegistrationIntentService.class);
                    registrationIntent.putExtra("sender", appHelper.getStringResource("project_id"));
                } else {
                    Intent admIntent = new Intent("com.amazon.device.messaging.intent.REGISTER");
                    registrationIntent = AccessSettings.resolveServiceIntent(this.context, admIntent);
                }
                if (registrationIntent == null) {
                    log(5, "PIOFCMAT oHW Device supports no known notification services.");
                    return;
                }
                // Both paths enqueue the intent as work for PIOGCMRegistrationIntentService under
                // job id 5000. The app extra is a broadcast PendingIntent over an empty intent.
                registrationIntent.putExtra("app", PendingIntent.getBroadcast(this.context, 0, new Intent(), 67108864));
                JobIntentService.enqueueWork(this.context, PIOGCMRegistrationIntentService.class, 5000, registrationIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            log(2, "PIOFCMAT oHW " + e.getMessage());
        } catch (Exception e) {
            CrashLogManager crashLogManager = CrashLogManager.getInstance(this.context);
            Thread.currentThread();
            crashLogManager.saveCrashLog(e);
        }
    }

    /**
     * Confirms delivery only when the push has pcd equal to y in any case and a non-empty
     * pcd_api_ver. The JSON payload carries accountToken, apiKey, engagementId, deviceId, userId
     * and the receipt time, and is passed with the API version to confirmDelivery.
     */
    public final void sendPcdRequest(Intent intent) {
        // Captured before any checks, so the time reflects arrival, in whole seconds: 12345678 ms
        // becomes 12345.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        if (intent.hasExtra("pcd")) {
            String pcd = intent.getStringExtra("pcd");
            if (!TextUtils.isEmpty(pcd) && pcd.equalsIgnoreCase("y")) {
                String apiVersion = intent.getStringExtra("pcd_api_ver");
                if (!TextUtils.isEmpty(apiVersion)) {
                    PushNotificationHandler pushNotificationHandler = PushNotificationHandler.INSTANCE;
                    // The handler is initialised only when it has no context yet, unlike
                    // showNotification, which calls init2 on every run on API 26 and up.
                    if (pushNotificationHandler.context == null) {
                        pushNotificationHandler.init2(this.context);
                    }
                    EvdeNorConfig evdeNorConfig = EvdeNorConfig.INSTANCE;
                    String accountToken = evdeNorConfig.prefs.getStringResource("accountToken");
                    String apiKey = evdeNorConfig.getApiKey();
                    // A missing account token or API key, or below a missing evdenor_eid, ends the
                    // method without sending. handleAction calls storeEngagementIntent just before
                    // this method.
                    if (TextUtils.isEmpty(accountToken) || TextUtils.isEmpty(apiKey)) {
                        log(2, "PIONM sCD SDK not configured");
                        return;
                    }
                    String engagementId = EngagementManager.getInstance(pushNotificationHandler.context).prefs.getStringResource("evdenor_eid");
                    if (TextUtils.isEmpty(engagementId)) {
                        log(2, "PIONM sCD eid not available");
                        return;
                    }
                    String deviceId = PushManager.INSTANCE.getDeviceId();
                    String userId = InboxMessageManager.INSTANCE.getUserId();
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("accountToken", accountToken);
                        jSONObject.put("apiKey", apiKey);
                        jSONObject.put("engagementId", engagementId);
                        jSONObject.put("deviceId", deviceId);
                        jSONObject.put("userId", userId);
                        jSONObject.put("messageReceivedTime", currentTimeMillis);
                        String payload = jSONObject.toString();
                        log(2, "PIONM sCD requestPayload prepared");
                        // A JSONException while building the payload is logged and nothing is
                        // sent.
                        pushNotificationHandler.confirmManager.confirmDelivery(apiVersion, payload);
                    } catch (JSONException e) {
                        log(2, "PIONM sCD " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Decides what a received push does. An action_key of action_one in any case stops here. A
     * p_event_action becomes an event for the registered trackers and stops. An mc_badge updates
     * the badge and stops unless ei is present. Everything else, including badge pushes with ei,
     * is re-broadcast inside the app's package.
     */
    public final void dispatchPushIntent(Intent intent) {
        if (intent.hasExtra("action_key")) {
            String actionKey = intent.getStringExtra("action_key");
            log(2, TextJoiner.concat("PIOFCMAT hM aStr: ", actionKey));
            if (!TextUtils.isEmpty(actionKey) && "action_one".equalsIgnoreCase(actionKey)) {
                return;
            }
        }
        if (intent.hasExtra("p_event_action")) {
            log(2, "PIOFCMAT hM intent hasExtra - EvdeNorConstants.PUSH_KEY_EVENT_ACTION)");
            PushListenerRegistry pushListenerRegistry = PushListenerRegistry.instance;
            EventTracker eventTracker = EventTracker.getInstance(this.context);
            CopyOnWriteArrayList currentListeners = pushListenerRegistry.listeners;
            // EventTracker is added to the shared listener list when missing. If the list itself
            // is null, nothing is added and nothing is tracked.
            if (currentListeners == null || !currentListeners.contains(eventTracker)) {
                log(2, "PIOPushH rPML");
                CopyOnWriteArrayList listeners = pushListenerRegistry.listeners;
                if (listeners != null && !listeners.contains(eventTracker)) {
                    listeners.add(eventTracker);
                }
            }
            log(2, "PIOPushH hPM intent hasExtra(EvdeNorConstants.PUSH_KEY_EVENT_ACTION) #2");
            CopyOnWriteArrayList registeredListeners = pushListenerRegistry.listeners;
            if (registeredListeners != null) {
                // Every listener is cast to EventTracker, so the list must hold only trackers.
                // Iteration runs over a CopyOnWriteArrayList snapshot, so listeners added during
                // the loop are not visited.
                for (Object listener : registeredListeners) {
                    EventTracker tracker = (EventTracker) listener;
                    log(2, "PIOLEP PushMessageReceived");
                    if (intent.hasExtra("p_event_action")) {
                        String eventJson = intent.getStringExtra("p_event_action");
                        if (!TextUtils.isEmpty(eventJson)) {
                            log(2, TextJoiner.concat("PIOLEP parseEventJSON ::", eventJson));
                            EventAction eventAction = null;
                            // The event is built only when action_uri is non-empty and matches the
                            // tracker's eventFilters. expiry_ts, start_ts and event_type must also
                            // exist, because getString throws on a missing key and the catch
                            // leaves eventAction null.
                            try {
                                JSONObject eventObject = new JSONObject(eventJson);
                                String actionUri = eventObject.getString("action_uri");
                                if (!TextUtils.isEmpty(actionUri) && AccessSettings.matchesUri(tracker.eventFilters, Uri.parse(actionUri))) {
                                    String expiryTime = eventObject.getString("expiry_ts");
                                    String startTime = eventObject.getString("start_ts");
                                    String eventType = eventObject.getString("event_type");
                                    // eventId is the current nanoTime as a string, so each
                                    // tracker's parse gets a fresh id even for the same push.
                                    String eventId = String.valueOf(System.nanoTime());
                                    EventAction parsedAction = new EventAction(6, false);
                                    parsedAction.eventId = eventId;
                                    parsedAction.expiryTime = expiryTime;
                                    parsedAction.startTime = startTime;
                                    parsedAction.actionUri = actionUri;
                                    parsedAction.eventType = eventType;
                                    eventAction = parsedAction;
                                }
                            } catch (JSONException e) {
                                log(2, "Exception parsing IAM ::" + e.getMessage());
                                e.printStackTrace();
                            }
                            log(2, "PIOLEP eventAction: " + eventAction);
                            if (eventAction != null) {
                                // prepareEvent may return null, in which case nothing is tracked
                                // for this listener.
                                EventAction preparedAction = tracker.prepareEvent(eventAction);
                                if (preparedAction != null) {
                                    tracker.trackEvent(preparedAction);
                                }
                            }
                        }
                    }
                }
            }
            return;
        } else if (intent.hasExtra("mc_badge")) {
            String badgeCount = intent.getStringExtra("mc_badge");
            log(2, TextJoiner.concat("PIOFCMAT hM Badge Count ::", badgeCount));
            if (!TextUtils.isEmpty(badgeCount)) {
                try {
                    // A non-numeric count such as 3a throws, is logged and returns, so no
                    // broadcast is sent. An empty count skips the badge update and goes straight
                    // to the ei check.
                    int parseInt = Integer.parseInt(badgeCount);
                    Context context = this.context;
                    // BadgeManager is created once and cached in its static instance, with a
                    // ResponseHandler whose callbackTarget is that manager.
                    if (BadgeManager.instance == null) {
                        BadgeManager badgeManager = new BadgeManager();
                        badgeManager.context = context;
                        badgeManager.preferences = new AppHelper(context, 8);
                        ResponseHandler responseHandler = new ResponseHandler(0);
                        responseHandler.init(context);
                        responseHandler.callbackTarget = badgeManager;
                        BadgeManager.instance = badgeManager;
                    }
                    BadgeManager.instance.setBadgeCount(parseInt);
                } catch (Exception e) {
                    log(3, "PIOFCMAT badgeCount is invalid");
                    return;
                }
            }
            if (!intent.hasExtra("ei")) {
                return;
            }
        }
        String packageName = this.context.getPackageName();
        // The action and permission are both derived from the package name. For package "a.b" they
        // are "a.b.PUSHIOPUSH" and "a.b.permission.EVDENOR_MESSAGE", so only receivers in that
        // package holding that permission get it.
        String pushAction = TextJoiner.join(packageName, ".PUSHIOPUSH");
        Intent pushIntent = new Intent(pushAction);
        pushIntent.putExtras(intent);
        pushIntent.setPackage(packageName);
        String permission = TextJoiner.join(packageName, ".permission.EVDENOR_MESSAGE");
        // An ordered broadcast with resultReceiver as the final receiver. With initial code 0 and
        // no scheduler handler, data or extras, the final receiver runs on the main thread.
        this.context.sendOrderedBroadcast(pushIntent, permission, this.resultReceiver, null, 0, null, null);
    }

    /**
     * Formats each extra on its own line as [key = value]; for example, title Hi gives a newline
     * then [title = Hi]. With no extras it returns the empty string.
     */
    public static String dumpExtras(Intent intent) {
        StringBuilder sb = new StringBuilder();
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            for (String str : extras.keySet()) {
                sb.append("\n");
                sb.append("[" + str + " = " + extras.get(str) + "]");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the activity PendingIntent for one action button, with the category id, button id,
     * action name, notification id and ei as extras. The button id is also the intent action, so
     * intents for different buttons differ under Intent.filterEquals even when request codes
     * collide.
     */
    public static PendingIntent buildButtonIntent(Context context, String str, PushNotificationAction pushNotificationAction, int i, String str2) {
        Intent intent = new Intent(context, EvdeNorActivityLauncher.class);
        log(2, "PIOFCMAT cNA button: " + pushNotificationAction.messageId + pushNotificationAction.actionName);
        intent.putExtra("orcl_category", str);
        intent.putExtra("id", pushNotificationAction.messageId);
        intent.putExtra("action", pushNotificationAction.actionName);
        intent.putExtra("notification_id", i);
        intent.putExtra("ei", str2);
        intent.setAction(pushNotificationAction.messageId);
        // Randomized request code keeps each button's PendingIntent distinct
        return PendingIntent.getActivity(context, i * ((int) (Math.random() * 5000.0d)), intent, 1140850688);
    }

    /**
     * Stores the context read by doInBackground and every instance method it reaches; it must be
     * set before execute.
     */
    public PushIntentTask(Context context) {
        this.context = context;
    }
}
