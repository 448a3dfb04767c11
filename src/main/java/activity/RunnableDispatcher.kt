/*
 * Runs many unrelated deferred actions through one Runnable type. The caller picks a branch with
 * the integer kind and supplies the two objects that branch casts and works on, so one class can
 * be handed to any executor, handler or thread. The three constructor values never change, and run
 * keeps no state between calls. Several branches reach library methods that are not public through
 * the private reflective helpers at the bottom. Some branches also release a waiter or schedule
 * the next queued task once their own work ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package activity

import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Intent
import android.database.SQLException
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor
import be.evvaria.meridianbet.core.room.model.NewVersionModel
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketPaymentFieldWidget
import app.tickets.StakeChange
import callbacks.CallbackWrapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.MessagingAnalytics
import com.ipification.mobile.sdk.im.ui.IMVerificationActivity
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.WhenReadyHandler
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyHandler
import com.sdk.getidlib.databinding.FragmentPhotoDocumentBinding
import com.sdk.getidlib.databinding.LayoutLivenessTaskDialogBinding
import com.sdk.getidlib.ui.features.liveness.LivenessFragment
import com.sdk.getidlib.ui.features.photo_document.PhotoDocumentFragment
import com.sdk.getidlib.ui.features.photo_document.docdetection.DocumentDetectorUiHelper
import com.sdk.getidlib.ui.features.selfie.FaceDetectorUiHelper
import com.sdk.getidlib.ui.view.blink.BlinkView
import events.Event
import events.EventSource
import app.ui.dialogs.ViewUtils
import futures.AsyncResultHandle
import gradient.GradientHolder
import inject.ProviderRef
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import logging.Logger2
import notifications.RequestData
import notifications.ServiceCallback
import observers.RedirectObserver
import providers.DeferredProvider
import providers.PendingQueue
import app.consent.RedirectInfo
import repository.RedirectRepository
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.google.android.datatransport.Priority
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.ForcedSender
import androidx.fragment.app.strictmode.Violation
import styling.GradientSpec
import threading.AsyncResult
import threading.ThreadConfig

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [argument].
 */
