package model

/**
 * What the player picked in a number game before adding it to the ticket: the numbers and extra
 * numbers, how many of each, and for how many rounds and games.
 */
class VirtualGameSelection {
    var selectedCount: Int = 0
    var selectedExtraCount: Int = 0
    val selectedValues: ArrayList<String> = ArrayList()
    val extraValues: ArrayList<String> = ArrayList()
    var roundCount: Int = 0
    var gameCount: Int = 0
    var totalGames: Int = 0
}
