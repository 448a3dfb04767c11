package transport

import com.google.android.datatransport.Encoding

/**
 * The encoding of the given name (such as "json") that a transport sends payloads in.
 */
fun EventEncoding(name: String): Encoding = Encoding.of(name)