class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : java.lang.Runnable {
    /**
     * Each kind casts target and argument to fixed types. A mismatched pair throws
     * ClassCastException, and an unlisted kind falls through to the forced-send branch.
     */
    override fun run() {
        // Only kind decides the branch, and target and argument must be the pair that branch
        // expects. For example, kind 12 needs a CaptureManager and a BarcodeResult, while kind 40
        // or -1 is read as a Transport and a CountDownLatch.
        when (kind) {
            0 -> BaseActivity.handleNewVersion(
                target as BaseActivity,
                argument as NewVersionModel
            )

            1 -> {
                val holder = target as GradientHolder
                val textView = holder.textView as TextView
                val width = textView.width.toFloat()
                // A null colour array yields a null shader, which removes any gradient set earlier
                // instead of drawing a new one.
                val shader = (argument as GradientSpec).colors?.let {
                    // The gradient runs horizontally from x 0 to the view's current width and
                    // clamps beyond it, so a 200 px wide view gets its colours spread over 200 px.
                    // A view that has not been laid out yet has width 0.
                    LinearGradient(
                        0f, 0f, width, 0f, it, null,
                        Shader.TileMode.CLAMP
                    )
                }
                textView.paint.setShader(shader)
                // Changing the paint's shader does not redraw the view by itself, so invalidate
                // asks for a new draw pass.
                textView.invalidate()
            }

            2 -> {
                val manager = argument as NotificationManager
                val data = target as RequestData
                val callback = ServiceCallback(data, manager)
                val service = data.service
                // The bitmap is loaded with the request's service as Glide's context. The
                // ServiceCallback target, built from the request data and the notification
                // manager, receives the loaded bitmap.
                val builder = com.bumptech.glide.Glide.with(service).asBitmap().load(data.model)
                builder.into(callback)
            }

            3 -> {
                val violation = argument as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in ${target as String}",
                    violation
                )
                // The violation is logged first and then rethrown, so the log entry exists even
                // though this run ends with the exception on whatever thread executes it.
                throw violation
            }

            4 -> {
                val widget = target as TicketPaymentFieldWidget
                // A dot or comma in the text gets a trailing zero before parsing, so "12." becomes
                // "12.0" and "12.5" becomes "12.50". Text with neither separator is kept as it is.
                val value = (argument as String).run { if (contains(".") || contains(",")) "${this}0" else this }
                widget.amountListener?.invoke(ViewUtils.parseAmount(value))
                // The stake listener gets the padded text unless that text parses to exactly 0.0,
                // in which case the fixed "100.00" is sent. Both listeners are optional and are
                // skipped when null.
                widget.stakeListener?.invoke(
                    StakeChange(
                        if (ViewUtils.parseAmount(value) == 0.0) "100.00" else value
                    )
                )
            }

            5 -> {
                val parameters = argument as JobParameters
                val logger = target as JobInfoSchedulerService
                // Passing false tells JobScheduler that the job has ended and should not be
                // rescheduled.
                logger.jobFinished(parameters, false)
            }

            6 -> {
                val provider = target as DeferredProvider<Any?>
                val value = argument as ProviderRef<Any?>
                // A provider accepts a value only once. A second call finds ref already replaced
                // and throws before touching the listener or the stored value.
                if (provider.ref !== DeferredProvider.unset) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Reading and clearing the listener and storing the value happen under one lock on
                // the provider. Other threads that lock the provider see either the old listener
                // with no value, or the value with no listener.
                val listener = synchronized(provider) {
                    val current = provider.listener
                    provider.listener = null
                    provider.ref = value
                    current
                }
                // The listener is called after the lock is released, so its callback does not run
                // while holding the provider's monitor.
                listener!!.onProvided(value)
            }

            7 -> {
                val queue = target as PendingQueue<Any?>
                val ref = argument as ProviderRef<Any?>
                synchronized(queue) {
                    val values = queue.values
                    // A null values list means the queue has not been opened, so the reference
                    // itself is parked in waiting. Once values exists, the reference is resolved
                    // with get and only its value is stored. Both paths run under the queue's
                    // lock.
                    if (values == null) {
                        queue.waiting.add(ref)
                    } else {
                        values.add(ref.get())
                    }
                }
            }

            8 -> {
                val event = argument as Event<*>
                val map = target as Map.Entry<*, *>
                // Only the entry's key is used, as the event source; the entry's value is not
                // read.
                val source = map.key as EventSource
                source.dispatch(event)
            }

            9 -> {
                val config = target as ThreadConfig
                // The priority and StrictMode policy are set on the thread that runs this
                // runnable, before the command, so the command runs under them. A null policy
                // leaves the thread's current policy in place.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.policy
                if (policy != null) StrictMode.setThreadPolicy(policy)
                val command = argument as Runnable
                command.run()
            }

            10 -> {
                val action = target as Callable<*>
                val handle: AsyncResultHandle<Any?> = (argument as CallbackWrapper).result as AsyncResult<Any?>
                // Any Exception from the callable is stored in the handle rather than thrown, so
                // whoever waits on the result gets either the value or the error.
                try {
                    handle.setResult(action.call())
                } catch (throwable: Exception) {
                    handle.setException(throwable)
                }
            }

            11 -> {
                val endpoints = target as ArrayList<*>
                val host = argument as IMVerificationActivity
                // Only the first endpoint in the list is used; an empty list throws
                // IndexOutOfBoundsException here.
                val endpoint = endpoints[0] as RedirectInfo
                val url = endpoint.url
                val callback = CallbackWrapper(host, 29)
                val logger = Logger2.getInstance()
                logger.log("${logger.tag}startGetRedirect url $url \n")
                // The redirect result is observed with the activity as lifecycle owner. The
                // observer keeps the url and the callback wrapper built from the same activity.
                RedirectRepository.getInstance().api().getRedirect(host, url)
                    .observe(host, RedirectObserver(1, callback, url))
            }

            12 -> {
                val session = target as CaptureManager
                val host = argument as BarcodeResult
                // The scan result goes back to the calling activity as a SCAN intent (with the
                // saved barcode image's path when the session keeps images), and the session is
                // finished after the result is set.
                returnResult(session, host)
            }

            13 -> {
                val drawable = argument as Drawable
                val view = target as BlinkView
                BlinkView.a(view, drawable)
            }

            14 -> {
                val runnable = target as java.util.concurrent.Executor
                val action = argument as Runnable
                try {
                    // The finally block starts the executor's next queued task even when the
                    // action throws, so one failing task does not stall the tasks queued behind
                    // it.
                    action.run()
                } finally {
                    scheduleNext(runnable)
                }
            }

            15 -> {
                val runnable = argument as Runnable
                val queue = target as DispatchQueue
                enqueue(queue, runnable)
            }

            16 -> {
                val invalidationClient = target as MultiInstanceInvalidationClient
                val strings = argument as Array<String>
                // The table names are spread into the vararg call, so each name in the array
                // becomes a separate argument.
                invalidationClient.invalidationTracker.notifyObserversByTableNames(*strings)
            }

            17 -> {
                val command = target as Runnable
                val executor = argument as TransactionExecutor
                try {
                    command.run()
                } finally {
                    // As in kind 14, the next transaction task is scheduled in finally, which
                    // keeps the queue moving after a failed command.
                    executor.scheduleNext()
                }
            }

            18 -> logNotificationOpen(argument as Intent)

            19 -> {
                val action = target as FirebaseMessaging
                val source = argument as TaskCompletionSource<Any?>
                // A failed token fetch fails the task in place of escaping the runnable.
                try {
                    // Reading token starts the fetch and returns a task. Its listener forwards
                    // either the success value or the failure's exception to the source.
                    action.token.addOnCompleteListener { task ->
                        if (task.isSuccessful) source.setResult(task.result) else source.setException(task.exception!!)
                    }
                } catch (error: Exception) {
                    source.setException(error)
                }
            }

            20 -> {
                val source = argument as TaskCompletionSource<Any?>
                val action = target as Callable<*>
                try {
                    // The callable's value or its exception completes the source, so a caller
                    // waiting on the source's task sees exactly one outcome.
                    val result = action.call()
                    source.setResult(result)
                } catch (throwable: Exception) {
                    source.setException(throwable)
                    return
                }
                return
            }

            21 -> {
                val sdk = argument as SFMCSdk
                val handler = target as WhenReadyHandler
                WhenReadyHandler.a(handler, sdk)
            }

            22 -> {
                val module = argument as ModuleInterface
                val handler = target as ModuleReadyHandler
                ModuleReadyHandler.a(handler, module)
            }

            23 -> {
                val result = argument as String
                val fragment = target as LivenessFragment
                LivenessFragment.j(fragment, result)
            }

            24 -> {
                val fragment = argument as LivenessFragment
                val binding = target as LayoutLivenessTaskDialogBinding
                LivenessFragment.m(binding, fragment)
            }

            25 -> {
                val text = argument as String
                val binding = target as FragmentPhotoDocumentBinding
                PhotoDocumentFragment.r(binding, text)
            }

            26 -> {
                val text = argument as String
                val label = target as AppCompatTextView
                DocumentDetectorUiHelper.b(text, label)
            }

            27 -> FaceDetectorUiHelper.b(target as String, argument as FaceDetectorUiHelper)
            28 -> {
                val values = argument as LongSparseArray<ViewTranslationResponse>
                val dataSource = target as AndroidContentCaptureManager
                // On the main thread the view hands the responses straight to the manager's
                // translation.
                (dataSource.view as android.view.View).onVirtualViewTranslationResponses(values)
            }

            else -> {
                val transport = target as Transport<*>
                val gateSignal = argument as CountDownLatch
                // Only an SQLException from the send is caught and dropped, so in that case the
                // latch is still counted down.
                try {
                    // The transport's events are sent at once, at the highest priority.
                    ForcedSender.sendBlocking(transport, Priority.HIGHEST)
                } catch (ignored: SQLException) {
                }

                // Each run takes one off the latch's count, and a thread blocked in await is
                // released once the count reaches zero.
                gateSignal.countDown()
            }
        }

    }

    /**
     * appcompat's serial executor starts its next queued task once one ends; its scheduleNext is
     * not public, so it is reached by reflection.
     */
    private fun scheduleNext(executor: java.util.concurrent.Executor) {
        // Class.forName throws ClassNotFoundException when the appcompat nested class is not
        // present at run time.
        val method = Class.forName("androidx.appcompat.app.AppCompatDelegate\$SerialExecutor").getDeclaredMethod("scheduleNext")
        // setAccessible lifts the language access check; without it, invoke throws
        // IllegalAccessException.
        method.isAccessible = true
        // Any exception scheduleNext throws comes back wrapped in InvocationTargetException.
        method.invoke(executor)
    }

    /**
     * Lifecycle's DispatchQueue queues the runnable and drains the queue; its enqueue is private,
     * so it is reached by reflection.
     */
    private fun enqueue(queue: DispatchQueue, runnable: Runnable) {
        // getDeclaredMethod matches the name together with the single Runnable parameter. It finds
        // private members, but only those declared on DispatchQueue itself.
        val method = DispatchQueue::class.java.getDeclaredMethod("enqueue", Runnable::class.java)
        method.isAccessible = true
        method.invoke(queue, runnable)
    }

    /**
     * Logs the opening of a notification when the intent carries the message's analytics data
     * and it asks for upload; unreadable extras are only logged.
     */
    private fun logNotificationOpen(intent: Intent) {
        var analytics: android.os.Bundle? = null
        try {
            // extras is null when the intent carries none, which leaves analytics null. A
            // RuntimeException while reading the bundle is logged below and also leaves it null.
            analytics = intent.extras?.getBundle("gcm.n.analytics_data")
        } catch (error: RuntimeException) {
            Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", error)
        }
        // The same bundle, possibly null, is passed to both the upload check and the logging call.
        if (MessagingAnalytics.shouldUploadScionMetrics(analytics)) {
            MessagingAnalytics.logNotificationOpen(analytics)
        }
    }

    /**
     * zxing-embedded's CaptureManager returns a scan result through its protected returnResult,
     * so it is reached by reflection.
     */
    private fun returnResult(manager: CaptureManager, result: BarcodeResult) {
        // The lookup finds the method only when the parameter type is exactly BarcodeResult.
        val method = CaptureManager::class.java.getDeclaredMethod("returnResult", BarcodeResult::class.java)
        method.isAccessible = true
        method.invoke(manager, result)
    }
}
