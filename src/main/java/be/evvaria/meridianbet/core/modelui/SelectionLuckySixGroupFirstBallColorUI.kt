package be.evvaria.meridianbet.core.modelui

/**
 * The first-ball-colour market of a Lucky Six draw, shown as coloured balls.
 */
data class SelectionLuckySixGroupFirstBallColorUI(
    override val uuid: String,
    override val name: String,
    override val gameSelectionSearchTag: String,
    override val collapsedId: String,
    override val gCollapsedId: String,
    val selections: List<SelectionUI>
) : MatchDetailsUI() {
    override fun checkOddChange(old: MatchDetailsUI) {
        if (old is SelectionLuckySixGroupFirstBallColorUI) selections.markOddChanges(old.selections)
    }
}
