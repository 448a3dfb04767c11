package callbacks

/**
 * Marks an object that listens to state changes; its callers use no members of it.
 */
interface StateListener
