/*
 * Keeps the database handle plus the insert adapters, converter and prepared statements that this
 * package's callables share for game_group and event_game_group_header. GroupInsertionAdapter,
 * GroupQueryCallable and InsertIdsCallable receive this instance and read its public fields
 * directly.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import app.chat.support.SharedStatement;

import converter.ListConverter;

public final class GameGroupDao {
    public final GroupInsertionAdapter eventGroupInsertAdapter;
    public final MeridianDatabase_Impl database;
    public final GroupInsertionAdapter groupInsertAdapter;
    public final ListConverter listConverter = new ListConverter(3);
    public final CasinoEventStatement deleteStatement;
    public final SharedStatement updateStatement;

    public GameGroupDao(MeridianDatabase_Impl meridianDatabase_Impl) {
        this.database = meridianDatabase_Impl;
        // Kind 0 writes GameGroupModel into game_group and kind 1 writes EventGameGroupHeaderModel
        // into event_game_group_header, which is how InsertIdsCallable tells them apart.
        this.groupInsertAdapter = new GroupInsertionAdapter(this, meridianDatabase_Impl, 0);
        this.eventGroupInsertAdapter = new GroupInsertionAdapter(this, meridianDatabase_Impl, 1);
        this.deleteStatement = new CasinoEventStatement(meridianDatabase_Impl, 28);
        this.updateStatement = new SharedStatement(meridianDatabase_Impl, 1);
    }

    /** Deletes every stored game group, in one transaction. */
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            // Without setTransactionSuccessful, endTransaction rolls the change back, and the
            // outer finally returns the statement even if begin or execute throws.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
