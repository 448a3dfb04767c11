/*
 * A double-checked lazy holder: the volatile read skips locking once value is set, and the lock
 * runs the initializer at most once. Only the first Context is used.
 */
package app.network

import android.content.Context

class LazyHolder<out T : Any>(initializer: (Context) -> T) {

    @Volatile
    private var value: T? = null

    private var initializer: ((Context) -> T)? = initializer

    fun getOrCreate(context: Context): T {
        val current = value
        if (current != null) return current

        return synchronized(this) {
            val current2 = value
            if (current2 != null) {
                current2
            } else {
                // If the initializer throws, value stays null and the initializer is kept, so the
                // next call retries.
                val created = initializer!!(context)
                value = created
                // The initializer is dropped because value stays set from here on.
                initializer = null
                created
            }
        }
    }
}
