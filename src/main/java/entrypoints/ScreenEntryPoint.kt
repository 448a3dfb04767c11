package entrypoints

/**
 * A screen's entry point into the object graph: [app.di.ScreenComponent] builds what a screen
 * takes through its own create methods, so it declares no members.
 */
interface ScreenEntryPoint
