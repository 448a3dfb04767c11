package casino.ui

/**
 * Hides the casino screen's bottom sheet once an action picked in it has been handed on; the same
 * job as the handlers' SheetStateCoroutine.
 */
typealias SheetStateUpdate = SheetStateCoroutine
