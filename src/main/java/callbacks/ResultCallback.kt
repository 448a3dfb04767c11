package callbacks

/**
 * Marks an object that receives results; its callers use no members of it.
 */
interface ResultCallback
