package be.evvaria.meridianbet.core.modelui

import validation.FieldValidationError

/**
 * An event in a list: teams, time, score and the odds of [selectedGroup]. [eventResults] holds the
 * period results, half time first; [redCards] the home and away red cards; [servingIndex] the side
 * that serves (0 home, 1 away). A row with a [redLabelKey] shows that translated label with the
 * period duration.
 */
data class EventRowUI(
    override val uuid: String,
    val id: Long,
    val leagueId: Long,
    val headerName: String,
    val homeTeam: String,
    val awayTeam: String,
    val time_2: String,
    val periodDuration: String,
    val redLabelKey: String,
    val searchQueryHighlight: String?,
    val regionIconName: String?,
    val antepost: Boolean,
    val isActive: Boolean,
    val state: String?,
    val hasStream: Boolean,
    val showSelectionNames: Boolean,
    val selectedGroup: EventGameUI?,
    val singleMarket: EventGameUI?,
    val redCards: List<Int>,
    val servingIndex: Int?,
    val eventResults: List<FieldValidationError>
) : EventUI() {

    fun showRedLabel(): Boolean = redLabelKey.isNotEmpty()

    fun redLabel(): String = redLabelKey

    fun showSelectionName(): Boolean = showSelectionNames

    fun results(): List<FieldValidationError> = eventResults

    fun hasAnyStream(): Boolean = hasStream

    fun activeEvent(): Boolean = isActive

    fun selectionsAvailable(): Boolean = selectedGroup?.isAvailable == true

    override fun checkOddChange(old: EventUI) {
        if (old !is EventRowUI) return
        selectedGroup?.selections?.markOddChanges(old.selectedGroup?.selections.orEmpty())
        singleMarket?.selections?.markOddChanges(old.singleMarket?.selections.orEmpty())
    }
}
