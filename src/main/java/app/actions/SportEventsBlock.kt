package app.actions

import be.evvaria.meridianbet.core.room.model.EventGameGroupHeaderModel

/**
 * Transaction body that replaces the game group headers of one event: the stored ones are
 * deleted, then [headers] are inserted.
 */
class SportEventsBlock(
    private val dao: GameGroupDao,
    private val eventId: Long,
    private val headers: List<EventGameGroupHeaderModel>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val statement = dao.database.compileStatement("DELETE FROM event_game_group_header WHERE eventId = ?")
        try {
            statement.bindLong(1, eventId)
            statement.executeUpdateDelete()
        } finally {
            statement.close()
        }
        dao.eventGroupInsertAdapter.insert(headers)
    }
}
