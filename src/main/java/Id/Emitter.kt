package Id

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps listeners by event name and calls them, in the order they were added, when the event is
 * emitted.
 */
open class Emitter {

    private val callbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<a_2>>()

    fun on(event: String, listener: a_2): Emitter {
        callbacks.getOrPut(event) { CopyOnWriteArrayList() }.add(listener)
        return this
    }

    fun off(event: String, listener: a_2): Emitter {
        callbacks[event]?.remove(listener)
        return this
    }

    open fun emit(event: String, vararg args: Any?): Emitter {
        callbacks[event]?.forEach { it.call(*args) }
        return this
    }
}
