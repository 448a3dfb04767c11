/*
 * Routes callbacks from many unrelated interfaces through one class, where each instance plays a
 * single role chosen at construction and keeps the object for that role in target. Every method
 * casts target to the type it needs, so an instance can only serve the methods that match its
 * target. The authentication path is a loop: onAuthResult starts an AuthTask with this router as
 * its listener, so the task's result comes back into onAuthResult, and onError retries once
 * through the controller. The analytics session methods share the pendingSession and
 * lastActiveTime preferences. checkForegroundSession and handleSessionStart set the pending flag,
 * and startSession consumes it and writes the new session id.
 */
package app.core

import app.tasks.ReconnectTask
import app.tasks.TaskCallback
import app.tasks2.AnalyticsService
import app.tasks2.CacheEntryHolder
import app.tasks2.ErrorEventListener
import app.tasks2.EventLogger
import app.tasks2.Flags
import app.tasks2.LogSink
import app.tasks2.Logger
import app.tasks2.SessionTracker

import keymap.DefaultKeyMapper
import androidx.compose.ui.input.key.Key
import keymap.KeyCommandMapper

import android.app.ActivityManager
import android.app.Service
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.net.Network
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.accessibility.AccessibilityNodeInfo

import analytics.MeasurementListener
import api.DistributionApi
import auth.AuthListener
import authrequest.AuthRequest
import authresult.AuthResult
import authresult.CompletedResult
import authresult.MessagingResult
import authresult.RedirectResult
import authstore.AuthStore
import authtask.AuthTask
import be.evvaria.distribution.android.data.api.request.NewVersionRequest
import cache.CacheKey
import cache.CachedResource
import cache.DiskCache
import callbacks.ResultCallback
import callbacks.StateListener
import common.Common
import androidx.core.view.inputmethod.InputContentInfoCompat
import okhttp3.ConnectionPool
import okhttp3.Dns
import errors.OutOfMemoryState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import handlers.EventHandler
import ipauth.AuthController
import listeners.CallbackPair
import messaging.MessagingFlow
import messengers.MessengerApp
import metadata.PackageFragment
import payload.Payload
import providers.LazyProvider
import api.response.ApiResponseWrapper
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import app.error.ExceptionError
import screens.MemoryWarningHost
import sessionevents.SessionEvent
import sessions.SessionRegistry
import socket.ConnectError
import socketio.ManagerRef
import socketio.SocketManager
import support.EventTransformer
import java.util.concurrent.ThreadFactory
import transport.EventEncoding
import transport.EventEnvelope
import transport.EventPriority
import transport.EventTransportFactory
import transportruntime.EventTransportRuntime
import transportruntime.getTransport
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.checkin.CheckInCanceledEvent
import app.checkin.CheckInGetIdEventError
import app.checkin.CheckInGetIdEventSuccess
import app.checkin.CheckInIdleEvent

import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.h3
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j0_2
import com.ipification.mobile.sdk.android.IPConfiguration
import com.ipification.mobile.sdk.im.ui.IMVerificationActivity
import com.monri.android.view.MonriEditText
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener
import com.sdk.getidlib.model.entity.events.GetIDApplication
import com.sdk.getidlib.model.entity.events.GetIDError

import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Constructors here set kind 11 for a package fragment, 24 for a connection pool, 27 with no
 * target, 4 for input content info and 29 for a thread pool, and the companion factories use 1 and
 * 0. Of all the methods, only toString reads kind.
 */
