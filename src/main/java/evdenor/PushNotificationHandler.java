/*
 * Handles push messages that carry the rsys_src marker: it forwards them for processing, builds an
 * image carousel view for them and pages that carousel. It also keeps a retry queue for delivery
 * confirmations. init2 must run first, because it sets the shared context, preference helper and
 * confirmation handler that most methods use. Failed confirmations with a retryable status go into
 * the "confirmDeliveryQueue" string set, app-open engagements resend the queued entries, and a
 * success removes its entry. buildCarouselView saves the image count in "carousel_image_count",
 * which moveCarousel reads with "carousel_position" to wrap between the first and last image.
 */
package evdenor;

import app.analytics.AppHelper;
import app.core.ChannelFactory;
import app.http.FilterClickListener;
import be.evvaria.meridianbet.R;
import log.Logger2;
import util.AccessSettings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evdenor.manager.PIORemoteViewClickReceiver;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum PushNotificationHandler
        implements RequestParamsProvider, ResponseListener, EngagementListener {
    INSTANCE;

    public Context context;

    public AppHelper prefsHelper;

    public ResponseHandler confirmManager;

    /**
     * Draws one dot per image 9 pixels above the bottom edge, with the dot at 1-based position
     * indicatorNum light and the others dark, all semi-transparent. Dots have radius 4, step 16
     * pixels apart and start at width/2 - total*6. For a 300 pixel wide bitmap with total 3 they
     * sit at x=132, 148 and 164. The bitmap must be mutable for Canvas to draw on it.
     */
    public static void drawIndicator(Bitmap bitmap, int indicatorNum, int total) {

        Canvas canvas = new Canvas(bitmap);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float radius = 0.0f + 4;
        float spacing = radius * 4.0f;
        float centerX = width / 2.0f - total / 2.0f * 12.0f;
        float centerY = height - 9;

        Paint activeBrush = new Paint();
        activeBrush.setColor(Color.argb(178, 238, 238, 238));
        activeBrush.setAntiAlias(true);

        Paint inactiveBrush = new Paint();
        inactiveBrush.setColor(Color.argb(178, 68, 68, 68));
        inactiveBrush.setAntiAlias(true);

        canvas.save();

        for (int i = 1; i <= total; i++) {
            if (i == indicatorNum) {
                canvas.drawCircle(centerX, centerY, radius, activeBrush);
            } else {
                canvas.drawCircle(centerX, centerY, radius, inactiveBrush);
            }

            centerX += spacing;
        }

        canvas.restore();
    }

    /**
     * Returns true only when the message data has an rsys_src entry equal to "orcl", ignoring
     * case. A missing or empty value gives false.
     */
    public static boolean isSdkMessage(RemoteMessage message) {
        Logger2.v(2, "PIONM iRP");

        Map map = message.getData();
        boolean fromSdk = false;

        if (map != null && map.containsKey("rsys_src")) {
            String source = (String) map.get("rsys_src");

            if (!TextUtils.isEmpty(source)) {
                fromSdk = source.equalsIgnoreCase("orcl");
            }
        }

        return fromSdk;
    }

    @Override
    public final void onSuccess(FilterClickListener ticketResponseBuilder) {
        Logger2.v(2, "PIONM oS " + (String) ticketResponseBuilder.data);
        String extra = (String) ticketResponseBuilder.ticket;
        Set<String> queue = ((SharedPreferences) prefsHelper.primary).getStringSet("confirmDeliveryQueue", null);

        if (queue != null) {
            // the set returned by SharedPreferences must not be modified in place
            queue = new HashSet<>(queue);
            queue.remove(extra);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHelper.editor;
            editor.putStringSet("confirmDeliveryQueue", queue);
            editor.commit();
        }
    }

    @Override
    public final void onFailure(FilterClickListener ticketResponseBuilder) {
        Logger2.v(2, "PIONM oF " + (String) ticketResponseBuilder.data);
        Logger2.v(2, "PIONM oF responseCode: " + ticketResponseBuilder.position);

        // Only a 429 status, or one that AccessSettings counts as retryable, puts the request into
        // the queue; other failures drop it. Because the queue is a set, a request that fails
        // repeatedly is stored once.
        if (ticketResponseBuilder.position == 429 ||
                AccessSettings.isRetryableStatus(ticketResponseBuilder.position)) {
            String extra = (String) ticketResponseBuilder.ticket;
            Logger2.v(2, "PIONM oF extra: " + extra);

            if (!TextUtils.isEmpty(extra)) {
                Logger2.v(2, "PIONM sCDR request: " + extra);
                Set<String> queue = ((SharedPreferences) prefsHelper.primary).getStringSet("confirmDeliveryQueue", null);

                if (queue == null) {
                    queue = new HashSet<>();
                } else {
                    // the set returned by SharedPreferences must not be modified in place
                    queue = new HashSet<>(queue);
                }

                queue.add(extra);
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHelper.editor;
                editor.putStringSet("confirmDeliveryQueue", queue);
                editor.commit();
            }
        }
    }

    /**
     * Returns a map only for i == 1 with a context set, and null in every other case. Its "perm"
     * entry is a JSON array string: ["alerts"] when notifications are enabled for the app and []
     * otherwise.
     */
    @Override
    public final HashMap getRequestParams(int i) {
        HashMap<String, String> hashMap = null;

        if (i == 1) {
            if (context == null) {
                Logger2.v(2, "PIONM gRC context is null, call init first.");
            } else {
                hashMap = new HashMap<>();
                JSONArray permArray = new JSONArray();
                Context ctx = context;

                if (NotificationManagerCompat.from(
                        ctx).areNotificationsEnabled()) {
                    permArray.put("alerts");
                }

                hashMap.put("perm", permArray.toString());
            }
        }

        return hashMap;
    }

    /**
     * Ignored until EvdeNorConfig is configured. Queued entries are sent again but not removed
     * here. Removal happens only in onSuccess.
     */
    @Override
    public final void onEngagement(EngagementInfo engagementInfo) {
        Logger2.v(2, "PIONM oET " + engagementInfo);

        if (!EvdeNorConfig.INSTANCE.isConfigured()) {
            return;
        }

        switch (engagementInfo.engagementId) {
            case "$ExplicitAppOpen":
            case "$PushAppOpen":
            case "$DeepLinkAppOpen":
                Set<String> strings = ((SharedPreferences) prefsHelper.primary).getStringSet("confirmDeliveryQueue", null);

                // Each queued entry has the form apiVersion|payload. For example, "v2|abc" resends
                // payload abc with version v2. An entry without a bar is skipped, and text after a
                // second bar is not sent.
                if (strings != null) {
                    for (String request : strings) {
                        String[] parts = request.split("\\|");

                        if (parts.length > 1) {
                            String apiVersion = parts[0];
                            String deliveryInfo = parts[1];
                            Logger2.v(2, "PIONM sCDF apiVersion: " + apiVersion + ", payload: " + deliveryInfo);
                            confirmManager.confirmDelivery(apiVersion, deliveryInfo);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reads the carousel JSON from the rsys_acar extra: "images" lists entries with url and dl
     * fields, and "to" is the flip interval in seconds, 3 by default. Returns null when the JSON
     * is invalid, has no images array or yields no fetched image. Otherwise the flipper holds one
     * row per fetched image.
     */
    public final RemoteViews buildCarouselView(Intent intent, int notificationId,
                                               NotificationCompat.Builder builder) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_trply);
        String carouselString = intent.getStringExtra("rsys_acar");

        try {
            JSONObject jsonObject = new JSONObject(carouselString);
            JSONArray images = jsonObject.optJSONArray("images");
            int interval = jsonObject.optInt("to", 3);

            // Below API 26 the flipper gets a timer, so 3 seconds becomes 3000 ms. From 26 on no
            // interval is set, and the expand and collapse buttons get click intents below.
            if (Build.VERSION.SDK_INT < 26) {
                remoteViews.setInt(R.id.viewFlipper, "setFlipInterval",
                        interval * 1000);
            }

            if (images == null) {
                Logger2.v(2, "PIONM pCJ No images found in JSON");
                remoteViews = null;
            } else {
                int total = images.length();

                // Only the first five entries are tried. A skipped or failed entry is not replaced
                // by a later one, so fewer than five images can result.
                if (total > 5) {
                    total = 5;
                }

                // Insertion order is kept, so the images appear in JSON order, each paired with
                // its deeplink.
                LinkedHashMap<Bitmap, String> items =
                        new LinkedHashMap<>(5);

                for (int position = 0; position < total; position++) {
                    JSONObject entry = images.optJSONObject(position);

                    if (entry == null) {
                        Logger2.v(2, "PIONM pCJ obj at " + position + " is null");
                    } else {
                        String imgUrl = entry.optString("url");
                        String url = entry.optString("dl");
                        Logger2.v(2, "PIONM pCJ Getting image.. " + imgUrl);
                        Logger2.v(2, "PIONM pCJ Deeplink: " + url);

                        if (TextUtils.isEmpty(imgUrl) ||
                                TextUtils.isEmpty(url)) {
                            Logger2.v(2, "PIONM pCJ url/dl is null");
                        } else {
                            URL src;

                            try {
                                src = new URL(imgUrl);
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inMutable = true;
                                Bitmap bitmap;

                                // Images are fetched one by one on the calling thread. A failed
                                // fetch or an undecodable image only skips that entry.
                                try (InputStream in = src.openStream()) {
                                    bitmap = BitmapFactory.decodeStream(in, null, opts);
                                }

                                if (bitmap == null) {
                                    Logger2.v(2, "PIONM pCJ Error decoding fetched image");
                                } else {
                                    items.put(bitmap, url);
                                }
                            } catch (IOException e) {
                                Logger2.v(2, "PIONM pCJ Error fetching image: " + e.getMessage());
                            }
                        }
                    }
                }

                // total now counts the fetched images, so the indicator dots match what is shown.
                total = items.size();
                int count = 1;
                Iterator<Map.Entry<Bitmap, String>> iterator =
                        items.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<Bitmap, String> item = iterator.next();
                    Bitmap bitmap = item.getKey();
                    String deepLink = item.getValue();
                    RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.row_image);
                    Resources resource = context.getResources();
                    DisplayMetrics metrics = resource.getDisplayMetrics();
                    float inHeight = bitmap.getHeight();
                    float aspectRatio = bitmap.getWidth() /
                            inHeight;
                    float inWidth = 150.0f;
                    float maxWidth = inWidth * 2.0f;

                    // The image is scaled to height 150 unless it is at least twice as wide as it
                    // is high; then it is scaled to width 300. So 300x300 becomes 150x150, 400x200
                    // becomes 300x150 and 600x200 becomes 300x100.
                    if (2.0f > aspectRatio) {
                        inHeight = inWidth;
                        inWidth = inWidth * aspectRatio;
                    } else {
                        inHeight = maxWidth / aspectRatio;
                        inWidth = maxWidth;
                    }

                    Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, (int) inWidth,
                            (int) inHeight, true);
                    drawIndicator(tempBitmap, count, total);
                    remoteView.setImageViewBitmap(R.id.imageView_image, tempBitmap);
                    Intent intent1 = new Intent(context, PIORemoteViewClickReceiver.class);
                    // The click intent carries every extra of the notification intent, plus the
                    // image click source, the notification id and this image's deeplink.
                    intent1.replaceExtras(intent);
                    intent1.putExtra("click_src", "image");
                    intent1.putExtra("notificationId", notificationId);
                    intent1.putExtra("dl", deepLink);
                    // The request code differs per image by count, so each image keeps its own
                    // PendingIntent and deeplink. Otherwise FLAG_UPDATE_CURRENT would turn them
                    // into one shared, overwritten intent.
                    PendingIntent carouselPendingIntent = PendingIntent.getBroadcast(context,
                            (int) System.currentTimeMillis() + count, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    remoteView.setOnClickPendingIntent(R.id.imageView_image, carouselPendingIntent);
                    remoteViews.addView(R.id.viewFlipper, remoteView);
                    count++;
                }

                // The stored count is what moveCarousel wraps around. With no image the whole view
                // is dropped.
                if (total > 0) {
                    prefsHelper.putInt(total, "carousel_image_count");
                } else {
                    remoteViews = null;
                }
            }
        } catch (JSONException e) {
            Logger2.v(2, "PIONM pCJ Error building carousel: " + e.getMessage());
            remoteViews = null;
        }

        if (remoteViews != null) {
            Logger2.v(2, "PIONM bC creating notif with id: " + notificationId);

            if (Build.VERSION.SDK_INT >= 26) {
                Intent collapseIntent = new Intent(context, PIORemoteViewClickReceiver.class);
                collapseIntent.putExtra("nav_id", R.id.collapseBt);
                collapseIntent.putExtra("click_src", "nav");
                collapseIntent.putExtra("notificationId", notificationId);
                // The request codes 3001+id and 4002+id keep one notification's collapse and
                // expand intents apart.
                PendingIntent collapsePendingIntent =
                        PendingIntent.getBroadcast(context, 3001 + notificationId, collapseIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.collapseBt, collapsePendingIntent);
                Intent expandIntent = new Intent(context, PIORemoteViewClickReceiver.class);
                expandIntent.putExtra("click_src", "nav");
                expandIntent.putExtra("nav_id", R.id.expandBt);
                expandIntent.putExtra("notificationId", notificationId);
                PendingIntent expandPendingIntent =
                        PendingIntent.getBroadcast(context, 4002 + notificationId, expandIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.expandBt, expandPendingIntent);
                // The carousel is paged by its buttons, so it is posted at the default priority.
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
        }

        return remoteViews;
    }

    /**
     * Does nothing without a context. Otherwise it registers the ChannelFactory default channel
     * when the notification service is available.
     */
    public final void createChannel() {
        if (context == null) {
            Logger2.v(2, "PIONM cNC Context unavailable");
        } else {
            NotificationChannel chan = ChannelFactory.createDefaultChannel();
            NotificationManager mngr = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);

            if (mngr != null) {
                mngr.createNotificationChannel(chan);
            }
        }
    }

    /**
     * Returns null when the context is unset or the notification service is unavailable.
     */
    public final NotificationChannel getNotificationChannel() {
        Context ctx = context;
        NotificationChannel chan = null;

        if (ctx == null) {
            Logger2.v(2, "PIONM gNC Context unavailable");
        } else {
            NotificationManager mngr = (NotificationManager) ctx.getSystemService(
                    Context.NOTIFICATION_SERVICE);

            if (mngr != null) {
                chan = ChannelFactory.findChannel(mngr);
            }
        }

        return chan;
    }

    /**
     * Requires init2 first. Non-SDK messages are ignored. SDK messages are re-wrapped as a C2DM
     * RECEIVE intent tagged "fr"="fcmis" and handed to PushIntentTask.
     */
    public final void handleMessage(RemoteMessage notification) {
        Logger2.v(2, "PIONM hM");

        if (context == null) {
            Logger2.v(2, "PIONM hM Context is null... call init() first");
        } else if (!isSdkMessage(notification)) {
            Logger2.v(2, "PIONM hM Ignoring message");
        } else {
            Intent intent = notification.toIntent();
            Intent tmp = new Intent(intent);
            tmp.setAction("com.google.android.c2dm.intent.RECEIVE");
            tmp.putExtra("fr", "fcmis");
            Context ctx = context.getApplicationContext();
            // doInBackground takes the intents as an Intent[]: the raw call would box them in an Object[].
            new PushIntentTask(ctx).execute(new Intent[]{tmp});
        }
    }

    /**
     * Only the first call, made while context is null, takes effect; later calls keep the existing
     * helper and handler. The confirmation handler is initialised before this enum becomes its
     * callbackTarget.
     */
    public final void init2(Context context) {
        if (this.context == null) {
            this.context = context;
            prefsHelper = new AppHelper(context, 8);
            confirmManager = new ResponseHandler(2);
            confirmManager.init(context);
            confirmManager.callbackTarget = this;
        }
    }

    /**
     * Pages the carousel of the active notification with notificationId. moveNext steps forward,
     * otherwise ignored steps back, and with both false the stored position is shown again. The
     * position wraps: with 3 images (last index 2), next from 2 gives 0 and back from 0 gives 2.
     * Nothing happens if the notification is no longer active or has no expanded view.
     */
    public final void moveCarousel(Context context,
                                   int notificationId, boolean moveNext, boolean
                                           ignored) {
        Logger2.v(2, "PIONM uCI");

        RemoteViews expanded = null;
        // The service comes from the stored context, so init2 must have run. The passed context is
        // used to recover the builder and repost the notification.
        NotificationManager mngr = (NotificationManager) this.context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications =
                mngr.getActiveNotifications();
        Notification.Builder builder;
        int numImages;
        int currentIndex;
        Notification updated = null;

        for (StatusBarNotification notif : notifications) {
            int id = notif.getId();

            if (id == notificationId) {
                updated = notif.getNotification();
                break;
            }
        }

        if (updated != null) {
            expanded = updated.bigContentView;

            // A notification without a stored expanded view has its builder recovered to create
            // one.
            if (expanded == null) {
                builder = Notification.Builder.recoverBuilder(context, updated);
                expanded = builder.createBigContentView();
            }

            if (expanded == null) {
                return;
            }

            numImages = prefsHelper.getInt2("carousel_image_count") - 1;
            currentIndex = prefsHelper.getInt2("carousel_position");

            if (moveNext) {
                currentIndex = currentIndex + 1 > numImages ? 0 : currentIndex + 1;
            } else if (ignored) {
                currentIndex = currentIndex - 1 < 0 ? numImages : currentIndex - 1;
            }

            // The new position is saved so the next call continues from it. The notification is
            // reposted under the same id to show the change.
            expanded.setDisplayedChild(R.id.viewFlipper, currentIndex);
            prefsHelper.putInt(currentIndex, "carousel_position");
            NotificationManagerCompat notificationManagerCompat =
                    NotificationManagerCompat.from(context);
            notificationManagerCompat.notify(notificationId, updated);
        }
    }
}
