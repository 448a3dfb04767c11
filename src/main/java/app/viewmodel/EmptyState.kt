package app.viewmodel

/**
 * The UI state of a screen with nothing to show: an empty list of items. The casino view models
 * start with it and fall back to it when a load brings no items.
 */
val EmptyState: List<Any?> = emptyList()
