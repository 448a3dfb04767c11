package app.donation.ui

/**
 * A callback stored untyped (as in j1_2) and called with one value.
 */
typealias Callback = (Any?) -> Unit
