package screen

/**
 * A screen event that opens another screen or menu entry; its kinds are singletons (HomeRoute,
 * LoginRoute, ...) or carry the menu id (MenuSelectionEvent).
 */
abstract class Route : ScreenEvent()
