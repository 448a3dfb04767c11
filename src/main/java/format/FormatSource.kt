package format

/**
 * Where a formatter takes its values from; the app helper of kind 19 only keeps it, next to the
 * [state.StateHolder] it formats for.
 */
interface FormatSource
