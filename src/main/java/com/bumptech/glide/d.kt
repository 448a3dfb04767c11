package com.bumptech.glide

import android.app.Application
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import dagger.hilt.android.internal.Contexts
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.evvaria.meridianbet.common.R

/**
 * Holds the selected casino tab and the last launched game key, with static helpers for theme
 * colours, layout direction, stack traces and logging.
 */
object d {

    /**
     * Key of the last casino or promo game that was opened.
     */
    @JvmField
    var b: Any? = null

    /**
     * Index of the casino tab selected when the casino screen opened.
     */
    @JvmField
    var c: Int = 0

    /**
     * The colour that the theme attribute [attrId] resolves to in [context]'s theme.
     */
    @JvmStatic
    fun f(attrId: Int, context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attrId, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * Whether [context]'s layout direction is right to left.
     */
    @JvmStatic
    fun g(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * The stack trace of the caller, so the first element is the calling method.
     */
    @JvmStatic
    fun h(): Array<StackTraceElement> {
        val trace = Throwable().stackTrace
        return trace.copyOfRange(1, trace.size)
    }

    /**
     * The application that [context] belongs to.
     */
    @JvmStatic
    fun q(context: Context): Application = Contexts.getApplication(context)

    /**
     * Logs [message] under [tag] as an error.
     */
    @JvmStatic
    fun m(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Logs [message] under [tag] with the given [priority] (Log.VERBOSE to Log.ASSERT).
     */
    @JvmStatic
    fun y(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    /** The load-more button under a list of games: [onClick] loads the next page. */
    @JvmStatic
    @Composable
    fun c(modifier: Modifier, onClick: () -> Unit) {
        TextButton(onClick, modifier) { Text(stringResource(R.string.load_more)) }
    }
}
