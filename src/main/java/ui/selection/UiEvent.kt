package ui.selection

/**
 * An event raised by a form's fields: text changes, drop-downs, validation and submission.
 */
abstract class UiEvent
