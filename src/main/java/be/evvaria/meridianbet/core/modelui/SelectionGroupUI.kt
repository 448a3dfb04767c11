package be.evvaria.meridianbet.core.modelui

/**
 * A line of selections of a game. A combination group shows its limit, titled [limitTitle] with
 * [limitPrice], at [limitPosition] (0 top, 1 beside, 2 below).
 */
data class SelectionGroupUI(
    override val uuid: String,
    override val name: String,
    override val gameSelectionSearchTag: String,
    override val collapsedId: String,
    override val gCollapsedId: String,
    val gameName: String,
    val numberOfGroups: Int,
    val isCombination: Boolean,
    val limitPosition: Int,
    val limitTitle: String,
    val limitPrice: Double,
    val selections: List<SelectionUI>
) : MatchDetailsUI() {
    override fun checkOddChange(old: MatchDetailsUI) {
        if (old is SelectionGroupUI) selections.markOddChanges(old.selections)
    }
}
