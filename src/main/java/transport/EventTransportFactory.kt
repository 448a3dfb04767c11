package transport

/**
 * Gives the transports events are sent with.
 */
typealias EventTransportFactory = com.google.android.datatransport.TransportFactory
