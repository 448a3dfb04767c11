package com.google.android.gms.internal.measurement

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * Base class of the use cases, interactors and repositories. Its companion holds the registration
 * configuration loaded at startup and a few static helpers.
 */
abstract class k1_2 {

    /**
     * The work of a use case that is run through [dispatch]. Subclasses that are dispatched
     * override it.
     */
    open suspend fun J(): Any? = throw UnsupportedOperationException()

    /**
     * Runs [J] and returns its result unchanged.
     */
    suspend fun dispatch(): Any? = J()

    companion object {

        /**
         * The registration configuration, written at startup and read by the validators; null
         * until it is loaded.
         */
        @JvmField
        var j: RegisterConfigurationModel? = null

        /**
         * Throws the exception of a failed coroutine result, as at the start of invokeSuspend.
         */
        @JvmStatic
        fun E(result: Any?) {
            // Result is a value class, so wrapping the raw result and reading it back throws the
            // exception when the raw result is a failure.
            Result.success(result).getOrThrow()
        }

        /**
         * Whether Hilt's fragment getContext() fix is disabled for this context.
         */
        @JvmStatic
        fun q(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

        /**
         * The drawable with the given id, loaded through the context's theme.
         */
        @JvmStatic
        fun p(resId: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, resId)
    }
}
