package be.evvaria.meridianbet.core.modelui

/**
 * A player market of a game; in bet builder mode its selections are picked for the bet builder
 * instead of the ticket.
 */
data class SelectionPlayerMarketGroupUI(
    override val uuid: String,
    override val name: String,
    override val gameSelectionSearchTag: String,
    override val collapsedId: String,
    override val gCollapsedId: String,
    val betBuilder: Boolean,
    val isCombination: Boolean,
    val limitPosition: Int,
    val limitTitle: String,
    val limitPrice: Double,
    val selections: List<SelectionUI>
) : MatchDetailsUI() {
    override fun checkOddChange(old: MatchDetailsUI) {
        if (old is SelectionPlayerMarketGroupUI) selections.markOddChanges(old.selections)
    }
}
