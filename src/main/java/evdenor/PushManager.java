/*
 * Acts as a single enum instance that builds request parameters for push registration, handles
 * request responses and reacts to engagement events. init must run first. It stores the context,
 * creates or reuses the shared CrashRequestManager and registers this instance as a listener,
 * creates the preference helper, and registers with EvdeNorConfig; until then, prefs and
 * pushManager are null. The device id, install time and device token live in preferences under
 * "uuid", "installed_at" and "registration_key". sendToken posts the device id and token as a form
 * to the URL EvdeNorConfig gives for request 17. A 429 failure starts a RetryRunnable thread,
 * while other retryable failures set "flagDTRetry" so that the next app-open engagement resends
 * the token.
 */
package evdenor;

import app.analytics.AppHelper;
import codes.ResultCode;
import app.errors2.ExceptionFormatter;
import app.http.FilterClickListener;
import util.AccessSettings;
import app.tasks.RetryRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manager class for EvdeNor initialization process.
 *
 */
public enum PushManager
    implements RequestParamsProvider, ResponseListener, EngagementListener
{

    INSTANCE;

    /**
     * Set once by the first init call. Each branch of getRequestParams checks it and returns null
     * while it is still unset.
     */
    public Context context;
    /**
     * The CrashRequestManager shared through CrashRequestManager.pushInstance, which sendToken
     * uses to send the token update.
     */
    public CrashRequestManager pushManager;
    public AppHelper prefs;
    /**
     * Created and zeroed by init. onFailure starts a retry thread only while this is at most 5.
     */
    public AtomicInteger retryCount;
    /**
     * A Handler bound to the main looper, created in init.
     */
    public Handler mainHandler;

    @Override
    public final void onSuccess(FilterClickListener response)
    {
        log.Logger2.v(2,"PIODP oS response: "+(String) response.data);
    }

    @Override
    public final void onFailure(FilterClickListener response)
    {

        log.Logger2.v(2,"PIODP oF response: "+(String) response.data);

        // response.position carries the status code. Code 429 leads to a retry thread, while any
        // other code that AccessSettings.shouldRetry accepts sets a flag that is persisted for a
        // later resend.
        switch (response.position) {
            case 429:

                if (retryCount.get() <= 5) {

                    // Too many requests, queue up retry on a separate thread.
                    Thread t = new Thread(new RetryRunnable(this, 20));
                    t.start();
                }
                break;
            default:

                // Other error: mark the device token for re-sending on the next app-open event

                if (AccessSettings.shouldRetry(response.position)) {
                    // commit writes synchronously, so the flag is already on disk when the next
                    // app-open engagement reads it.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                    editor.putBoolean("flagDTRetry", true);
                    editor.commit();
                }
                break;
        }
    }

    @Override
    public final HashMap getRequestParams(int requestType)
    {
        HashMap<String, String> params = null;

        // The request type is mapped through ResultCode.ordinal. Codes not listed here, and any
        // case reached before init, return null.
        switch (ResultCode.ordinal(requestType)) {
            case 7:
                if (context == null) {
                    log.Logger2.v(2,"PIODP gCRC Context missing.. call init");
                }
                else {

                    params = new HashMap<>();

                    params.put("deviceId", getDeviceId());

                    params.put("osVer", String.valueOf(Build.VERSION.SDK_INT));

                    // Rooted when built with test keys, Superuser.apk is present or a "which su" lookup finds su
                    boolean rooted = true;

                    String buildTags = Build.TAGS;
                    // A build tagged test-keys counts as rooted with no further checks. Otherwise
                    // rooted becomes false only when all three which-su lookups fail.
                    if (buildTags == null || !buildTags.contains("test-keys")) {
                        // When Superuser.apk is found, the su lookups are skipped and rooted stays
                        // true.
                        boolean superuserInstalled = false;
                        try {
                            superuserInstalled = new File("/system/app/Superuser.apk").exists();
                        }
                        catch (Exception e) {

                            log.Logger2.v(2,ExceptionFormatter.appendErrorMessage(e, new StringBuilder("PIODP iR ")));
                        }
                        if (!superuserInstalled) {
                            try {
                                //check exists su command
                                runWhichSu("/system/xbin/which su");
                            }
                            catch (Exception e) {

                                try {
                                    runWhichSu("/system/bin/which su");
                                }
                                catch (Exception binError) {

                                    try {
                                        runWhichSu("which su");
                                    }
                                    catch (Exception pathError) {
                                        rooted = false;
                                    }
                                }
                            }
                        }
                    }

                    params.put("jailbroken-rooted", Boolean.toString(rooted));

                    params.put("model", Build.MODEL);
                    // Both sizes are divided by 1048576, which is 1024 × 1024, so they are whole
                    // MiB with the remainder dropped. For example, 5368709120 bytes gives 5120.
                    // The free key takes available bytes and the other key takes total bytes.
                    params.put("freeDiskSpace",
                               String.valueOf(new StatFs(context.getFilesDir()
                                                                .getAbsolutePath()).getAvailableBytes() / 1048576));
                    params.put("availableDiskSpace",
                               String.valueOf(new StatFs(context.getFilesDir()
                                                                .getAbsolutePath()).getTotalBytes() / 1048576));

                    try {
                        PackageInfo pInfo;
                        pInfo =
                            context.getPackageManager().getPackageInfo(context.getPackageName(),
                                                                       0);
                        params.put("appVer", pInfo.versionName);

                    }
                    catch (PackageManager.NameNotFoundException e) {
                        // When the package lookup fails, appVer is left out and the rest of the
                        // map is still returned.
                        e.printStackTrace();
                    }
                }
                break;

            case 0:
                if (context == null) {
                    log.Logger2.v(2,"PIODP gRC Context missing.. call init");
                }
                else {

                    TimeZone timezone = TimeZone.getDefault();

                    params = new HashMap<>();

                    params.put("dt", getDeviceToken());
                    // getDeviceId stores installed_at whenever it creates a uuid, so the zero
                    // check below is reached mainly when a uuid already exists without an install
                    // time.
                    params.put("di", getDeviceId());

                    StringBuilder installedAtBuilder = new StringBuilder("");
                    long installedAt =
                        ((SharedPreferences) prefs.preferences).getLong("installed_at", 0L);
                    if (installedAt == 0) {
                        if (TextUtils.isEmpty(prefs.getString("uuid"))) {
                            String uuid = UUID.randomUUID().toString();
                            prefs.putString("uuid", uuid);
                        }
                        // The install time is kept in seconds, not milliseconds; for example,
                        // 1234567890123 ms becomes 1234567890.
                        installedAt = System.currentTimeMillis() / 1000;
                        prefs.putLong("installed_at", installedAt);
                    }
                    installedAtBuilder.append(installedAt);
                    params.put("ins", installedAtBuilder.toString());
                    try {
                        PackageInfo pInfo =
                            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        params.put("appv", pInfo.versionName);
                    }
                    catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // getNetworkOperator returns the MCC and MNC digits of the current network, or
                    // an empty string when there is none.
                    params.put("cr", manager.getNetworkOperator());
                    params.put("l", Locale.getDefault().toString());
                    params.put("mf", Build.MANUFACTURER);
                    params.put("mod", Build.MODEL);
                    params.put("osv", String.valueOf(Build.VERSION.SDK_INT));
                    params.put("w",
                               String.valueOf(context.getResources().getDisplayMetrics()
                                                     .widthPixels));
                    params.put("h",
                               String.valueOf(context.getResources().getDisplayMetrics()
                                                     .heightPixels));
                    params.put("d",
                               String.valueOf(context.getResources().getDisplayMetrics()
                                                     .density));

                    if (timezone != null) {
                        params.put("tz", timezone.getID());
                        // getOffset gives milliseconds for the current instant, so daylight saving
                        // is included. Dividing by 1000 turns +3 hours, 10800000 ms, into 10800.
                        params.put("utc", String.valueOf(timezone.getOffset(new Date().getTime())
                                                             / 1000));
                    }
                }
                break;

            case 1:
                if (context == null) {
                    log.Logger2.v(2,"PIODP gUC Context missing.. call init");
                }
                else {
                    params = new HashMap<>();
                    params.put("dt", getDeviceToken());
                    params.put("di", getDeviceId());
                }
                break;

            case 2:
                if (context == null) {
                    log.Logger2.v(2,"PIODP gEC Context missing.. call init");
                }
                else {
                    params = new HashMap<>();
                    params.put("di", getDeviceId());
                }
                break;

            case 6:
                if (context == null) {
                    log.Logger2.v(2,"PIODP gEC Context missing.. call init");
                }
                else {
                    params = new HashMap<>();

                    // The same device id is sent under two keys, "device_id" and "di".
                    params.put("device_id", getDeviceId());
                    params.put("di", getDeviceId());
                }

                break;

            case 8:

                if (context == null) {
                    log.Logger2.v(2,"PIODP gPCC Context missing.. call init");
                }
                else {
                    params = new HashMap<>();
                    params.put("di", getDeviceId());
                }
                break;

        }
        return params;
    }

    /**
     * Returns normally only when the command runs and exits with status 0. A non-zero exit, or
     * exec failing because the binary is absent, throws, and the root check treats that as su not
     * found. The process is destroyed and its three streams closed in every case.
     */
    private static void runWhichSu(String command) throws Exception
    {
        Process process = Runtime.getRuntime().exec(command);
        try {
            if (process.waitFor() != 0) {
                throw new Exception("su not found");
            }
        }
        finally {
            process.destroy();
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
        }
    }

    @Override
    public final void onEngagement(EngagementInfo engagementInfo)
    {
        log.Logger2.v(2,"PIODP oET "+engagementInfo);

        // Nothing happens until EvdeNorConfig reports it is configured. Only the three app-open
        // engagement ids act on the retry flag.
        if (EvdeNorConfig.INSTANCE.isConfigured()) {
            switch (engagementInfo.engagementId) {
                case "$PushAppOpen":
                case "$DeepLinkAppOpen":
                case "$ExplicitAppOpen":

                    //if in DeviceToken Retry state, resend device token
                    if (((SharedPreferences) prefs.preferences).getBoolean("flagDTRetry", false)) {
                        // The flag is cleared before resending, so a later retryable failure
                        // reported to onFailure can set it again.
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                        editor.putBoolean("flagDTRetry", false);
                        editor.commit();
                        sendToken(getDeviceToken(), true);
                    }

                    break;
            }
        }
    }

    /**
     * EvdeNorConfig tells this listener, kept under the device id, once the configuration is
     * complete.
     */
    public final void notifyConfigured()
    {
        log.Logger2.v(2,"PIODP oC SDK configured");
    }

    /**
     * Passing retry as true skips the unchanged-token check, so the stored token is always posted
     * when the SDK is configured.
     */
    public final void resendToken()
    {
        sendToken(getDeviceToken(), true);
    }

    /**
     * When retry is false and the given token matches the stored one, ignoring case, nothing is
     * sent. An unconfigured SDK only logs, and the token is not queued for later.
     */
    public final void sendToken(String deviceToken, boolean retry)
    {
        EvdeNorConfig config = EvdeNorConfig.INSTANCE;
        if (config.isConfigured()) {

            String currentToken = getDeviceToken();

            if (!retry && !TextUtils.isEmpty(currentToken) && currentToken.equalsIgnoreCase(
                deviceToken)) {
                log.Logger2.v(2,"PIODP sDT Device token unchanged");

            }
            else {
                log.Logger2.v(2,"PIODP sDT Device token changed, sending updated token");

                HashMap params = new HashMap<>();
                params.put("di", getDeviceId());
                params.put("dt", deviceToken);

                HashMap updatePayload = new HashMap<>();
                // Both ids are form-encoded into one payload string, matching the content type set
                // just below.
                updatePayload.put("payload", AccessSettings.encodeParams(params, false));
                updatePayload.put("httpRequestUrl", config.getUrlForRequest(17));
                updatePayload.put("httpRequestContentType", "application/x-www-form-urlencoded");
                updatePayload.put("httpRequestType", "POST");

                pushManager.sendRequest(updatePayload);
            }
        }
        else {
            log.Logger2.v(2,"PIODP sDT SDK not configured");
        }
    }

    /**
     * The value goes to the "last_version" preference, using the argument order AppHelper.putInt
     * takes here.
     */
    public final void setLastVersion(int newVersion)
    {
        prefs.putInt(newVersion, "last_version");
    }

    /**
     * Null or empty tokens are ignored.
     */
    public final void updateToken(String deviceToken)
    {

        if (!TextUtils.isEmpty(deviceToken)) {
            sendToken(deviceToken, false);
            // The token is stored only after sendToken has compared it, so that comparison is made
            // against the previous token.
            prefs.putString("registration_key", deviceToken);
        }
    }

    public final String getDeviceToken()
    {
        log.Logger2.v(2,"PIODP gDT Device token: "+prefs.getString("registration_key"));

        return prefs.getString("registration_key");
    }

    /**
     * Synchronized on the enum so that concurrent first calls through this method create a single
     * uuid. A new id also records installed_at in seconds.
     */
    public final synchronized String getDeviceId()
    {
        String deviceId;

        deviceId = prefs.getString("uuid");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            long installedAt = System.currentTimeMillis() / 1000;

            prefs.putString("uuid", deviceId);
            prefs.putLong("installed_at", installedAt);
        }

        log.Logger2.v(2,"PIODP gU Device Id: "+deviceId);

        return deviceId;
    }

    public final void resetRetryBackoff()
    {
        // Sets the stored "retry_backoff_time" preference to 0.
        prefs.putLong("retry_backoff_time", 0L);
    }

    public final void init(final Context context)
    {
        // Only the first call takes effect, and later calls with another context change nothing.
        if (this.context == null) {

            this.context = context;

            // The CrashRequestManager is built once per process and reused by later inits. The
            // listener list is created if missing, and the contains check keeps this instance from
            // being added twice.
            if (CrashRequestManager.pushInstance == null) {
                CrashRequestManager manager = new CrashRequestManager(1);
                manager.init(context);
                if (manager.listeners == null) {
                    manager.listeners = new CopyOnWriteArrayList<>();
                }
                CrashRequestManager.pushInstance = manager;
            }
            this.pushManager = CrashRequestManager.pushInstance;
            CopyOnWriteArrayList callbacks = this.pushManager.listeners;
            if (!callbacks.contains(this)) {
                callbacks.add(this);
            }
            retryCount = new AtomicInteger();
            retryCount.set(0);

            mainHandler = new Handler(Looper.getMainLooper());

            // prefs must exist before the next line, because getDeviceId reads and writes it.
            prefs = new AppHelper(context, 8);

            EvdeNorConfig.INSTANCE.addConfigListener(getDeviceId(), this);
        }
    }

}
