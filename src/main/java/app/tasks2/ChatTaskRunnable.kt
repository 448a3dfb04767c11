/*
 * Packs many unrelated background jobs into one Runnable. The kind value fixed at construction
 * selects the branch that run() executes. The untyped slots first, second and third carry that
 * branch's inputs, which are cast back to concrete types only when run() executes, so a slot of
 * the wrong type fails with a ClassCastException at run time, not at construction. Attachment
 * upload uses two instances: kind 14 enqueues a request whose callback holds the uploading
 * runnable, and kind 13 expects that callback in third and reads the uploader back from it. Kind 5
 * fetches a URL and passes the outcome to onResponseReceived, which reposts it to the worker
 * thread.
 */
package app.tasks2

import android.app.Service
import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.work.Logger
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy

import async.Producer
import async.ResultConsumer
import attachments.Attachment
import chat.AttachmentListener
import chat.ChatClient
import com.livechatinc.inappchat.ChatWindowErrorType
import chatwindow.ChatViewHolder
import checks.Checks
import crash.CrashReport
import delivery.DeliveryTask
import app.tasks2.DispatchRunnable
import failures.RequestError
import forms.FormParts
import holders.HandlerHolder
import http.HttpResponse
import http.MultipartPayload
import http.RequestBuilder
import http.RequestPayload
import httputil.ListUtil
import com.microsoft.appcenter.utils.AppCenterLog
import messaging.MessageHandler
import protocol.RealtimePacket
import realtime.AckCallback
import realtime.RealtimeSocket
import reports.ReportQueue
import requests.ChatConfigRequest
import sdk.SdkCore
import serialization.LogFactory
import support.ServiceHolder
import text.StringCodec
import workutil.ComponentToggler

import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.livechatinc.inappchat.ChatWindowViewImpl
import com.microsoft.appcenter.distribute.Distribute

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.min
import kotlin.math.pow

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class for every job kind, chosen at construction; run() does nothing but dispatch on kind.
 */
class ChatTaskRunnable : Runnable {
    /**
     * Fixed per instance. It selects the run() branch, and any value without its own branch falls
     * through to the generic producer branch.
     */
    val kind: Int
    /**
     * Holds a different input for each kind. Each branch casts it to the type it expects, and any
     * nullable cast tolerates a missing value.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Leaves all three slots null and sets kind 23. That value has no branch of its own, so run()
     * treats it like the generic producer branch.
     */
    constructor() {
        kind = 23
    }

    /**
     * Builds the kind 3 event-logging job. The slot order is not the parameter order: the service
     * goes to second, the event to third and the origin to first.
     */
    constructor(service: MeasurementServiceImpl?, event: Event?, origin: String?) {
        kind = 3
        second = service
        third = event
        first = origin
    }

    /**
     * Builds the kind 8 job that sends default event parameters. The client, metadata and bundle
     * go into first, second and third.
     */
    constructor(client: ServiceClient?, metadata: AppMetadata?, params: Bundle?) {
        kind = 8
        first = client
        second = metadata
        third = params
    }

    /**
     * General-purpose constructor. Its parameters are ordered second, first, third, so callers
     * must pass the values in that order, not slot order.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Second general-purpose constructor, with parameters ordered third, second, first; flag takes
     * no part in any slot.
     */
    constructor(third: Any?, second: Any?, first: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
    }

    /**
     * Builds the kind 5 URL fetch. The client goes into first, the URL into second and the
     * callback into third.
     */
    constructor(client: NetworkClient?, s: String?, url: URL?, callback: NetworkCallback?) {
        kind = 5

        first = client
        // The string is only passed to Checks.notEmpty here; the request uses the URL stored in
        // second.
        Checks.notEmpty(s)
        second = url
        third = callback
    }

