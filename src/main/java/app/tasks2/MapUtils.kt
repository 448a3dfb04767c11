package app.tasks2

import java.util.concurrent.atomic.AtomicLong

/**
 * The worker that runs the measurement tasks. Host is the service that owns it; each task takes
 * its index from the shared counter.
 */
class MapUtils(
    @JvmField val host: Any?
) {

    companion object {

        /**
         * The next task index. It starts at Long.MIN_VALUE, so the indexes increase over the whole
         * range of long before they overflow.
         */
        @JvmField
        val taskIndex: AtomicLong = AtomicLong(Long.MIN_VALUE)
    }
}
