package callbacks

/** Told of each touch that reaches a layout, before its children see it. */
typealias TouchCallback = () -> Unit
