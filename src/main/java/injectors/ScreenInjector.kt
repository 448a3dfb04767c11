package injectors

/**
 * The injector of a screen component. Screens take their objects from the component's create
 * methods rather than by injection, so it declares no members.
 */
interface ScreenInjector
