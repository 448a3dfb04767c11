package runner

/**
 * A task that runs on the calling thread.
 */
fun interface RunnableTask {
    fun run()
}
