package app.navigation

/**
 * A no-argument callback that performs one navigation step (opening or closing a screen).
 */
typealias NavigationAction = () -> Any?
