package state

/**
 * The saved card last picked in a card payment form, by its pan token ("new" for entering a new
 * card); null until a card is picked.
 */
object CardSelectionStore {

    @JvmField
    var selectedPanToken: String? = null
}
