package state

/**
 * Holds the state that a [format.FormatSource] is formatted for; the app helper of kind 19 only
 * keeps it.
 */
interface StateHolder
