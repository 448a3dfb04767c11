package providers

/**
 * A provider whose value is made on first get.
 */
typealias LazyProvider = com.google.firebase.inject.Provider<*>
