package transport

/**
 * How soon an event is uploaded.
 */
typealias EventPriority = com.google.android.datatransport.Priority
