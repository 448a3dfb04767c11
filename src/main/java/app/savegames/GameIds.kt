package app.savegames

/**
 * The stored game ids (this list) that [newGameIds] no longer contains: the games the event has
 * dropped since it was last saved.
 */
fun List<Long>.mergeGameIds(newGameIds: List<Long>): List<Long> {
    val current = newGameIds.toHashSet()
    return filterNot { it in current }
}
