package state

/**
 * The id of the row selected in the sport lists; -1 when none is.
 */
object SelectionState {

    @JvmStatic
    var selectedId: Long = -1L
}
