/*
 * Records caught exceptions as JSON files in the app's files directory, uploads them as one report
 * when certain app-open engagements occur, and deletes them after the upload succeeds. getInstance
 * builds one shared manager and registers it as a listener on the shared type-0
 * CrashRequestManager, whose response delivery then calls this class's onSuccess or onFailure.
 * saveCrashLog writes one file per exception, adding device details that refreshDeviceInfo gathers
 * from the registered providers. onEngagement reads the files through loadStackTraces, nests them
 * in one report and posts it, and onSuccess deletes each file that storage lists. All of these
 * share the static weak context reference, the "crashLoggingEnabled" preference that gates saving
 * and sending, and the deviceInfo map that is refilled on each use.
 */
package evdenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.AppHelper;
import app.errors2.ExceptionFormatter;

import util.AccessSettings;

import log.Logger2;

import text.TextJoiner;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashLogManager implements SyncCallback, EngagementListener {
    public static final LockHolder lock = new LockHolder();
    /**
     * Set on the first getInstance call; every file operation reads the context through it and
     * skips its work when the context has been collected.
     */
    public static WeakReference<Context> contextRef;
    public static CrashLogManager instance;
    public AppHelper storage;
    /**
     * Null until the first refreshDeviceInfo call, which then clears and refills it before each
     * save and each send.
     */
    public HashMap<String, String> deviceInfo;
    public CrashRequestManager requestManager;
    public CopyOnWriteArrayList providers;

    /**
     * Builds the instance only on the first call; later calls ignore their context argument and
     * return the stored instance. The manager is stored in the static field only after storage,
     * the providers, the sender registration and the component registry are set up.
     */
    public static CrashLogManager getInstance(Context context) {
        if (instance == null) {
            CrashLogManager manager = new CrashLogManager();
            manager.storage = new AppHelper(context, 8);
            contextRef = new WeakReference<>(context);
            manager.providers = new CopyOnWriteArrayList();
            if (CrashLogManager.contextRef == null) {
                Logger2.v(5, "PIOCLM rCP Context missing.. call init");
            } else {
                manager.providers.add(PushManager.INSTANCE);
            }

            // The shared sender is created with type 0, the only type whose init creates a
            // listener list, so the check below normally finds a list to join.
            if (CrashRequestManager.sharedInstance == null) {
                CrashRequestManager.sharedInstance = new CrashRequestManager(0);
            }
            CrashRequestManager sender = CrashRequestManager.sharedInstance;
            manager.requestManager = sender;
            sender.init(context);
            CopyOnWriteArrayList listeners = sender.listeners;
            if (listeners == null) {
                Logger2.v(5, "PIOCRReqM rCL call init first");
            } else if (!listeners.contains(manager)) {
                sender.listeners.add(manager);
            }
            ComponentRegistry.instance.register(manager);
            instance = manager;
        }

        return instance;
    }

    public final void saveCrashLog(Exception exception) {
        // The flag defaults to true, so logging stays on until the preference is stored as false.
        if (!((SharedPreferences) this.storage.preferences).getBoolean("crashLoggingEnabled", true)) {
            Logger2.v(2, ExceptionFormatter.appendErrorMessage(exception, TextJoiner.logAndStart(2, new Object[]{"PIOCLM hE Crash logging feature disabled."}, "PIOCLM hE Exception: ")));
        } else if (contextRef == null) {
            Logger2.v(2, "PIOCLM hE Call init first.");
        } else {
            String[] files = this.storage.listLogFiles(contextRef);
            int limit = 10;
            // A null listing counts as zero files. With 9 saved files a 10th is written; with 10
            // or more the exception is only printed to standard error.
            if ((files != null ? files.length : 0) >= limit) {
                Logger2.v(2, "PIOCLM hE Max file limit reached. Ignoring the exception.");
                exception.printStackTrace();
            } else {
                StringWriter crashKey = new StringWriter();
                exception.printStackTrace(new PrintWriter(crashKey));
                // The random UUID serves as both the crashId inside the JSON and the file name
                // base, giving each saved exception its own "<uuid>.piotrace" file.
                String id = UUID.randomUUID().toString();
                String trace = crashKey.toString();
                JSONObject root = new JSONObject();
                this.refreshDeviceInfo();

                try {
                    root.put("crashId", id);
                    root.put("stackTrace", trace);
                    root.put("sdkVer", "6.56.1");
                    if (this.deviceInfo != null) {
                        if (this.deviceInfo.containsKey("appVer")) {
                            root.put("appVer", this.deviceInfo.get("appVer"));
                        }

                        if (this.deviceInfo.containsKey("osVer")) {
                            root.put("osVer", this.deviceInfo.get("osVer"));
                        }

                        if (this.deviceInfo.containsKey("freeDiskSpace")) {
                            // The stored value must parse as an int; a non-numeric string raises
                            // NumberFormatException, which the JSONException handler below does
                            // not catch.
                            root.put("freeDiskSpace", Integer.parseInt(this.deviceInfo.get("freeDiskSpace")));
                        }

                        if (this.deviceInfo.containsKey("availableDiskSpace")) {
                            root.put("availableDiskSpace", Integer.parseInt(this.deviceInfo.get("availableDiskSpace")));
                        }
                    }
                } catch (JSONException jsonException) {
                    // Fields already put before the error stay in the object, and the file is
                    // still written with them.
                    Logger2.v(2, "PIOCLM hE " + jsonException.getMessage());
                }

                Reference<Context> ref = contextRef;
                String fileName = TextJoiner.concat(id, ".piotrace");
                String content = root.toString();
                // Stays false unless the search after the write confirms that the file exists.
                boolean result = false;
                if (!TextUtils.isEmpty(content)) {
                    boolean writeFailed = false;
                    BufferedWriter writer = null;
                    try {
                        // If the weak reference has been cleared, nothing is written and the
                        // result stays false.
                        Context context = ref != null ? ref.get() : null;
                        if (context == null) {
                            Logger2.v(3, "PIOPerM Not saving file [" + fileName + "] weak ref context is null ");
                        } else {
                            File file = new File(context.getFilesDir(), fileName);
                            if (!TextUtils.isEmpty(content) && TextUtils.getTrimmedLength(content) > 0) {
                                Logger2.v(2, "PIOPerM wTF writing content:\n " + content);
                                // FileWriter without the append flag replaces any file of the same
                                // name.
                                writer = new BufferedWriter(new FileWriter(file));
                                writer.write(content);
                                writer.flush();
                            }
                        }
                    } catch (IOException ioException) {
                        Logger2.v(3, "PIOPerM Failed to write value to " + fileName, ioException);
                        writeFailed = true;
                    } finally {
                        // Closing in finally releases the file handle even when writing throws; a
                        // close error is only logged and does not set writeFailed.
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (IOException closeException) {
                                Logger2.v(2, "PIOPerM error writing file: " + closeException.getMessage());
                            }
                        }
                    }

                    // After a write without I/O errors, the result tells whether exactly one matching file exists.
                    if (!writeFailed) {
                        try {
                            Context context = ref != null ? ref.get() : null;
                            if (context != null) {
                                File filesDir = context.getFilesDir();
                                if (filesDir != null) {
                                    Logger2.v(3, " PIOPerM iFA Searching for file " + fileName);
                                    // Creates the files directory if it is missing; if mkdir
                                    // fails, the result stays false.
                                    if (filesDir.exists() || filesDir.mkdir()) {
                                        String[] found = filesDir.list(new FileNameMatcher(fileName));
                                        // True only for exactly one match, so 0 or 2 matching
                                        // names both give false.
                                        result = found != null && found.length == 1;
                                    }
                                } else {
                                    Logger2.v(3, "PIOPerM iFA file path is null.");
                                }
                            }
                        } catch (Exception searchException) {
                            // Any exception during the search is only logged, and the result stays
                            // false.
                            Logger2.v(2, ExceptionFormatter.appendErrorMessage(searchException, new StringBuilder("PIOPerM iFA error: ")));
                        }
                    }
                }
                Logger2.v(2, "PIOCLM hE result: " + result);
            }
        }
    }

    /**
     * Clears the map, or creates it on the first call, so it is never null afterwards; with no
     * providers it ends up empty. Each provider's params for request type 8 are merged in order,
     * and on a duplicate key the later provider's value overwrites the earlier one.
     */
    public final void refreshDeviceInfo() {
        Logger2.v(2, "PIOCLM pCLD");
        if (this.deviceInfo != null) {
            this.deviceInfo.clear();
        } else {
            this.deviceInfo = new HashMap();
        }

        Logger2.v(2, "PIOCLM pCD dumping contexts..");
        Iterator iterator = this.providers.iterator();

        while (iterator.hasNext()) {
            RequestParamsProvider prvd = (RequestParamsProvider) iterator.next();
            HashMap item = prvd.getRequestParams(8);
            if (item != null) {
                // Each provider map goes through AccessSettings.sanitize before it is merged.
                AccessSettings.sanitize(item);
                this.deviceInfo.putAll(item);
            }
        }

    }

    /**
     * Returns the contents of each file that storage lists, with a line separator appended after
     * every line. Empty, missing or unreadable files are skipped and logged, and a null listing or
     * a collected context gives an empty list.
     */
    public final ArrayList loadStackTraces() {
        ArrayList crashLog = new ArrayList();
        String[] fileNames = this.storage.listLogFiles(contextRef);
        if (fileNames != null) {
            for (String object : fileNames) {
                String contents = null;
                Reference<Context> ref = contextRef;
                Context context = ref != null ? ref.get() : null;
                if (context != null) {
                    File fileStreamPath = context.getFileStreamPath(object);
                    if (fileStreamPath != null && fileStreamPath.exists()) {
                        StringBuilder builder = new StringBuilder();
                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new InputStreamReader(context.openFileInput(object)));
                            String line;
                            while ((line = reader.readLine()) != null) {
                                builder.append(line);
                                builder.append(System.getProperty("line.separator"));
                            }
                        } catch (IOException ioException) {
                            // Lines read before the error remain in the builder, and they are
                            // still returned because the builder is converted after the finally
                            // block.
                            Logger2.v(2, "PIOPerM rFF Failed to read content from " + object + " : " + ioException.getMessage());
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException ignored) {
                                    // A failed close does not affect the content already read.
                                }
                            }
                        }
                        contents = builder.toString();
                    }
                }
                // A file that was missing gives null and one with no lines gives "", and both are
                // skipped.
                if (!TextUtils.isEmpty(contents)) {
                    crashLog.add(contents);
                } else {
                    Logger2.v(2, TextJoiner.surround("PIOCLM gST file: ", object, " is empty"));
                }
            }
        }

        return crashLog;
    }

    @Override
    public final void onEngagement(EngagementInfo info) {
        Logger2.v(2, "PIOCLM oET " + info);
        EvdeNorConfig config = EvdeNorConfig.INSTANCE;
        if (config.isConfigured()) {
            switch (info.engagementId) {
                case "$DeepLinkAppOpen":
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                    if (!((SharedPreferences) this.storage.preferences).getBoolean("crashLoggingEnabled", true)) {
                        Logger2.v(2, "PIOCLM sCL Crash logging feature disabled");
                        return;
                    }

                    JSONObject obj = new JSONObject();
                    this.refreshDeviceInfo();
                    if (this.deviceInfo == null) {
                        Logger2.v(2, "PIOCLM sCL no context provided");
                        return;
                    }

                    try {
                        // Boolean.parseBoolean gives false for a missing value or anything other
                        // than "true" in any case. putOpt skips null values, so a missing deviceId
                        // or model is left out.
                        obj.putOpt("jailbroken-rooted", Boolean.parseBoolean((String) this.deviceInfo.get("jailbroken-rooted")));
                        obj.putOpt("deviceId", this.deviceInfo.get("deviceId"));
                        obj.putOpt("model", this.deviceInfo.get("model"));
                        JSONArray arr = new JSONArray();
                        ArrayList traces = this.loadStackTraces();
                        // With no saved traces the method returns before building a request, so
                        // nothing is sent.
                        if (traces.isEmpty()) {
                            Logger2.v(2, "PIOCLM sCL No stacktraces found.");
                            return;
                        }

                        Iterator iterator = traces.iterator();

                        while (iterator.hasNext()) {
                            String trace = (String) iterator.next();
                            // Each file's content is parsed as a JSON object. One malformed file
                            // throws JSONException, which is caught below before "crashLogs" is
                            // set, so the request is still sent with only the device fields.
                            arr.put(new JSONObject(trace));
                        }

                        obj.put("crashLogs", arr);
                    } catch (JSONException jsonException) {
                        Logger2.v(2, "PIOCLM sCL Error building JSON: " + jsonException.getMessage());
                    }

                    String reportBody = obj.toString();
                    // A null or empty URL for request type 8 skips sending without any error.
                    String destination = config.getUrlForRequest(8);
                    Logger2.v(3, android.support.v4.media.session.a_2.o("PIOCRReqM sCL Request Url: ", destination));
                    if (!TextUtils.isEmpty(destination)) {
                        HashMap params = new HashMap();
                        params.put("httpRequestUrl", destination);
                        params.put("httpRequestContentType", "application/json");
                        params.put("httpRequestType", "POST");
                        params.put("payload", reportBody);
                        // The response comes back through CrashRequestManager.deliverResponse,
                        // which calls onSuccess or onFailure on each listener, this manager
                        // included.
                        this.requestManager.sendRequest(params);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onFailure(String errMsg) {
        // A failure is only logged, and the files stay in place so the next qualifying app open
        // sends them again.
        Logger2.v(2, android.support.v4.media.session.a_2.o("PIOCLM oF ", errMsg));
    }

    @Override
    public final void onSuccess(String successMsg) {
        Logger2.v(2, android.support.v4.media.session.a_2.o("PIOCLM oS ", successMsg));
        // Deletes every file that storage lists at the time the success arrives.
        String[] fileNames = this.storage.listLogFiles(contextRef);
        if (fileNames != null && fileNames.length > 0) {
            Logger2.v(2, android.support.v4.media.session.a_2.r(new StringBuilder("PIOCLM dCL Found "), fileNames.length, " stacktrace(s)"));
            for (String fName : fileNames) {
                try {
                    if (contextRef != null) {
                        Logger2.v(2, "PIOCLM dCL Delete file: " + fName);
                        Context context = contextRef != null ? contextRef.get() : null;
                        // A null context and a false result from deleteFile are both logged as a
                        // failure, and the loop goes on to the next file.
                        if (context != null && context.deleteFile(fName)) {
                            Logger2.v(2, "PIOCLM dCL " + fName + " deleted successfully");
                        } else {
                            Logger2.v(2, "PIOCLM dCL Failed to delete file: " + fName);
                        }
                    }
                } catch (Exception exception) {
                    Logger2.v(2, ExceptionFormatter.appendErrorMessage(exception, new StringBuilder("PIOCLM dCL Failed to delete file: ")));
                }
            }
        }
    }
}