    /**
     * Kind 14. Builds a single-part multipart POST from the Attachment in second and sends it to
     * the host configured on the ChatClient in third. It completes asynchronously through a
     * callback that posts on the main looper.
     */
    private fun uploadAttachment() {
        val client = third as ChatClient
        val attachment = second as Attachment
        // Takes the text after the last dot and compares it to "msg" ignoring case, so "a.MSG"
        // gets the fixed type below. A name with no dot makes lastIndexOf return -1, so the whole
        // name is compared.
        var contentType: String? = if (attachment.fileName.substring(attachment.fileName.lastIndexOf(".") + 1).equals("msg", ignoreCase = true)) {
            "application/vnd.ms-outlook"
        } else {
            URLConnection.getFileNameMap().getContentTypeFor(attachment.fileName)
        }

        // The platform file-name map returns null for unknown extensions, so those files fall back
        // to "text".
        contentType = contentType ?: "text"
        val mediaType = com.google.android.gms.internal.measurement.f1_2.A(contentType)

        val fileName = attachment.fileName
        var fileReference: String = fileName

        // If the encoding is rejected, the raw file name is sent as the form file name instead of
        // the URL-encoded one.
        try {
            fileReference = URLEncoder.encode(fileName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            if (Log.isLoggable("e", 6)) {
                Log.e("e", "Unsupported encoding format : ${e.message}")
            }
        }

        // A random UUID gives each upload its own multipart boundary.
        val boundary = StringCodec.encodeUtf8(UUID.randomUUID().toString())
        val parts = ArrayList<Any?>()
        val type3 = MultipartPayload.FORM

        // Precondition: the form type must report the subtype "multipart", otherwise the upload
        // aborts with IllegalArgumentException before any request is built.
        if (type3.subtype != "multipart") {
            throw IllegalArgumentException("multipart != $type3")
        }

        // The whole attachment byte array becomes the body of the single "attachment" part.
        val requestBody = RequestPayload.create(mediaType, attachment.data)
        parts.add(FormParts.createFormData("attachment", fileReference, requestBody))

        if (parts.isEmpty()) {
            throw IllegalStateException("Multipart body must have at least one part.")
        }

        val multipartBody = MultipartPayload(boundary, type3, ListUtil.toImmutableList(parts))

        val requestBuilder = RequestBuilder()

        // The scheme follows the client's isSSL setting, and the host and fixed attachments path
        // are the same for both schemes.
        val url = if (client.settings.isSSL) {
            "${"https://"}${client.settings.host}${"/chat/v1/attachments"}"
        } else {
            "${"http://"}${client.settings.host}${"/chat/v1/attachments"}"
        }

        // The builder in first receives the full scheme, host and path string as its encoded path,
        // and the result becomes the request URL.
        val urlBuilder = (first as Uri.Builder).encodedPath(url).build()
        requestBuilder.url(urlBuilder.toString())
        requestBuilder.method("POST", multipartBody)
        // The header carries the raw byte count of the attachment, for example "2048" for a
        // 2048-byte file.
        requestBuilder.addHeader("x-oda-meta-file-size", "${attachment.data.size}")

        val request = requestBuilder.build()

        val performRequest = client.httpClient.newCall(request)
        // The callback gets this runnable and a main-looper Handler. A later kind 13 job reads the
        // runnable back from it to reach the attachment and the client.
        val callback = com.google.android.gms.internal.measurement.j1_2()

        callback.e = this
        callback.d_2 = Handler(Looper.getMainLooper())

        // enqueue returns at once, so this method finishes before any response arrives.
        performRequest.enqueue(callback)
    }

    /**
     * Kind 13. Starts UploadResultTask on a new thread, passing the attachment listener from the
     * original uploader's client, the response code, the string in first and the original file
     * name.
     */
    private fun startWorkerThread() {
        val parent = (third as com.google.android.gms.internal.measurement.j1_2).e as ChatTaskRunnable
        var service = (parent.third as ChatClient).callbacks.attachmentListener as AttachmentListener

        var uploadRequest = second as HttpResponse
        // Only the numeric response code is passed on; the body is not read here.
        var uploadUri = uploadRequest.code

        var fileReference = (parent.second as Attachment).fileName

        // The task gets the code, strings and listener, not the response object, so closing the
        // body afterwards does not take its inputs away.
        var uploader = UploadResultTask(service, uploadUri, first as String?, fileReference)
        var uploaderThread = Thread(uploader)

        uploaderThread.start()
        // Closes the response body on this thread right after the thread starts; a null body is
        // skipped.
        uploadRequest.body?.close()
    }

    /**
     * Kind 15. Replays lifecycle callbacks on the LifecycleCallback in second up to the value in
     * lifecycleHost.e. For example, a value of 3 fires onCreate, onStart and onResume, in that
     * order.
     */
    private fun dispatchGmsLifecycle() {
        val lifecycleHost = third as com.google.android.gms.common.api.internal.D_2
        var currentState = lifecycleHost.e
        var callback = second as LifecycleCallback

        // onCreate gets the bundle stored under the key in first, or null when the host has no
        // bundle source.
        if (currentState > 0) {
            callback.onCreate(if (lifecycleHost.f != null) (lifecycleHost.f?.getBundle(first as String?)) else null)
        }

        // This check and the later ones reread lifecycleHost.e instead of using currentState, so
        // they see any change made by the earlier callbacks.
        if (lifecycleHost.e >= 2) {
            callback.onStart()
        }

        if (lifecycleHost.e >= 3) {
            callback.onResume()
        }

        // Values of 4 or more add onStop and values of 5 add onDestroy, always after the earlier
        // callbacks in this sequence.
        if (lifecycleHost.e >= 4) {
            callback.onStop()
        }

        if (lifecycleHost.e >= 5) {
            callback.onDestroy()
        }
    }

    /**
     * Kind 16. Same replay sequence and thresholds as kind 15, applied to a host of the other type
     * in third.
     */
    private fun dispatchLifecycleCallback() {
        val lifecycleHost = third as com.google.android.gms.common.api.internal.E_2
        var currentState = lifecycleHost.e
        var callback = second as LifecycleCallback

        if (currentState > 0) {
            callback.onCreate(if (lifecycleHost.f != null) (lifecycleHost.f?.getBundle(first as String?)) else null)
        }

        if (lifecycleHost.e >= 2) {
            callback.onStart()
        }

        if (lifecycleHost.e >= 3) {
            callback.onResume()
        }

        if (lifecycleHost.e >= 4) {
            callback.onStop()
        }

        if (lifecycleHost.e >= 5) {
            callback.onDestroy()
        }
    }

    /**
     * Kind 17. Gates the runnable in second on the Distribute instance in third being enabled.
     */
    private fun runWhenDistributeEnabled() {
        var distribute = third as Distribute

        // When the service is enabled, second runs; otherwise first runs as a fallback, and with no
        // fallback the call is dropped with a log.
        if (distribute.isInstanceEnabled) {
            (second as Runnable).run()
        } else if (first != null) {
            (first as Runnable).run()
        } else {
            AppCenterLog.info("AppCenter", "Distribute service disabled, discarding calls.")
        }
    }

    /**
     * Kind 18. Gates the ChatTaskRunnable in second on the global SDK enabled flag, falling back
     * to the runnable in first.
     */
    private fun runWhenSdkEnabled() {
        // This cast only checks the slot type; the enabled check below is static and does not use
        // the instance.
        third as SdkCore

        // When the SDK is enabled, second must be a ChatTaskRunnable, not just any Runnable, or
        // the cast fails.
        if (SdkCore.isEnabled()) {
            ((second as ChatTaskRunnable)).run()
        } else if (first != null) {
            (first as Runnable).run()
        } else {
            AppCenterLog.warn("AppCenter", "App Center SDK is disabled.")
        }
    }

    /**
     * Kind 19. Logs the services that were already started, then configures and starts each new
     * Distribute service in first. It records an entry for every service in both lists and finally
     * notifies the core.
     */
    private fun applyServiceConfigUpdate() {
        var core = third as SdkCore
        var oldStartedServices = second as ArrayList<Distribute>

        for (oldStartedService in oldStartedServices) {
            AppCenterLog.info("AppCenter", "${oldStartedService.javaClass.simpleName} service configuration updated.")
        }

        // The SDK enabled flag is read once before the loop. Every new service is checked against
        // the same value even if starting one changes it.
        var wasConfigurationNull = SdkCore.isEnabled()

        // For each new service, its factory map entries are merged into core.logFactories first.
        // Keys must be Strings and values LogFactory, or the casts throw.
        for (newStartedService in (first as ArrayList<Distribute>)) {
            var serviceConfig = newStartedService.f

            if (serviceConfig != null) {
                for (item in serviceConfig.entries) {
                    core.logFactories.a.put(item.key as String, item.value as LogFactory)
                }
            }

            // A service can only be switched off here, never on. While the SDK is disabled, every
            // enabled new service is disabled.
            if (!wasConfigurationNull && newStartedService.isInstanceEnabled) {
                newStartedService.isInstanceEnabled = false
            }

            var context = core.appContext
            var logConfiguration = core.channel
            var installIdContext = core.appSecret

            // Context, secret and package info are set while holding the service's monitor, so
            // other code locked on the same service sees them together.
            synchronized(newStartedService) {
                newStartedService.g = context
                newStartedService.h = installIdContext
                try {
                    // If the package lookup fails, the error is logged and the previously held
                    // package info is kept.
                    newStartedService.i = context.packageManager.getPackageInfo(newStartedService.g.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    AppCenterLog.error("AppCenterDistribute", "Could not get self package info.", e)
                }

                // Locking the same service again is allowed because JVM monitors are reentrant.
                synchronized(newStartedService) {
                    var isDisabled = newStartedService.isInstanceEnabled
                    // The group is cleared first, then re-added or removed depending on
                    // isInstanceEnabled.
                    logConfiguration.clearGroup("group_distribute")
                    // The variable holds the enabled flag despite its name: an enabled service
                    // gets the group re-added and a disabled one has it removed.
                    if (isDisabled) {
                        logConfiguration.addGroup("group_distribute", 1, 3, null)
                    } else {
                        logConfiguration.removeGroup("group_distribute")
                    }

                    newStartedService.d_2 = logConfiguration

                    newStartedService.c(isDisabled)
                }
            }

            AppCenterLog.info("AppCenter", "${newStartedService.javaClass.simpleName} service started from application.")
        }

        // One entry is added per old service and one per new service, so two old and one new
        // service add three entries.
        for (oldStartedService in oldStartedServices) {
            core.startedServices.add("Distribute")
        }

        for (newStartedService in (first as ArrayList<Distribute>)) {
            core.startedServices.add("Distribute")
        }

        // Called only after every service in both lists has been recorded.
        core.onServicesStarted()
    }

    /**
     * Kind 20. Handles the chat configuration result in first for the ChatConfigRequest in second.
     * On success it builds and loads the chat URL; on failure it reports the error to the window
     * listener. It then marks the request and runs the task in third.
     */
    private fun handleChatResponse() {
        // The empty block waits until any thread holding errorLock releases it, then goes on.
        synchronized((second as ChatConfigRequest).errorLock) {}
        val result: RequestResult = first as RequestResult
        val requestError = result.failure as RequestError?
        var isHandled = false

        // A null failure means success, and the payload is then read as the configuration JSON.
        if (requestError == null) {
            val request = second as ChatConfigRequest
            val jRes = result.payload as JSONObject?
            var init: ChatViewHolder? = null
            // The listener is read under responseLock. If none is registered, the whole success
            // branch is skipped.
            synchronized(request.responseLock) {
                init = request.responseListener
            }
            init?.let { holder ->
                Log.d("ChatWindowView", "Response: $jRes")

                val chatWindowView = holder.view
                var newChatURL: String? = null

                try {
                    // A JSON error here leaves newChatURL null, so no page loads, but the flag and
                    // the initialized callback below still run.
                    val chatURL = jRes!!.getString("chat_url")
                    newChatURL = chatURL.replace("{%license%}", (chatWindowView.k.a()["KEY_LICENCE_NUMBER"] as CharSequence).toString())
                    newChatURL = newChatURL.replace("{%group%}", (chatWindowView.k.a()["KEY_GROUP_ID"] as CharSequence).toString())
                    newChatURL = "$newChatURL&native_platform=android"

                    // The visitor name has "+" replaced with "%20", so "a b" is sent as "a%20b".
                    // The email below keeps URLEncoder's "+" for spaces.
                    if (chatWindowView.k.a()["KEY_VISITOR_NAME"] != null) {
                        val localVarAttachmentURLEncoded = URLEncoder.encode(chatWindowView.k.a()["KEY_VISITOR_NAME"] as String, "UTF-8").replace("+", "%20")
                        newChatURL = "$newChatURL&name=$localVarAttachmentURLEncoded"
                    }
                    if (chatWindowView.k.a()["KEY_VISITOR_EMAIL"] != null) {
                        val localVarAttachmentURLEncoded = URLEncoder.encode(chatWindowView.k.a()["KEY_VISITOR_EMAIL"] as String, "UTF-8")
                        newChatURL = "$newChatURL&email=$localVarAttachmentURLEncoded"
                    }

                    // Extra parameters come from the configuration map, and an empty or null
                    // result adds nothing to the URL.
                    val additionalParams = ChatWindowViewImpl.c(chatWindowView.k.a())
                    if (!TextUtils.isEmpty(additionalParams)) {
                        newChatURL = "$newChatURL&params=$additionalParams"
                    }

                    if (!newChatURL.startsWith("http")) {
                        newChatURL = "https://$newChatURL"
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                Log.d("ChatWindowView", "constructed url: $newChatURL")

                // The flag is set before loading and is set even when no URL could be built.
                chatWindowView.l = true
                if (newChatURL != null && chatWindowView.context != null) {
                    chatWindowView.d.loadUrl(newChatURL)
                    chatWindowView.d.visibility = View.VISIBLE
                }

                // The listener is notified on every success path, whether or not a page was
                // loaded.
                val listener = chatWindowView.i
                listener?.onWindowInitialized()
            }
        } else {
            // The error listener is read under errorLock, and with no listener the failure is not
            // reported.
            val request = second as ChatConfigRequest
            var init: ChatViewHolder? = null
            synchronized(request.errorLock) {
                init = request.errorListener
            }
            init?.let {
                Log.d("ChatWindowView", "Error response: $requestError")
                var chatWindowView = it.view
                chatWindowView.l = false

                // A missing network response is reported as status -1.
                var statusCode = requestError.networkResponse?.statusCode ?: -1
                var msgId = ChatWindowErrorType.InitialConfiguration
                // With no window listener, isHandled stays false, and that value is passed to the
                // fallback handling below.
                isHandled = chatWindowView.i?.onError(msgId, statusCode, requestError.message) ?: false
                if (chatWindowView.context != null) {
                    requestError.message
                    ChatWindowViewImpl.b(chatWindowView, isHandled, msgId, statusCode)
                }
            }
        }

        // An intermediate result only adds a marker. A final one completes the request with "done"
        // before the task in third runs.
        if (result.intermediate) {
            (second as ChatConfigRequest).addMarker("intermediate-response")
        } else {
            (second as ChatConfigRequest).complete("done")
        }

        // The task in third is optional and runs last, after the request has been marked.
        var deliveryListener = third as DeliveryTask?
        deliveryListener?.run()
    }

    /**
     * Kind 21. Sends the CrashReport in second through the ReportQueue in third, resets the
     * dropped counter, then blocks this thread for a backoff delay.
     */
    private fun retryReportWithDelay() {
        var reportManager = third as ReportQueue
        var report = second as CrashReport

        // The completion source in first goes to sendReport, which may be null.
        reportManager.sendReport(report, first as TaskCompletionSource<*>?)

        (reportManager.onDemandCounter.droppedCount as AtomicInteger).set(0)

        // Example: 10 per minute gives 6000 ms; base 2 after retry 3 gives 6000 * 8 = 48000 ms,
        // logged as "48.00 s". A rate of 0 makes the double division infinite, and the clamp then
        // caps it.
        val delayForRetry = 60000.0 / reportManager.ratePerMinute
        val newRetryCount = reportManager.nextRetryAttempt()
        val jitter = delayForRetry * reportManager.base.toDouble().pow(newRetryCount.toDouble())
        // Caps the wait at 3.6E6 ms, which is one hour.
        val clampedDelay: Double = min(3.6E6, jitter)

        val message = "Delay for: ${String.format(Locale.US, "%.2f", clampedDelay / 1000.0)} s for report: ${report.identifier}"
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }

        try {
            // Blocks the thread running this job for the whole delay.
            Thread.sleep(clampedDelay.toLong())
        } catch (interrupted: InterruptedException) {
            // an interrupted wait ends the delay early
        }
    }

    /**
     * Kind 22. Turns four constraint proxy components on or off from the flags in the Intent in
     * second, using the Context in first, then finishes the PendingResult in third.
     */
    private fun updateConstraintProxies() {
        var pendingResult = third as BroadcastReceiver.PendingResult?
        var context = first as Context?
        var intent = second as Intent?

        try {
            // Each missing extra defaults to false, which turns that proxy off.
            var batteryNotLowProxyEnabled = intent!!.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
            var batteryChargingProxyEnabled = intent!!.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
            var storageNotLowProxyEnabled = intent!!.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
            var networkStateProxyEnabled = intent!!.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)

            Logger.get().debug(
                Logger.tagWithPrefix("ConstrntProxyUpdtRecvr"),
                "Updating proxies: (BatteryNotLowProxy ($batteryNotLowProxyEnabled), BatteryChargingProxy ($batteryChargingProxyEnabled), StorageNotLowProxy ($storageNotLowProxyEnabled), NetworkStateProxy ($networkStateProxyEnabled), "
            )
            // Each proxy is switched independently, in a fixed order, from its own flag.
            ComponentToggler.setEnabled(context, BatteryNotLowProxy::class.java, batteryNotLowProxyEnabled)
            ComponentToggler.setEnabled(context, BatteryChargingProxy::class.java, batteryChargingProxyEnabled)
            ComponentToggler.setEnabled(context, StorageNotLowProxy::class.java, storageNotLowProxyEnabled)
            ComponentToggler.setEnabled(context, NetworkStateProxy::class.java, networkStateProxyEnabled)
        } finally {
            // Runs even if reading or toggling throws, so the broadcast result is always finished.
            // finish() must be called to release a goAsync broadcast.
            pendingResult!!.finish()
        }
    }

    /**
     * Receives a kind 5 fetch result on whatever thread did the fetch and reposts it as a
     * ResponseTask on the measurement worker. The scheduler must be started first, which
     * verifyStarted checks.
     */
    fun onResponseReceived(code: Int, exception: IOException?, body: ByteArray?, headers: MutableMap<String, MutableList<String>>?) {
        var scheduler = ((first as NetworkClient).owner as MeasurementContext).scheduler
        MeasurementContext.verifyStarted(scheduler)
        scheduler.runOnWorker(
            ResponseTask(
                this,
                code,
                exception,
                body,
                headers
            )
        )
    }

    /**
     * Dispatches on kind. Each branch trusts that the slots hold the types it casts to.
     */
    override fun run() {
        when (kind) {

            // Kinds 17 to 22 and 13 to 16 hand off to the private methods above.
            17 -> {
                runWhenDistributeEnabled()
            }

            18 -> {
                runWhenSdkEnabled()
            }

            19 -> {
                applyServiceConfigUpdate()
            }

            15 -> {
                dispatchGmsLifecycle()
            }

            16 -> {
                dispatchLifecycleCallback()
            }

            20 -> {
                handleChatResponse()
            }

            22 -> {
                updateConstraintProxies()
            }

            21 -> {
                retryReportWithDelay()
            }

            13 -> {
                startWorkerThread()
            }

            14 -> {
                uploadAttachment()
            }

            // store default event parameters for an app
            0 -> {
                // Kind 0. The database must be initialized and this must run on the worker thread,
                // as the checks below require before anything is written.
                val service = second as MeasurementServiceImpl
                val database = service.engine.database
                MeasurementEngine.checkInitialized(database)

                database.verifyOnWorkerThread()
                database.verifyInitialized()
                val packageName = first as String?
                Checks.notEmpty(packageName)
                Checks.notEmpty("dep")
                TextUtils.isEmpty("")

                val bundle = third as Bundle?
                val context = database.owner as MeasurementContext

                // A null or empty bundle skips validation and stores an empty parameter set.
                val params = if (bundle != null && !bundle.isEmpty) {

                    // Validation works on a copy, so the caller's bundle is never changed.
                    val bundle2 = Bundle(bundle)
                    val it: MutableIterator<String?> = bundle2.keySet().iterator()
                    while (it.hasNext()) {
                        val next: String? = it.next()
                        // Null keys are dropped through the iterator, so removing them does not
                        // break the iteration.
                        if (next == null) {
                            val log = context.log
                            MeasurementContext.verifyStarted(log)
                            log.error.write("Param name can't be null")
                            it.remove()
                        } else {
                            val utils = context.utils
                            MeasurementContext.verifyPresent(utils)
                            // A value that normalizes to null is logged and dropped. Otherwise the
                            // normalized value replaces the original under the same key.
                            val o1: Any? = utils.normalizeParamValue(bundle2.get(next), next)
                            if (o1 == null) {
                                val log = context.log
                                MeasurementContext.verifyStarted(log)
                                log.warning.writeWithArg(context.nameFormatter.formatParamName(next), "Param value can't be null")
                                it.remove()
                            } else {
                                val utils2 = context.utils
                                MeasurementContext.verifyPresent(utils2)
                                utils2.putParam(bundle2, next, o1)
                            }
                        }
                    }

                    EventParams(bundle2)
                } else {
                    EventParams(Bundle())
                }

                // Every remaining parameter becomes one entry in a proto message, which is then
                // serialized to bytes for storage.
                val q0 = database.parentEngine.protoUtils
                MeasurementEngine.checkInitialized(q0)
                val j0 = com.google.android.gms.internal.measurement.zzgn.zzf.zze()
                j0.zza(0L)

                val paramsBundle = params.bundle
                for (key in paramsBundle.keySet()) {
                    val m0 = com.google.android.gms.internal.measurement.zzgn.zzh.zze()
                    m0.zza(key)
                    val value = paramsBundle.get(key)
                    // Values were already checked during validation, so a null here fails this
                    // check.
                    Checks.notNull(value)
                    q0.setParamValue(m0, value)
                    j0.zza(m0)
                }

                val byteArray: ByteArray = (j0.zzai() as com.google.android.gms.internal.measurement.zzgn.zzf).zzca()
                val log = context.log
                MeasurementContext.verifyStarted(log)
                // Only the app id and byte count are logged, not the parameter values.
                log.verbose.writeWithArgs(context.nameFormatter.formatForLog(packageName), byteArray.size, "Saving default event parameters, appId, data size")

                val contentValues = ContentValues()
                contentValues.put("app_id", packageName)
                contentValues.put("parameters", byteArray)

                try {
                    // One row per app_id. An insert result of -1 is logged as an error and not
                    // retried.
                    if (database.getWritableDatabase().insertWithOnConflict(
                            "default_event_params",
                            null,
                            contentValues,
                            5
                        ) == -1L
                    ) {
                        MeasurementContext.verifyStarted(log)
                        log.error.writeWithArg(
                            MeasurementLog.wrapAppId(packageName),
                            "Failed to insert default event parameters (got -1). appId"
                        )
                    }
                } catch (exception: SQLiteException) {
                    // A database exception is logged and swallowed, so the job still completes
                    // normally.
                    MeasurementContext.verifyStarted(log)
                    log.error.writeWithArgs(
                        MeasurementLog.wrapAppId(packageName),
                        exception,
                        "Error storing default event parameters. appId"
                    )
                }

            }

            // set or clear a conditional user property
            1 -> {
                // Kind 1. Must run on the engine's worker, which verifyOnWorker checks before the
                // property is touched.
                val service = second as MeasurementServiceImpl
                service.engine.verifyOnWorker()

                val property = first as ConditionalProperty
                val value = property.userProperty.value()
                val engine = service.engine
                val metadata = third as AppMetadata?

                if (value == null) {
                    // A null value clears the conditional property; any other value sets it.
                    engine.clearConditionalProperty(property, metadata)
                } else {
                    engine.setConditionalProperty(property, metadata)
                }
            }

            // filter the event and run it through the EES runtime when one is configured
            2 -> {
                // Kind 2. Renames some campaign events, then either runs the event through a
                // loaded EES runtime or passes it unchanged to handleEvent.
                val service = second as MeasurementServiceImpl
                var event = first as Event
                val engine = service.engine
                // Only "_cmp" events with non-empty params whose "_cis" is "referrer broadcast" or
                // "referrer API" are renamed "_cmpx". Params, origin and timestamp are kept.
                if ("_cmp" == event.eventName) {
                    val params = event.params
                    if (params != null) {
                        val paramsBundle = params.bundle
                        if (paramsBundle.size() != 0) {
                            val source = paramsBundle.getString("_cis")
                            if ("referrer broadcast" == source || "referrer API" == source) {
                                engine.logger().debug.writeWithArg(event.toString(), "Event has been filtered ")
                                event = Event("_cmpx", event.params, event.origin, event.timestamp)
                            }
                        }
                    }
                }

                val eventName = event.eventName
                val configStore = engine.configStore
                val protoUtils = engine.protoUtils
                MeasurementEngine.checkInitialized(configStore)
                val metadata = third as AppMetadata
                // EES is tried only for a non-empty package name with a config whose zza() is
                // non-zero; otherwise the event is handled unchanged.
                if (!TextUtils.isEmpty(metadata.packageName)) {
                    // The config is looked up by package name, and its absence sends the event to
                    // the final handleEvent unchanged.
                    val config = configStore.configs.get(metadata.packageName) as com.google.android.gms.internal.measurement.zzfx.zzd?
                    if (config != null && config.zza() != 0) {
                        val appPackage = metadata.packageName
                        engine.logger().verbose.writeWithArg(appPackage, "EES config found for")
                        val runtimeStore = engine.configStore
                        MeasurementEngine.checkInitialized(runtimeStore)
                        var runtime: com.google.android.gms.internal.measurement.zzb? = null
                        if (!TextUtils.isEmpty(appPackage)) {
                            runtime = runtimeStore.eesRuntimes.get(appPackage) as com.google.android.gms.internal.measurement.zzb?
                        }
                        // Without a loaded runtime for the package, the event is logged and
                        // handled unchanged.
                        if (runtime != null) {
                            var runResult: com.google.android.gms.internal.measurement.zzac? = null
                            var applied = false
                            try {
                                // runResult is taken before the event is run, so it is set even if
                                // running throws.
                                runResult = runtime.zza()
                                MeasurementEngine.checkInitialized(protoUtils)
                                // Params become a map and the name is mapped to its public form
                                // when a mapping exists, falling back to the internal name.
                                val map = ProtoUtils.bundleToMap(event.params.toBundle(), true)
                                val publicName = EventNames.mapName(EventNames.internalNames, eventName, EventNames.publicNames)
                                val mappedName = publicName ?: eventName
                                applied = runtime.zza(com.google.android.gms.internal.measurement.zzad(mappedName, event.timestamp, map))
                            } catch (exception: com.google.android.gms.internal.measurement.zzc) {
                                engine.logger().error.writeWithArgs(metadata.appId, eventName, "EES error. appId, eventName")
                            }
                            // A thrown EES error also leaves applied false, so the original event
                            // is handled and nothing else happens.
                            if (!applied) {
                                engine.logger().verbose.writeWithArg(eventName, "EES was not applied to event")
                                service.handleEvent(event, metadata)
                                return
                            }

                            // When edited.zzb() differs from edited.zza(), the event built from
                            // zzb() replaces the original; otherwise the original is handled.
                            val edited = runResult!!
                            if (!edited.zzb().equals(edited.zza())) {
                                engine.logger().verbose.writeWithArg(eventName, "EES edited event")
                                MeasurementEngine.checkInitialized(protoUtils)
                                service.handleEvent(ProtoUtils.eventFromEes(edited.zzb()), metadata)
                            } else {
                                service.handleEvent(event, metadata)
                            }
                            // Each entry of zzc() is handled as an extra event after the main one,
                            // with the same metadata.
                            if (!edited.zzc().isEmpty()) {
                                for (created in edited.zzc()) {
                                    engine.logger().verbose.writeWithArg(created.zzb(), "EES logging created event")
                                    MeasurementEngine.checkInitialized(protoUtils)
                                    service.handleEvent(ProtoUtils.eventFromEes(created), metadata)
                                }
                            }
                            return
                        }
                        // A config that is present without a runtime still falls back to handling
                        // the event unchanged.
                        engine.logger().verbose.writeWithArg(appPackage, "EES not loaded for")
                        service.handleEvent(event, metadata)
                        return
                    }
                }
                service.handleEvent(event, metadata)
            }

            // log an event for an app
            3 -> {
                // Kind 3. Must run on the engine's worker; the event in third is logged with the
                // origin string in first.
                val service = second as MeasurementServiceImpl
                service.engine.verifyOnWorker()

                val event = third as Event?
                val s = first as String?
                service.engine.logEvent(event, s)

            }

            // set or clear a user property
            4 -> {
                // Kind 4. Must run on the worker; a null value clears the property by name and any
                // other value sets it.
                val service = second as MeasurementServiceImpl
                service.engine.verifyOnWorker()

                val property = first as UserProperty
                val value = property.value()
                val metadata = third as AppMetadata?
                if (value == null) {
                    service.engine.clearUserProperty(property.propertyName, metadata)
                } else {
                    service.engine.setUserProperty(property, metadata)
                }
            }

            12 -> {
                // Kind 12. Passes the Context in second and the Intent in first to the holder's
                // handler, with null as the third argument.
                val handler = (third as HandlerHolder).handler as MessageHandler
                handler.handleIntent(second as Context?, first as Intent?, null)
            }

            // emit the subscriptions event, registering the ack callback when there is one
            11 -> {
                // Builds the array as "subscriptions" followed by each argument in order; a null
                // argument array sends only the name.
                val result = JSONArray()
                result.put("subscriptions")

                val args = second as Array<Any?>?
                if (args != null) {
                    for (i in args.indices) {
                        result.put(args[i])
                    }
                }

                // The packet wraps the array with the fixed value 2.
                val msg = RealtimePacket(result, 2)
                val ack = first as AckCallback?
                val socket = third as RealtimeSocket
                // The ack is stored under the current nextAckId, and the post-increment gives the
                // packet the same id. For example, with nextAckId 4 the ack is stored at 4, the
                // packet id is 4 and the counter becomes 5.
                if (ack != null) {
                    RealtimeSocket.LOG.fine(String.format("emitting packet with ack id %d", socket.nextAckId))
                    socket.pendingAcks.put(socket.nextAckId, ack)
                    val ackId = socket.nextAckId++
                    msg.id = ackId
                }

                // When disconnected, the packet is queued in sendBuffer instead of being dropped.
                if (socket.connected) {
                    socket.sendPacket(msg)
                } else {
                    socket.sendBuffer.add(msg)
                }
            }

            // log an "_err" event
            10 -> {
                // Kind 10. Builds an "_err" event from the bundle in third with origin "auto" and
                // the current wall-clock time.
                val ref = second as EngineRef
                val utils = ref.boundEngine.measurementUtils()
                val engine = ref.boundEngine
                engine.clock()

                val message = utils.createEvent(
                    "_err",
                    third as Bundle?,
                    "auto",
                    System.currentTimeMillis(),
                    false
                )
                // The created event must be non-null before it is logged under the string in
                // first.
                Checks.notNull(message)
                engine.logEvent(message, first as String?)
            }

            // Kind 9. Logs completion, then finishes the job for the JobParameters in third on the
            // held service, which must implement JobCallbacks.
            9 -> {
                val holder = second as ServiceHolder
                (first as MeasurementLog).verbose.write("AppMeasurementJobService processed last upload request.")
                ((holder.service as Service) as JobCallbacks).finishJob(third as JobParameters?)
            }

            // send default event parameters to the service
            8 -> {
                val metadata = second as AppMetadata?
                val client = first as ServiceClient
                val remoteService = client.remoteService
                val context = client.owner as MeasurementContext

                // A missing remote service and a RemoteException are both logged, and the
                // parameters are not sent.
                if (remoteService == null) {
                    val log = context.log
                    MeasurementContext.verifyStarted(log)
                    log.error.write("Failed to send default event parameters to service")
                } else {
                    try {
                        remoteService.setDefaultEventParameters(
                            third as Bundle?,
                            metadata
                        )
                    } catch (exception: RemoteException) {
                        val log = context.log
                        MeasurementContext.verifyStarted(log)
                        log.error.writeWithArg(exception, "Failed to send default event parameters to service")
                    }
                }
            }

            // fetch the app instance id and hand it to the receiver
            7 -> {
                val metadata = second as AppMetadata?
                val receiver = first as com.google.android.gms.internal.measurement.zzdl?
                val client = third as ServiceClient
                val context = client.owner as MeasurementContext
                // Stays null unless the remote call returns an id, so every failure path delivers
                // null.
                var instanceId: String? = null
                try {
                    val persistedConfig = context.persistedConfig
                    MeasurementContext.verifyPresent(persistedConfig)
                    // When storage consent is denied, the in-memory id and the stored id are both
                    // cleared and no remote call is made.
                    if (!persistedConfig.consentSettings().isGranted(consent_type.ANALYTICS_STORAGE)) {
                        val log = context.log
                        MeasurementContext.verifyStarted(log)
                        log.info.write("Analytics storage consent denied; will not get app instance id")
                        val identity = context.identity
                        MeasurementContext.verifyActive(identity)
                        identity.appInstanceId.set(null)
                        val persistedConfig2 = context.persistedConfig
                        MeasurementContext.verifyPresent(persistedConfig2)
                        persistedConfig2.instanceIdStore.store(null)
                    } else {
                        val remoteService = client.remoteService
                        if (remoteService == null) {
                            val log = context.log
                            MeasurementContext.verifyStarted(log)
                            log.error.write("Failed to get app instance id")
                        } else {
                            // A non-null id is saved in memory and in the store, while a null id
                            // changes neither.
                            instanceId = remoteService.getAppInstanceId(metadata)
                            if (instanceId != null) {
                                val identity = context.identity
                                MeasurementContext.verifyActive(identity)
                                identity.appInstanceId.set(instanceId)
                                val persistedConfig2 = context.persistedConfig
                                MeasurementContext.verifyPresent(persistedConfig2)
                                persistedConfig2.instanceIdStore.store(instanceId)
                            }

                            // The idle timer is reset after every successful remote call, even
                            // when it returns null.
                            client.resetIdleTimer()
                        }
                    }
                } catch (exception: RemoteException) {
                    val log = context.log
                    MeasurementContext.verifyStarted(log)
                    log.error.writeWithArg(exception, "Failed to get app instance id")
                } finally {
                    // Runs on every path, including RemoteException, so the receiver always gets a
                    // result, which may be null.
                    val utils = context.utils
                    MeasurementContext.verifyPresent(utils)
                    utils.deliverString(instanceId, receiver)
                }

            }

            // fetch the app instance id into the shared reference and wake the waiting caller
            6 -> {
                // Kind 6. Same id lookup as kind 7, but the result goes into the AtomicReference
                // in second, and a waiting thread is woken through that object's monitor.
                val s = second as AtomicReference<Any?>
                // The caller must wait on this same object. notify() below is only legal while
                // holding its monitor, which this block provides.
                synchronized(s) {
                    try {
                        try {
                            // Consent is checked before any remote call, as in kind 7.
                            val persistedConfig = ((third as ServiceClient).owner as MeasurementContext).persistedConfig
                            MeasurementContext.verifyPresent(persistedConfig)
                            if (persistedConfig.consentSettings().isGranted(consent_type.ANALYTICS_STORAGE)) {
                                val client = third as ServiceClient
                                val remoteService = client.remoteService
                                // A missing service or a RemoteException leaves the reference
                                // unchanged; only denied consent sets it to null.
                                if (remoteService == null) {
                                    val log = (client.owner as MeasurementContext).log
                                    MeasurementContext.verifyStarted(log)
                                    log.error.write("Failed to get app instance id")
                                } else {
                                    (second as AtomicReference<Any?>).set(remoteService.getAppInstanceId(first as AppMetadata?))
                                    // The reference holds whatever the remote call returned, and
                                    // only a non-null id is saved.
                                    val str2 = (second as AtomicReference<Any?>).get() as String?
                                    if (str2 != null) {
                                        val identity = ((third as ServiceClient).owner as MeasurementContext).identity
                                        MeasurementContext.verifyActive(identity)
                                        identity.appInstanceId.set(str2)
                                        val persistedConfig2 = ((third as ServiceClient).owner as MeasurementContext).persistedConfig
                                        MeasurementContext.verifyPresent(persistedConfig2)
                                        persistedConfig2.instanceIdStore.store(str2)
                                    }

                                    (third as ServiceClient).resetIdleTimer()
                                }
                            } else {
                                val log = ((third as ServiceClient).owner as MeasurementContext).log
                                MeasurementContext.verifyStarted(log)
                                log.info.write("Analytics storage consent denied; will not get app instance id")
                                val identity = ((third as ServiceClient).owner as MeasurementContext).identity
                                MeasurementContext.verifyActive(identity)
                                identity.appInstanceId.set(null)
                                val persistedConfig2 = ((third as ServiceClient).owner as MeasurementContext).persistedConfig
                                MeasurementContext.verifyPresent(persistedConfig2)
                                persistedConfig2.instanceIdStore.store(null)
                                (second as AtomicReference<Any?>).set(null)
                            }
                        } catch (exception: RemoteException) {
                            val log = ((third as ServiceClient).owner as MeasurementContext).log
                            MeasurementContext.verifyStarted(log)
                            log.error.writeWithArg(exception, "Failed to get app instance id")
                        }
                    } finally {
                        (second as java.lang.Object).notify()
                    }
                }
            }

            // fetch the URL and report the response on the worker
            5 -> {
                // Kind 5. Must run on the worker thread, checked below. Every outcome is reported
                // through onResponseReceived, which reposts it to the worker.
                val client = first as NetworkClient
                val context = client.owner as MeasurementContext
                val scheduler = context.scheduler
                MeasurementContext.verifyStarted(scheduler)
                scheduler.checkOnWorkerThread()

                // Stays 0 when the connection fails before a status code is read, so such failures
                // are reported with code 0.
                var i = 0
                var httpURLConnection: HttpURLConnection? = null
                var headers: MutableMap<String, MutableList<String>>? = null
                var bArr2: ByteArray? = null
                try {
                    val openConnection = (second as URL).openConnection()
                    // A URL whose connection is not HTTP, such as a file URL, fails like an I/O
                    // error.
                    if (openConnection !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    // No caching or redirects; connect waits up to 60000 ms and read up to 61000
                    // ms.
                    openConnection.defaultUseCaches = false
                    openConnection.connectTimeout = 60000
                    openConnection.readTimeout = 61000
                    openConnection.instanceFollowRedirects = false
                    openConnection.doInput = true
                    httpURLConnection = openConnection
                    // The status code and headers are read before the body, so they are still
                    // reported if reading the body fails.
                    i = httpURLConnection.responseCode

                    headers = httpURLConnection.headerFields
                    var inputStream: InputStream? = null
                    try {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        inputStream = httpURLConnection.inputStream

                        // Reads 1024-byte chunks until read returns 0 or less and keeps all of
                        // them in memory.
                        val bArr = ByteArray(1024)
                        while (true) {
                            val read = inputStream.read(bArr)
                            if (read <= 0) {
                                break
                            }
                            byteArrayOutputStream.write(bArr, 0, read)
                        }
                        bArr2 = byteArrayOutputStream.toByteArray()
                    } finally {
                        inputStream?.close()
                    }
                } catch (e: IOException) {
                    // A status of 400 or more makes getInputStream throw, so such responses are
                    // reported with the code, the exception and a null body.
                    httpURLConnection?.disconnect()
                    onResponseReceived(i, e, null, headers)
                    return
                } catch (throwable: Throwable) {
                    // Any other throwable is reported with no exception and no body, then
                    // rethrown.
                    httpURLConnection?.disconnect()
                    onResponseReceived(i, null, null, headers)
                    throw throwable
                }
                // On success the connection is closed before reporting the code, body and headers.
                httpURLConnection?.disconnect()
                onResponseReceived(i, null, bArr2, headers)
            }

            else -> {
                // Generic branch for every other kind. It calls the Producer in second and posts
                // its result to the ResultConsumer in first through the Handler in third.
                var result: Any? = null
                // An Exception from call() is swallowed, so the consumer gets null in place of an
                // error.
                try {
                    result = (second as Producer).call()
                } catch (e: java.lang.Exception) {
                    // a failed call posts a null result
                }

                // The result is posted to the Handler, so the consumer runs on that handler's
                // thread, not this one.
                val consumer = first as ResultConsumer?
                val task = DispatchRunnable(
                    9,
                    consumer,
                    result
                )
                (third as Handler).post(task)
            }

        }

    }

}
