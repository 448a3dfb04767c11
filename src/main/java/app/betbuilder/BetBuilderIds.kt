package app.betbuilder

/**
 * The ids of the selections the user has put in the current bet builder. The market rows take
 * the custom-bet highlight from [isSelected]; a toggle of an id that is not in here ([contains])
 * takes it out of the current bet builder.
 */
object BetBuilderIds {

    /** The selection ids in the current bet builder. */
    val ids: MutableSet<String> = mutableSetOf()

    /** Whether the selection [id] is in the current bet builder. */
    fun isSelected(id: String): Boolean = id in ids

    /** Whether [id] is one of the bet builder's selection ids. */
    fun contains(id: String): Boolean = id in ids
}
