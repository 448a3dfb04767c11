/*
 * Handles taps on push notifications. It reads the launching intent, records the engagement, and
 * then sends the tap to a URL, to an in-app deep-link broadcast or to the app's default
 * notification activity before finishing itself. A button tap carries orcl_category and action
 * extras: it cancels the notification, opens or broadcasts the action URL, stores the button and
 * category ids, and returns early. For other taps the p_dl extra decides the route: URIs owned by
 * this app are broadcast or saved as a delayed rich push, while other URIs are first offered to
 * isAppHandlingDeeplink and then opened with ACTION_VIEW. recordEngagement queues the intent on a
 * JobIntentService, and shared state lives in the EngagementManager and PushNotificationHandler
 * preferences.
 */
package com.evdenor.manager;

import text.TextJoiner;

import evdenor.PushNotificationHandler;
import evdenor.EngagementManager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import util.AccessSettings;

import java.util.List;

import log.Logger2;

/**
 * Has no fields: all data comes from the launching intent and the preference holders reached
 * through the singletons.
 */
public class EvdeNorActivityLauncher extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        AccessSettings.prepareIntent(intent);

        // A button tap is recognised by the orcl_category extra. If that extra is present but
        // action is not, control falls through to the regular tap handling below.
        if (intent.hasExtra("orcl_category")) {

            Logger2.v(2, new StringBuilder().append("PIOAL oC button: ")
                    .append(intent.getStringExtra("id"))
                    .append(intent.getStringExtra("orcl_category"))
                    .toString());

            // Clears the push notification
            NotificationManager manager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is read from getIntent(), the same intent as above. A missing extra yields
            // -1.
            int notificationId = getIntent().getIntExtra("notification_id", -1);
            manager.cancel(notificationId);

            // Loading url if custom action is present if custom action is “BG”, ignore it.
            if (intent.hasExtra("action")) {
                String customAction = intent.getStringExtra("action");
                // An empty action, or BG in any letter case such as "bg", opens nothing. It still
                // reaches the id storage and engagement recording below.
                if (!TextUtils.isEmpty(customAction) && !customAction.equalsIgnoreCase("BG")) {
                    Logger2.v(2, "PIOPAL oC url: " + customAction);
                    try {
                        String urlString = customAction;
                        Logger2.v(2, "PIOAL oU pdl:" + urlString);
                        Uri customUri = Uri.parse(urlString);
                        Intent customUrlIntent = new Intent(Intent.ACTION_VIEW);
                        customUrlIntent.setData(customUri);
                        // Copying every extra lets the handling component see the original push
                        // payload as well.
                        customUrlIntent.putExtras(intent);

                        // Start an Activity to handle the url
                        String scheme = customUri.getScheme();
                        // A relative string such as "page/1" parses without a scheme. Throwing
                        // here sends it to the IllegalArgumentException handler, so it is only
                        // logged.
                        if (TextUtils.isEmpty(scheme)) {
                            throw new IllegalArgumentException("Scheme is invalid.");
                        }
                        Logger2.v(2, "PIOAL oU scheme: " + scheme);
                        // A URL with one of this app's schemes goes out as an ordered broadcast,
                        // limited to this package and to receivers holding its EVDENOR_MESSAGE
                        // permission. Any other scheme goes to whatever activity can VIEW it.
                        if (AccessSettings.isAppScheme(this, scheme)) {
                            String packageName = getApplicationContext().getPackageName();
                            customUrlIntent.setPackage(packageName);
                            sendOrderedBroadcast(customUrlIntent,
                                    packageName + ".permission.EVDENOR_MESSAGE");
                        } else {
                            startActivity(customUrlIntent);
                        }
                    } catch (IllegalArgumentException e) {
                        Logger2.v(2, TextJoiner.prefixedBuilder(2,
                                new Object[]{"PIOAL oU Invalid Uri. p_dl value will be ignored."}, "PIOAL oU ")
                                .append(e.getMessage())
                                .toString());
                    } catch (ActivityNotFoundException e) {
                        Logger2.v(2, TextJoiner.prefixedBuilder(2,
                                new Object[]{"PIOAL oU No app found to handle the uri."}, "PIOAL oU ")
                                .append(e.getMessage())
                                .toString());
                    }
                }

                // Store the button and category ids
                EngagementManager.getInstance(getApplicationContext()).prefs
                        .putString("bi", intent.getStringExtra("id"));
                EngagementManager.getInstance(getApplicationContext()).prefs
                        .putString("ci", intent.getStringExtra("orcl_category"));
                // Returning straight after finish keeps the button path out of the p_dl handling
                // and the second recordEngagement call below.
                recordEngagement(intent);
                finish();
                return;
            }
        }

        // Record engagement information
        recordEngagement(intent);

        // Only a non-empty p_dl starts deep-link routing. A missing or empty value opens the
        // default notification activity.
        if (intent.hasExtra("p_dl") && !TextUtils.isEmpty(intent.getStringExtra("p_dl"))) {
            String deeplink = intent.getStringExtra("p_dl");

            Logger2.v(2, new StringBuilder()
                    .append("[EvdeNorActivityLauncher] Received Deeplink: ")
                    .append(deeplink)
                    .toString());
            try {
                // Uri.parse does not validate its input, so malformed links are caught only by the
                // scheme check below.
                Uri uri = Uri.parse(deeplink);

                Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
                deeplinkIntent.setData(uri);
                deeplinkIntent.putExtras(intent);

                // Start an Activity to handle the url
                String scheme = uri.getScheme();
                if (TextUtils.isEmpty(scheme)) {
                    throw new IllegalArgumentException("Scheme is invalid.");
                }
                Logger2.v(2, "PIOAL scheme: " + scheme);

                // Both checks must pass for the in-app broadcast. A URI with the app's scheme that
                // fails isAppUri takes the PROCESS_RSYS_DEEPLINK path instead.
                if (AccessSettings.isAppScheme(this, scheme) &&
                        AccessSettings.isAppUri(getApplicationContext(), uri)) {
                    // broadcast deeplink
                    String packageName = getApplicationContext().getPackageName();
                    deeplinkIntent.setPackage(packageName);

                    // If IS_RICHPUSHDELAY found True, update RichPush details in sharedPref.
                    if (!((SharedPreferences) PushNotificationHandler.INSTANCE.prefsHelper.preferences)
                            .getBoolean("IS_RICHPUSHDELAY", false)) {
                        // If the IS_RICHPUSHDELAY flag is false or absent, the deeplink is
                        // broadcast at once. If it is true, the deeplink is stored and the default
                        // activity opens instead.
                        sendOrderedBroadcast(deeplinkIntent, packageName + ".permission.EVDENOR_MESSAGE");
                    } else {
                        storeDelayedRichPush(intent, deeplink);

                        // Launch the default Activity.
                        launchDefaultActivity(intent);
                    }
                } else {
                    // Process push payload with deeplink
                    Intent uriIntent = new Intent(getApplicationContext().getPackageName()
                            + ".intent.action.PROCESS_RSYS_DEEPLINK");
                    // The action name is built from this package name, so only components that
                    // declare that exact action can match it in isAppHandlingDeeplink.
                    uriIntent.setData(uri);

                    // If push payload with deeplink request failed, launches default activity
                    if (!isAppHandlingDeeplink(uriIntent)) {
                        Logger2.v(2, "[EvdeNorActivityLauncher] App is not handling the deeplink");
                        Logger2.v(2, "[EvdeNorActivityLauncher] SDK will launch the default Activity for this deeplink");

                        // The fallback is the ACTION_VIEW intent built above, not the custom
                        // action. If nothing handles it either, ActivityNotFoundException is
                        // caught and logged below.
                        startActivity(deeplinkIntent);
                    }
                }
            } catch (IllegalArgumentException e) {
                Logger2.v(2, TextJoiner.prefixedBuilder(2,
                        new Object[]{"PIOAL Invalid Uri. p_dl value will be ignored."}, "PIOAL ")
                        .append(e.getMessage())
                        .toString());
            } catch (ActivityNotFoundException e) {
                Logger2.v(2, TextJoiner.prefixedBuilder(2,
                        new Object[]{"PIOAL No app found to handle the uri."}, "PIOAL ")
                        .append(e.getMessage())
                        .toString());
            }
        } else {
            Logger2.v(2, "PIOAL Launching default Activity");
            launchDefaultActivity(intent);
        }
        // Every path that reaches this point, including ones that only logged an exception, ends
        // with finish, so this activity does not stay open.
        finish();
    }

    /**
     * This function will start an Activity or a BroadcastReceiver
     * that can handle the passed intent
     */
    public final boolean isAppHandlingDeeplink(Intent requestIntent) {
        PackageManager packageManager = getPackageManager();

        Logger2.v(2, "[EvdeNorActivityLauncher] Looking for Activity/BroadcastReceiver to handle deeplink");
        List<ResolveInfo> resolvedActivityList = packageManager.queryIntentActivities(requestIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<ResolveInfo> resolvedBroadcastReceiverList = packageManager.queryBroadcastReceivers(requestIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Logger2.v(2, "[EvdeNorActivityLauncher] Found Activity: "+ resolvedActivityList +" and BroadcastReceiver: "+ resolvedBroadcastReceiverList +" to handle deeplink");
        Logger2.v(2, "PIOAL iAHDL rA: "+resolvedActivityList+", rBR: "+resolvedBroadcastReceiverList);
        // Activities take priority: when both lists match, only startActivity runs.
        if (resolvedActivityList != null && !resolvedActivityList.isEmpty()) {
            Logger2.v(2, "[EvdeNorActivityLauncher] Starting Activity to handle deeplink");
            // startActivity can throw ActivityNotFoundException, which propagates to the handler
            // in onCreate.
            startActivity(requestIntent);
        } else if (resolvedBroadcastReceiverList != null && !resolvedBroadcastReceiverList.isEmpty()) {
            Logger2.v(2, "[EvdeNorActivityLauncher] Starting BroadcastReceiver to handle deeplink");
            // Limiting the broadcast to this package keeps receivers in other apps from getting
            // the deeplink.
            requestIntent.setPackage(getPackageName());
            sendBroadcast(requestIntent);
        } else {
            // Returning false makes onCreate fall back to opening the deeplink with ACTION_VIEW.
            return false;
        }

        return true;
    }

    /**
     * Opens the activity registered for the action "<package>.NOTIFICATIONPRESSED", for example
     * com.example.app.NOTIFICATIONPRESSED for package com.example.app, and passes along every push
     * extra.
     */
    public final void launchDefaultActivity(Intent intent) {
        Logger2.v(2, "PIOAL lDA Package Name: " + getPackageName());
        Intent launchIntent = new Intent(getPackageName() + ".NOTIFICATIONPRESSED");
        launchIntent.putExtras(intent);
        // With SINGLE_TOP and CLEAR_TOP, an existing instance of that activity in the task is
        // reused through onNewIntent instead of being stacked again. NEW_TASK is set as well.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            Logger2.v(2, TextJoiner.prefixedBuilder(2,
                    new Object[]{"PIOAL lDA No app found to handle " + launchIntent.getDataString()}, "PIOAL lDA ")
                    .append(e.getMessage())
                    .toString());
        }
    }

    public final void recordEngagement(Intent intent) {
        // Without an ei extra, nothing is stored or queued.
        if (!intent.hasExtra("ei")) {
            Logger2.v(2, "PIOAL rE No engagement Id found");
            return;
        }
        String eId = intent.getStringExtra("ei");
        // The whole intent is stored through EngagementManager before the background work is
        // queued.
        EngagementManager.getInstance(getApplicationContext()).storeEngagementIntent(intent);
        Intent engagementIntent = new Intent();
        engagementIntent.putExtras(intent);

        int jobId = EvdeNorEngagementService.JOB_ID;

        // Type 1 marks this as an engagement report. The engagement_id extra repeats the ei value
        // under a second key.
        engagementIntent.putExtra("evdenor_engagement_type", 1);
        engagementIntent.putExtra("engagement_id", eId);
        engagementIntent.setClassName(this, EvdeNorEngagementService.class.getName());

        // enqueueWork hands the intent to EvdeNorEngagementService, so reporting can continue
        // after this activity finishes.
        JobIntentService.enqueueWork(this, EvdeNorEngagementService.class,
                2000, engagementIntent);
    }

    /**
     * Stores the deeplink and the engagement id of a delayed rich push in the preferences.
     */
    public final void storeDelayedRichPush(Intent intent, String deeplink) {

        // A missing ei is stored as an empty string, so the two delayedRichPush keys are always
        // written together.
        String engagementID = intent.hasExtra("ei") ? intent.getStringExtra("ei") : "";
        // The handler is initialised with the application context before its prefsHelper is
        // written.
        PushNotificationHandler.INSTANCE.init2(getApplicationContext());
        PushNotificationHandler.INSTANCE.prefsHelper.putString("delayedRichPush", deeplink);
        PushNotificationHandler.INSTANCE.prefsHelper.putString("delayedRichPush_ei", engagementID);
    }
}
