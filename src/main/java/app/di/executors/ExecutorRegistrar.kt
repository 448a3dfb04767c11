/*
 * Supplies coroutine dispatchers to a Firebase component container. When create is called, each
 * instance reads one qualified Executor from the container and wraps it with
 * asCoroutineDispatcher. The four shared instances in the companion cover the four qualifiers.
 */
package app.di.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Creates a dispatcher from the executor registered under the qualifier selected by [kind].
 */
class ExecutorRegistrar(@JvmField val kind: Int) : ComponentFactory<Any> {
    /**
     * Every call fetches the executor from the container again and wraps it in a new dispatcher.
     * Negative kinds also take the else branch.
     */
    override fun create(container: ComponentContainer): Any {
        // Each kind reads the Executor registered under its own qualifier. Kinds above 2 fall back
        // to UiThread.
        return when (kind) {
            0 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    /**
     * The four instances map kinds 0 to 3, in order, onto Background, Lightweight, Blocking and
     * UiThread.
     */
    companion object {
        @JvmField
        val FIRST = ExecutorRegistrar(0)

        @JvmField
        val SECOND = ExecutorRegistrar(1)

        @JvmField
        val THIRD = ExecutorRegistrar(2)

        @JvmField
        val FOURTH = ExecutorRegistrar(3)
    }
}
