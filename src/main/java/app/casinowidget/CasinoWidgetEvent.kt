package app.casinowidget

/**
 * What the casino widget of the home screen reports when it is tapped.
 */
sealed class CasinoWidgetEvent
