package Id

/**
 * Listener of one emitter event; objects are the event's arguments.
 */
fun interface a_2 {
    fun call(vararg objects: Any?)
}
