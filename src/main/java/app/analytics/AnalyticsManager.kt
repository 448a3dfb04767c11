package app.analytics

import http.HttpExecutor

/**
 * Holds the push SDK's shared [executor], on which its requests run one after another.
 */
class AnalyticsManager private constructor() {

    @JvmField
    val executor: HttpExecutor = HttpExecutor()

    companion object {

        private var instance: AnalyticsManager? = null

        /** The single manager, created on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): AnalyticsManager = instance ?: AnalyticsManager().also { instance = it }
    }
}
