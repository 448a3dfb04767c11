package racing

/**
 * The handler a GalveBex selections holder keeps for its selection events; the holders that
 * extend GalveBexSelectionsViewHolder call its members.
 */
interface SelectionEventHandler