class EventRouter : ErrorEventListener, EventHandler, ResultCallback, StateListener, AuthListener, Dns,
    KeyCommandMapper, Shape, BroadcastReceiverListener {
    // Selects which role this instance plays; target holds the object for that role.
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so the caller must assign target before using any method that casts it.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * toString uses this role to print the fragment together with the keys of its classes map.
     */
    constructor(packageFragment: PackageFragment) {
        this.kind = 11
        this.target = packageFragment
    }

    constructor(
        corePoolSize: Int,
        keepAliveTime: Long,
        timeUnit: TimeUnit
    ) {
        this.kind = 24

        // The first argument reaches OkHttp's ConnectionPool as its idle-connection limit, and the
        // other two set how long idle connections are kept.
        val temp = ConnectionPool(
            corePoolSize,
            keepAliveTime,
            timeUnit
        )

        this.target = temp

    }

    constructor() {
        this.kind = 27
        this.target = null
    }

    constructor(
        contentUri: Uri,
        description: ClipDescription,
        linkUri: Uri?
    ) {
        this.kind = 4

        // The optional link URI may be null. The content URI and description are passed through
        // unchanged.
        this.target = InputContentInfoCompat(contentUri, description, linkUri)
    }

    constructor(threadFactory: ThreadFactory) {
        this.kind = 29
        // The pool has zero core threads, an unbounded maximum, a 60-second keep-alive and a
        // SynchronousQueue. Each task is handed directly to an idle thread or to a new one, and
        // idle threads exit after 60 seconds.
        this.target = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    }

    /**
     * Accepts only a null or empty origin, and any other origin throws IllegalStateException. The
     * event is logged with origin "auto", name "_err" and the current wall-clock time.
     */
    override fun logErrorEvent(bundle: Bundle?, origin: String?) {
        val empty = TextUtils.isEmpty(origin)
        val h0 = target as EventLogger

        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        h0.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Handles three outcomes. A redirect starts a new AuthTask that reports back here. A
     * MessagingResult that needs messaging either opens the messenger verification screen or
     * reports an error. Every other result is forwarded to controller.listener and is dropped when
     * that listener is null.
     */
    override fun onAuthResult(result: AuthResult) {

        val controller = this.target as AuthController

        if (result is RedirectResult) {
            val location = result.location

            val authUri = Uri.parse(location)

            val configuredRedirect: Uri? = IPConfiguration.getInstance().d

            // Both connect and read timeouts are 10,000 ms, which is 10 seconds. The request's
            // endpoint is the redirect location and its params come from the result.
            val builder = AuthRequest().apply {
                isInternet = true
                connectTimeout = 10000L
                params = result.params
                endpoint = authUri
                codeVerifier = null
                nonce = null
                connectTimeout = 10000L
                readTimeout = 10000L
                state = ""
                redirectUri = configuredRedirect
                responseType = "code"
                loginHint = null
                scope = "openid ip:phone_verify"
            }

            val context = controller.context
            val task = AuthTask()
            task.enabled = true
            task.context = context
            task.request = builder
            // Setting this router as the listener routes the task's result back into onAuthResult
            // or onError.
            task.listener = this
            task.store = AuthStore.from(context) as AuthStore
            task.execute()
            return
        }

        val listener: AuthListener
        if (result is CompletedResult) {
            // A completed flow goes straight to the listener, and a missing listener makes the
            // result disappear silently.
            listener = controller.listener ?: return
        } else if (result is MessagingResult) {
            if (result.requiresMessaging() && result.header() != null) {
                // This branch needs a non-null listener, because the !! throws
                // NullPointerException when it is absent.
                val callback = controller.listener!!
                val activity = controller.activity
                val header = result.header()!!
                // The static complete listener is set before anything else, because the no-app
                // branch below reads the controller back from its host and the callback from its
                // callback field.
                MessagingFlow.mCompleteListener = CallbackPair(4, controller, callback)
                val applicationContext = activity.applicationContext
                val session = SessionRegistry.getInstance().currentSession()
                // The five session values are saved in the "imsession" preferences with mode 0
                // (private). apply() writes them asynchronously, and the same header is also kept
                // on the current session.
                val sharedPreferences = applicationContext.getSharedPreferences("imsession", 0)
                val editor = sharedPreferences.edit()
                editor.putString("session_id", header.text as String?)
                editor.putString("complete_session_url", header.extra as String?)
                editor.putString("wa_link", header.link as String?)
                editor.putString("telegram_link", header.code as String?)
                editor.putString("viber_link", header.detail as String?)
                editor.apply()
                session.header = header
                val list = header.messengers()
                val packageManager = activity.packageManager
                // Keep only the messengers installed on this device.
                val installed = ArrayList<MessengerApp>()
                // An app is kept when its main package is installed, or when it has an alternative
                // package and that package is installed. If neither holds, the app is skipped.
                for (app in list as ArrayList<MessengerApp>) {
                    if (!Common.isPackageInstalled(packageManager, app.packageName)) {
                        val alternative = app.altPackageName
                        if (alternative == null || !Common.isPackageInstalled(packageManager, alternative)) {
                            continue
                        }
                    }
                    installed.add(app)
                }
                // When no app is left, the method undoes the saved state by removing the same five
                // keys and clearing the session header. It then reports code 2002 to the stored
                // callback.
                if (installed.isEmpty()) {
                    val completeListener = MessagingFlow.mCompleteListener
                    val hostActivity: Context = (completeListener.host as AuthController).activity
                    val hostContext = hostActivity.applicationContext
                    val hostSession = SessionRegistry.getInstance().currentSession()
                    val hostPreferences = hostContext.getSharedPreferences("imsession", 0)
                    val hostEditor = hostPreferences.edit()
                    hostEditor.remove("session_id")
                    hostEditor.remove("complete_session_url")
                    hostEditor.remove("wa_link")
                    hostEditor.remove("telegram_link")
                    hostEditor.remove("viber_link")
                    hostEditor.apply()
                    hostSession.header = null
                    val error = Payload(4)
                    error.text = "Error: No supported messaging apps are available on your phone."
                    error.code = 2002
                    // The extra holds a newly created exception that is never thrown. It only
                    // travels with the payload.
                    error.extra = NullPointerException()
                    (completeListener.callback as AuthListener).onError(error)
                    return
                }
                val intent = Intent(activity, IMVerificationActivity::class.java)
                intent.putExtra("init", true)
                // The activity starts with "init" set to true and request code 2101. This path
                // returns without calling the listener's onAuthResult.
                activity.startActivityForResult(intent, 2101)
                return
            }
            // A result that needs messaging but has no header yields error 2001, with the result's
            // description as its detail.
            if (result.requiresMessaging() && result.header() == null) {
                val error = Payload(4)
                error.text =
                    "The IM header is null. Please ensure that the necessary information is properly set before proceeding."
                error.detail = result.description
                error.code = 2001
                error.extra = NullPointerException()
                val errorListener = controller.listener ?: return
                errorListener.onError(error)
                return
            }
            // A MessagingResult that does not need messaging is forwarded like any other result.
            listener = controller.listener ?: return
        } else {
            listener = controller.listener ?: return
        }
        listener.onAuthResult(result)
    }

    /**
     * Resolves through target when it is a Network, otherwise through the system resolver. IPv4
     * addresses are inserted at index 0, which moves them to the front in reverse order. For
     * example, [A4, B6, C4] becomes [A4], then [A4, B6], then [C4, A4, B6].
     */
    override fun lookup(hostname: String): List<InetAddress> {
        if (this.target as Network? != null) {
            try {
                val list = ArrayList<InetAddress>()

                // IPv4 addresses are placed first.
                for (insertPosition in (this.target as Network).getAllByName(hostname)) {
                    if (insertPosition is Inet4Address) {
                        list.add(0, insertPosition)
                    } else {
                        list.add(insertPosition)
                    }
                }

                return list
            } catch (ignored: NullPointerException) {
                return try {
                    fallbackLookup(hostname)
                } catch (e: UnknownHostException) {
                    Arrays.asList(*InetAddress.getAllByName(hostname))
                }
            } catch (ignored: UnknownHostException) {
                return try {
                    fallbackLookup(hostname)
                } catch (e: UnknownHostException) {
                    Arrays.asList(*InetAddress.getAllByName(hostname))
                }
            }
        }

        try {
            val list = ArrayList<InetAddress>()

            for (insertPosition in InetAddress.getAllByName(hostname)) {
                if (insertPosition is Inet4Address) {
                    list.add(0, insertPosition)
                } else {
                    list.add(insertPosition)
                }
            }

            return list
        } catch (ignored: NullPointerException) {
            // Without a network, a failed ordered lookup falls back once to the unordered system
            // lookup.
            return fallbackLookup(hostname)
        } catch (ignored: UnknownHostException) {
            return fallbackLookup(hostname)
        }
    }

    /**
     * Returns addresses in the resolver's own order. A NullPointerException from the platform is
     * turned into an UnknownHostException that keeps the original as its cause, so callers only
     * see the exception type the Dns contract uses. An UnknownHostException from getAllByName
     * propagates unchanged.
     */
    private fun fallbackLookup(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)

            return allByName.toList()
        } catch (e: NullPointerException) {
            val unknownHost = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHost.initCause(e)
            throw unknownHost
        }
    }


    /**
     * Returns the command code for the given key event, falling back to the default mapper
     * when no modifier combination matches.
     */
    override fun translateKeyEvent(event: KeyEvent): Int {
        var result = 0
        // The branches are exclusive and checked in order: Shift+Ctrl, then Ctrl, then Shift, then
        // Alt. Ctrl+Alt+Backspace therefore yields 22 from the Ctrl branch, not the Alt value 24.
        if (event.isShiftPressed() && event.isCtrlPressed()) {
            // Wraps the Android key code in a Compose Key so that it can be compared with the Key
            // constants.
            val keyCode: Long = Key(event.getKeyCode()).keyCode
            if (keyCode == Key.DirectionLeft.keyCode) {
                result = 35
            } else if (keyCode == Key.DirectionRight.keyCode) {
                result = 36
            } else if (keyCode == Key.DirectionUp.keyCode) {
                result = 38
            } else if (keyCode == Key.DirectionDown.keyCode) {
                result = 37
            }
        } else if (event.isCtrlPressed()) {
            val keyCode: Long = Key(event.getKeyCode()).keyCode
            if (keyCode == Key.DirectionLeft.keyCode) {
                result = 4
            } else if (keyCode == Key.DirectionRight.keyCode) {
                result = 3
            } else if (keyCode == Key.DirectionUp.keyCode) {
                result = 6
            } else if (keyCode == Key.DirectionDown.keyCode) {
                result = 5
            } else if (keyCode == Key.H.keyCode) {
                result = 20
            } else if (keyCode == Key.Delete.keyCode) {
                result = 23
            } else if (keyCode == Key.Backspace.keyCode) {
                result = 22
            } else if (keyCode == Key.Backslash.keyCode) {
                result = 43
            }
        } else if (event.isShiftPressed()) {
            val keyCode: Long = Key(event.getKeyCode()).keyCode
            if (keyCode == Key.MoveHome.keyCode) {
                result = 41
            } else if (keyCode == Key.MoveEnd.keyCode) {
                result = 42
            }
        } else if (event.isAltPressed()) {
            val keyCode: Long = Key(event.getKeyCode()).keyCode
            if (keyCode == Key.Backspace.keyCode) {
                result = 24
            } else if (keyCode == Key.Delete.keyCode) {
                result = 25
            }
        }
        // 0 means nothing matched, which also covers unmatched keys inside a modifier group, such
        // as Shift+A. Those keys fall back to the DefaultKeyMapper held in target.
        if (result == 0) {
            result = (this.target as DefaultKeyMapper).mapKeyEvent(event)
        }
        return result
    }

    /**
     * Target must be a ReconnectTask whose handle is a ManagerRef holding a SocketManager.
     */
    fun onReconnectResult(error: ConnectError?) {
        val task = this.target as ReconnectTask


        if (error != null) {
            SocketManager.logger.fine("reconnect attempt error")

            val manager = (task.handle as ManagerRef).manager as SocketManager
            // The reconnecting flag is cleared before reconnect() is called again. After that,
            // "reconnect_error" is emitted with the error.
            manager.reconnecting = false

            manager.reconnect()

            ((task.handle as ManagerRef).manager as SocketManager).emit("reconnect_error", error)
        } else {
            SocketManager.logger.fine("reconnect success")

            val manager = (task.handle as ManagerRef).manager as SocketManager
            val backoff = manager.backoff
            // The attempt count is read before it is reset, so "reconnect" reports how many
            // attempts it took. For example, a success after 3 attempts emits 3 and leaves the
            // backoff at 0.
            val numAttempt = backoff.attempts

            manager.reconnecting = false
            backoff.attempts = 0

            manager.emit(
                "reconnect",
                *arrayOf<Any>(
                    numAttempt
                )
            )
        }
    }

    /**
     * Returns either the wrapped response's toResult() or an ErrorResult holding any caught
     * Exception. The declared type is Any, so callers must check which one they received.
     */
    suspend fun fetchNewVersion(applicationId: String, version: Int): Any {

        return try {
            val response = (this.target as DistributionApi).getNewVersion(NewVersionRequest(applicationId, version))
            ApiResponseWrapper(response, 0).toResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    fun loadCachedSession(): CachedResource? {

        val holder = this.target as CacheEntryHolder
        val cache = holder.cache as DiskCache

        // Marking the holder as used and reading the entry happen under the cache's monitor, so
        // both appear as one step to other code that synchronizes on the same cache.
        val snapshot = synchronized(cache) {
            holder.markUsed(true)

            cache.get((holder.key as CacheKey).value)
        }

        // A missing entry gives null instead of an empty resource.
        return if (snapshot == null) null else CachedResource(snapshot)
    }

    /**
     * Size, direction and density are ignored. The outline is the target path exactly as stored,
     * so the path must already fit the shape's bounds.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(this.target as Path)
    }

    /**
     * Writes straight to the target Parcel, and writeScaledValue depends on this.
     */
    fun writeByte2(bb: Byte) {
        (this.target as Parcel).writeByte(bb)
    }

    fun writeFloat2(af: Float) {
        (this.target as Parcel).writeFloat(af)
    }

    /**
     * Writes one tag byte (0 unspecified, 1 sp, 2 em), then the float value only when the unit type
     * is specified. An unspecified unit therefore writes only the tag.
     */
    fun writeScaledValue(scaledFloatValue: TextUnit) {
        val unit = scaledFloatValue.type

        val unitType = if (unit == TextUnitType.Unspecified) {
            0
        } else if (unit == TextUnitType.Sp) {
            1
        } else if (unit == TextUnitType.Em) {
            2
        } else {
            0
        }

        // Example: 14.sp writes byte 1 followed by 14f, while an unspecified unit writes only byte
        // 0.
        writeByte2(unitType.toByte())

        // A reader must read the float only when the tag it read is not 0.
        if (scaledFloatValue.type != TextUnitType.Unspecified) {
            writeFloat2(scaledFloatValue.value)
        }
    }

    fun sendSessionEvent(sessionEvent: SessionEvent) {

        // The provider is resolved on every call, and its result must be an EventTransportRuntime
        // for the getTransport extension to apply.
        val eventTransport = (this.target as LazyProvider).get() as EventTransportFactory

        (eventTransport as EventTransportRuntime).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            EventEncoding(
                "json"
            ),
            EventTransformer(this, 2)
        ).schedule(
            EventEnvelope(
                sessionEvent,
                EventPriority.DEFAULT
            ), TaskCallback(14)
        )
    }

    /**
     * The field is never emptied. For example, "123" becomes "12", but "1" stays "1". Focus and
     * the caret move to the end even when nothing is removed.
     */
    fun removeLastCharacter() {
        val editText: MonriEditText = this.target as MonriEditText

        val currentText = editText.getText().toString()
        if (currentText.length > 1) { // Keep at least one character
            editText.setText(currentText.substring(0, currentText.length - 1))
        }
        editText.requestFocus()
        editText.setSelection(editText.length())
    }

    /**
     * Retries at most once. retried is set before startAuth, so a second error goes to the
     * listener. Without retryEnabled or a stored request, the error is forwarded straight away, or
     * dropped when there is no listener.
     */
    override fun onError(error: Payload) {
        val controller = this.target as AuthController

        if (controller.retryEnabled && !controller.retried) {
            val uri = controller.request
            if (uri != null) {
                controller.retried = true
                controller.startAuth(uri)
                return
            }
        }

        controller.listener?.onError(error)
    }


    fun showMemoryWarning(outOfMemory: Common) {
        // Only an OutOfMemoryState shows the message. Any other Common value does nothing.
        if (outOfMemory is OutOfMemoryState) {
            (this.target as MemoryWarningHost).showNoMemoryMessage()
        }
    }


    fun registerListener(listener: MeasurementListener) {
        val registry = this.target as j0_2

        // The duplicate check and the insert share one lock, so two threads cannot both add the
        // same listener. A listener that is already the first element of a stored Pair causes a
        // warning and an early return.
        val wrapper = synchronized(registry.e) {
            var i = 0
            while (i < registry.e.size) {
                if (listener == (registry.e[i] as Pair<*, *>).first) {
                    Log.w(registry.a, "OnEventListener already registered.")
                    return
                }
                ++i
            }
            val created = f0_2(listener)
            registry.e.add(Pair(listener, created))
            created
        }
        // Direct registration is tried only when registry.h is non-null. Any of the eight caught
        // exceptions is logged and then falls through to the b0_2 path below, which is also taken
        // when h is null.
        if (registry.h != null) {
            try {
                registry.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: BadParcelableException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: IllegalArgumentException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: IllegalStateException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: NetworkOnMainThreadException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: NullPointerException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: SecurityException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: UnsupportedOperationException) {
                Log.w(
                    registry.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            }
        }
        registry.b(b0_2(registry, wrapper))
    }

    fun checkForegroundSession() {
        val tracker = this.target as SessionTracker

        // checkOnWorker is called before any preference is read.
        tracker.checkOnWorker()

        val service = tracker.owner as AnalyticsService

        val prefs = service.prefs
        AnalyticsService.checkStore(prefs)

        // Nothing happens unless the session has timed out at the current wall-clock time.
        if (!prefs.hasSessionTimedOut(System.currentTimeMillis())) {
            return
        }

        val timedOutPrefs = service.prefs
        AnalyticsService.checkStore(timedOutPrefs)
        // The pending flag is set even when the app turns out not to be in the foreground. In that
        // case it stays set until handleSessionStart sees it and starts a session.
        timedOutPrefs.pendingSession.set(true)

        val info = ActivityManager.RunningAppProcessInfo()

        ActivityManager.getMyMemoryState(info)
        // getMyMemoryState fills in the importance of this process. Only IMPORTANCE_FOREGROUND
        // continues to start a session.
        if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return
        }

        val logger = service.logger
        AnalyticsService.checkLogger(logger)
        logger.debug.log("Detected application was in foreground")

        startSession(System.currentTimeMillis(), false)
    }

    /**
     * Level minus one picks the channel: 1 verbose, 2 the error family, 4 debug, 5 the warning
     * family, and 3 or any other value info. For example, level 5 with isSpecial false and
     * isSample true goes to warning.
     */
    fun logEventByCount(level: Int, msg: String, format: List<Any?>, isSpecial: Boolean, isSample: Boolean) {
        val mlog = this.target as LogSink
        val logger = (mlog.owner as AnalyticsService).logger
        AnalyticsService.checkLogger(logger)

        val r = when (level - 1) {
            0 -> logger.verbose
            1 -> {
                if (isSpecial) {
                    logger.serviceError
                } else {
                    if (!isSample) {
                        logger.clientError
                    } else {
                        logger.error
                    }
                }
            }
            3 -> logger.debug
            4 -> {
                if (isSpecial) {
                    logger.serviceWarning
                } else {
                    if (!isSample) {
                        logger.clientWarning
                    } else {
                        logger.warning
                    }
                }
            }
            else -> logger.info
        }


        // The argument count picks the call. With zero or more than three arguments, only msg is
        // logged and the arguments are dropped. logThree takes msg first, unlike logOne and
        // logTwo.
        when (format.size) {
            1 -> r.logOne(format[0], msg)
            2 -> r.logTwo(format[0], format[1], msg)
            3 -> r.logThree(msg, format[0], format[1], format[2])
            else -> r.log(msg)
        }
    }

    override fun toString(): String {
        // Only kind 11 gets custom text, made of the fragment followed by ": " and the key set of
        // its classes map. Every other kind uses Object.toString.
        when (this.kind) {
            11 -> {
                val p = this.target as PackageFragment
                return "" + p + ": " + p.classes.keys
            }
        }
        return super.toString()
    }

    /**
     * Unlike the other session methods, this one also calls checkStarted. The timeout test runs
     * first, with the given timestamp, and only afterwards is lastActiveTime overwritten with that
     * same timestamp.
     */
    fun handleSessionStart(timestamp: Long, isForeground: Boolean) {
        val tracker = this.target as SessionTracker

        tracker.checkOnWorker()

        tracker.checkStarted()

        val this_iff = tracker.owner as AnalyticsService

        val prefs = this_iff.prefs
        AnalyticsService.checkStore(prefs)

        if (prefs.hasSessionTimedOut(timestamp)) {
            val timedOutPrefs = this_iff.prefs
            AnalyticsService.checkStore(timedOutPrefs)
            timedOutPrefs.pendingSession.set(true)
            i4_2.b()
            // Stale data is cleared only after a timeout and only when sessionResetFlag is
            // enabled.
            if (this_iff.config.isFlagEnabled(
                    null,
                    Flags.sessionResetFlag
                )
            ) {
                this_iff.dataStore().clearStale()
            }

        }

        val activityPrefs = this_iff.prefs
        AnalyticsService.checkStore(activityPrefs)
        activityPrefs.lastActiveTime.set(timestamp)

        val pendingPrefs = this_iff.prefs
        AnalyticsService.checkStore(pendingPrefs)
        // The flag may also have been set earlier by checkForegroundSession, so a pending session
        // starts here whether or not this call detected the timeout.
        if (pendingPrefs.pendingSession.get()) {
            startSession(timestamp, isForeground)
        }
    }

    fun startSession(
        timestampMillis: Long,
        isForeground: Boolean
    ) {
        val e1 = this.target as SessionTracker

        e1.checkOnWorker()

        val fw = e1.owner as AnalyticsService


        // When the service is disabled, the method returns before any write, so an existing
        // pending flag stays set.
        if (!fw.isEnabled()) {
            return
        }

        val prefs = fw.prefs
        AnalyticsService.checkStore(prefs)
        prefs.lastActiveTime.set(timestampMillis)

        // The debug log records elapsed realtime, while the session id and events use the
        // wall-clock timestamp that was passed in.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = fw.logger
        AnalyticsService.checkLogger(logger)
        logger.debug.logOne(
            elapsedRealtime,
            "Session started, time"
        )

        // The session id is the timestamp in whole seconds. For example, 12,345,678 ms gives
        // 12,345.
        val sessionId =
            timestampMillis / TimeUnit.SECONDS.toMillis(1L)


        val events = fw.events
        AnalyticsService.checkComponent(events)
        events.setUserProperty(
            timestampMillis,
            sessionId, "auto",
            "_sid"
        )

        val idPrefs = fw.prefs
        AnalyticsService.checkStore(idPrefs)
        idPrefs.currentSessionId.set(sessionId)
        val pendingPrefs = fw.prefs
        AnalyticsService.checkStore(pendingPrefs)
        // pendingSession is cleared only after the new id is stored, so the pending flag and the
        // current id change together in this one method.
        pendingPrefs.pendingSession.set(false)

        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)

        // "_aib" is added only when backgroundParamFlag is on and the session is foreground.
        // Otherwise the "_s" event carries only "_sid".
        if (fw.config.isFlagEnabled(
                null,
                Flags.backgroundParamFlag
            ) && isForeground
        ) {
            bundle.putLong("_aib", 1L)
        }
        val sessionEvents = fw.events
        AnalyticsService.checkComponent(sessionEvents)
        sessionEvents.logEvent(
            timestampMillis, bundle, "auto", "_s"
        )



        g3_2.e.d.zza() as h3

        if (fw.config.isFlagEnabled(
                null,
                Flags.rolloutParamFlag
            )
        ) {
            val rolloutPrefs = fw.prefs
            AnalyticsService.checkStore(rolloutPrefs)

            val rolloutState = rolloutPrefs.rolloutState.get()
            // "_ssr" is logged only when rolloutParamFlag is on and the stored rollout state is
            // non-empty.
            if (!TextUtils.isEmpty(rolloutState)) {
                val eventParams = Bundle()
                eventParams.putString("_ffr", rolloutState)
                val rolloutEvents = fw.events
                AnalyticsService.checkComponent(rolloutEvents)
                rolloutEvents.logEvent(
                    timestampMillis, eventParams, "auto",
                    "_ssr"
                )
            }
        }
    }

    /**
     * For these four callbacks, target must be a function that takes any event. Start sends the
     * idle event, cancel sends the canceled event, complete sends success with the application id,
     * and fail sends an error with the error's name.
     */
    override fun verificationFlowCancel() {
        (this.target as (Any) -> Unit).invoke(CheckInCanceledEvent)
    }

    override fun verificationFlowComplete(application: GetIDApplication) {
        (this.target as (Any) -> Unit).invoke(CheckInGetIdEventSuccess(application.applicationId))
    }

    override fun verificationFlowFail(error: GetIDError) {
        (this.target as (Any) -> Unit).invoke(CheckInGetIdEventError(error.name))
    }

    override fun verificationFlowStart() {
        (this.target as (Any) -> Unit).invoke(CheckInIdleEvent)
    }

    fun getMeasurementLogger(): Logger {
        // Target must be a Service. checkLogger runs on the logger before it is returned.
        val logger = AnalyticsService.getInstance(this.target as Service, null, null).logger
        AnalyticsService.checkLogger(logger)
        return logger

    }

    companion object {
        @JvmField
        var instance: EventRouter? = null

        @JvmStatic
        fun collectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): EventRouter {
            // Wraps the obtained item info with kind 1, and callers read it back from target.
            return EventRouter(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    heading,
                    selected
                ), 1
            )
        }

        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): EventRouter {
            // The order is changed on purpose: obtain takes hierarchical before selectionMode,
            // while this factory takes selectionMode third.
            return EventRouter(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                0
            )
        }
    }
}
