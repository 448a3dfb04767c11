package slots

/**
 * Gives the reuse key of a subcomposition slot: two slots with equal keys can take each other's
 * place.
 */
interface SlotKeyProvider {

    fun keyOf(slotId: Any?): Any?
}
