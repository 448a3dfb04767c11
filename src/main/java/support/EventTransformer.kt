package support

import com.google.android.datatransport.Transformer
import sessionevents.SessionEvent

/**
 * Turns an event into the bytes a transport sends; kind 2 encodes a session event as JSON.
 * owner is the object that sends the events.
 */
class EventTransformer(@JvmField val owner: Any?, @JvmField val kind: Int) : Transformer<Any?, ByteArray> {

    override fun apply(input: Any?): ByteArray = (input as SessionEvent).toJson().toByteArray()
}
