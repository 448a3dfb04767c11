package transportruntime

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportFactory

/**
 * The transport factory of the transport runtime.
 */
typealias EventTransportRuntime = TransportFactory

/**
 * The transport of the given name, sending payloads that transformer turns into bytes of
 * encoding. The payload class is not checked by the runtime.
 */
@Suppress("UNCHECKED_CAST")
fun <T> TransportFactory.getTransport(name: String, encoding: Encoding, transformer: Transformer<T, ByteArray>): Transport<T> =
    getTransport(name, Any::class.java as Class<T>, encoding, transformer)
