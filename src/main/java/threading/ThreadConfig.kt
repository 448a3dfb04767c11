package threading

import android.os.StrictMode

/**
 * What a worker thread runs with: its [priority] (a Process thread priority) and, when set, its
 * StrictMode [policy].
 */
class ThreadConfig(val priority: Int, val policy: StrictMode.ThreadPolicy?)
