/*
 * The receiver branches on the "click_src" extra. A nav click first initialises the shared
 * PushNotificationHandler with this context, then moves the carousel with the two flags reversed
 * for each direction. An image click cancels the notification and then starts
 * EvdeNorActivityLauncher. Any other source does nothing.
 */
package com.evdenor.manager;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import be.evvaria.meridianbet.R;
import evdenor.PushNotificationHandler;
import log.Logger2;

/**
 * Clicks in a carousel notification: the navigation buttons ("click_src" "nav") move the carousel
 * back (collapseBt) or on (expandBt); a click on an image ("image") opens its deep link ("dl")
 * through EvdeNorActivityLauncher and clears the notification.
 */
public class PIORemoteViewClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String clickSource = intent.getStringExtra("click_src");
        // This falls back to -1 when the extra is missing, and that value is still passed on to
        // moveCarousel and cancel.
        int notificationId = intent.getIntExtra("notificationId", -1);
        Logger2.v(2, "PIORVCR oR click_src: " + clickSource + ", notificationId: " + notificationId);
        // The literal is the receiver of equals, so a missing "click_src" (null) skips both
        // branches without throwing.
        if ("nav".equals(clickSource)) {
            int navId = intent.getIntExtra("nav_id", 0);
            PushNotificationHandler handler = PushNotificationHandler.INSTANCE;
            handler.init2(context);
            // A nav_id matching neither button, including the default 0, leaves the carousel
            // unchanged.
            if (navId == R.id.expandBt) {
                handler.moveCarousel(context, notificationId, true, false);
            } else if (navId == R.id.collapseBt) {
                handler.moveCarousel(context, notificationId, false, true);
            }
        } else if ("image".equals(clickSource)) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(notificationId);
            }
            Intent launchIntent = new Intent(context, EvdeNorActivityLauncher.class);
            // Every extra of the click is copied, including click_src and notificationId, so the
            // launcher receives the same data.
            launchIntent.putExtras(intent);
            String deepLink = intent.getStringExtra("dl");
            // isEmpty covers both a missing and an empty link; in either case no "p_dl" is added.
            if (!TextUtils.isEmpty(deepLink)) {
                launchIntent.putExtra("p_dl", deepLink);
            }
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }
}
