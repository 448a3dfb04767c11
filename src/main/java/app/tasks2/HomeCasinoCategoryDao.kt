package app.tasks2

/**
 * Holds the data source that a DispatchCallable of type 0 wraps.
 */
class HomeCasinoCategoryDao(@JvmField val dataSource: Any?)
