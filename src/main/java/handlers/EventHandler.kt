package handlers

/**
 * Marks an object that handles app events; its callers use no members of it.
 */
interface EventHandler
