/*
 * A timer task whose run branches on kind. Kind 0 is the cellular request timeout, and kind 1
 * hands a string to a TicketPaymentFieldWidget through HandlerHolder's thread. Kind 2 and every
 * other value post a CallbackRunnable to an activity's UI thread. parent and param are untyped and
 * cast inside each branch, so callers must pass the matching types or run throws
 * ClassCastException.
 */
package app.network

import android.accounts.NetworkErrorException
import activity.RunnableDispatcher
import androidx.recyclerview.widget.RecyclerView
import api.ApiFactory
import app.chat.ui2.BotMessageViewHolder
import app.chat.ui2.ReportListener
import app.errors2.CallbackRunnable
import app.ui.dialogs.HandlerHolder
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketPaymentFieldWidget
import model.ChatEntry
import config.DatabaseConfig
import extensions.debug
import extensions.warn
import logging.LogHolder
import java.util.TimerTask

/**
 * Timer task whose action is selected by [kind].
 */
class DelayedTask(
    private val kind: Int,
    val parent: Any?,
    val param: Any?
) : TimerTask() {

    /**
     * The arguments are swapped: the message becomes parent and the holder becomes param. This
     * constructor therefore only fits kind 2, which needs a BotMessageViewHolder, or a kind above
     * 2, which needs a ReportListener.
     */
    constructor(holder: RecyclerView.ViewHolder, entry: chatmodel.ChatMessage, kind: Int) : this(kind, entry, holder)

    override fun run() {
        when (kind) {
            0 -> {
                val parent = parent as CellularNetworkManager

                val isReceiveResponse: Boolean = parent.responseReceived
                LogHolder.logUtils.debug("timeout isReceiveResponse=$isReceiveResponse ")

                // Acts only if no network callback has claimed the flag. Setting it keeps a late
                // onAvailable or onUnavailable from also acting. Code 1001 tells the timeout apart
                // from onUnavailable's 1000.
                if (!parent.responseReceived) {

                    parent.responseReceived = true

                    LogHolder.logUtils.warn("onUnavailable: Failed to request network. Timeout error")
                    val exception = DatabaseConfig(4).apply {
                        code = 1001
                        cause = NetworkErrorException("Failed to force to cellular network. Timeout error.")
                    }
                    (param as ApiFactory).reportError(exception)
                }
            }
            1 -> {
                val param = param as String
                val parent = parent as TicketPaymentFieldWidget

                val runnable = RunnableDispatcher(4, parent, param)
                // Run directly when already on the handler's thread, otherwise post it there.
                val handler = HandlerHolder.handler
                if (Thread.currentThread() == handler.looper.thread) {
                    runnable.run()
                } else {
                    handler.post(runnable)
                }
            }
            2 -> {
                val param = param as BotMessageViewHolder
                val activity = param.messageAdapter.activity
                activity.runOnUiThread(CallbackRunnable(this, 20))
            }
            else -> {
                val param = param as ReportListener
                val activity = param.adapter.activity
                activity.runOnUiThread(CallbackRunnable(this, 21))
            }
        }
    }
}
