package entry

/**
 * The application's entry point into the object graph. The Application takes nothing from the
 * graph by injection, so it declares no members.
 */
interface ApplicationEntryPoint
