package gamemodel

/**
 * A game group row: [id] of the group, [type] its selection slot (2 = grid groups, whose adapter ids
 * are offset by 10000) and [mode] (0 = both games shown, 1 = a single game hidden).
 */
class GameGroupItem(val id: Long, val type: Int, val mode: Int) : GameItem
