package actions

/**
 * The outcome of an action picked in the casino screen's bottom sheet; the sheet hands it to the
 * screen's event handler inside a ScreenEvent.
 */
interface ActionResult
