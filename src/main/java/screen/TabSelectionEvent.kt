package screen

/**
 * A tab of the casino screen was picked: its type name and its place in the tab row.
 */
data class TabSelectionEvent(val tabSelection: Selection) : ScreenEvent() {

    data class Selection(val name: String, val index: Int)
}
