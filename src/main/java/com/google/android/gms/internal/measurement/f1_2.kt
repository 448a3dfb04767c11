package com.google.android.gms.internal.measurement

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.util.Locale

/**
 * Base class of several use cases. Its companion holds the session state of the signed-in account
 * (currency, account id, automatic cash out flag) and a few static helpers.
 */
abstract class f1_2 {

    companion object {

        /**
         * Alphabetic currency code of the signed-in account; empty when signed out.
         */
        @JvmField
        var e: String = ""

        /**
         * Whether automatic cash out is enabled for the signed-in account.
         */
        @JvmField
        var f: Boolean = false

        /**
         * Last face recognition time of the account; null until an account is loaded.
         */
        @JvmField
        var g: Long? = null

        /**
         * Id of the signed-in account; null until an account is loaded.
         */
        @JvmField
        var h: Long? = null

        /**
         * Currency symbol for [e]: "€" for EUR in any letter case, otherwise the code itself.
         */
        @JvmStatic
        fun r(): String = if (e.uppercase(Locale.ROOT) == "EUR") "€" else e

        /**
         * Adds [item] to [items] when it is absent and removes it when it is present.
         */
        @JvmStatic
        fun <T> f(items: MutableCollection<T>, item: T) {
            if (items.contains(item)) {
                items.remove(item)
            } else {
                items.add(item)
            }
        }

        /**
         * Launches a coroutine in [scope] that collects [flow] into [collector].
         */
        @JvmStatic
        fun <T> z(flow: Flow<T>, scope: CoroutineScope, collector: FlowCollector<T>): Job =
            scope.launch { flow.collect(collector) }

        /**
         * A lazy value computed by [initializer] on first access.
         */
        @JvmStatic
        fun <T> v(initializer: () -> T): Lazy<T> = lazy(initializer)

        /**
         * The media type parsed from [value], or null when it is not a valid media type.
         */
        @JvmStatic
        fun A(value: String): MediaType? = value.toMediaTypeOrNull()

        /**
         * The file path of a picked file: the path of a file uri, or the DATA column a content
         * uri resolves to. Throws when the uri gives no path.
         */
        @JvmStatic
        fun t(context: Context, uri: Uri?): String {
            if (uri != null && "file".equals(uri.scheme, ignoreCase = true)) return uri.path!!
            context.contentResolver.query(uri!!, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { cursor ->
                cursor.moveToFirst()
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            }
        }
    }
}
