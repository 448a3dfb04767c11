package Qd

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The socket's event thread: every connection event and socket call runs on it, one at a time.
 */
object b_2 {

    @Volatile
    private var thread: Thread? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "EventThread").also {
            it.isDaemon = true
            thread = it
        }
    }

    /**
     * Runs the task on the event thread: at once when called there, otherwise queued.
     */
    @JvmStatic
    fun a(task: Runnable) {
        if (Thread.currentThread() === thread) {
            task.run()
        } else {
            executor.execute(task)
        }
    }
}
