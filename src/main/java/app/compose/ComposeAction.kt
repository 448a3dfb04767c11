package app.compose

/**
 * A no-argument callback a composable screen passes on (a click or dismiss handler); invoking it
 * runs the action.
 */
typealias ComposeAction = () -> Any?
