package app.limit.view

/**
 * What a limit row tells its list through the listener set with [BaseLimitWidget.setListener].
 */
sealed class WidgetEvent

/**
 * The row's choice was confirmed.
 */
object SelectionConfirmed : WidgetEvent()
