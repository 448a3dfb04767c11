package app.chat.support;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A shared statement whose kind picks the SQL. Kind 1 is GameGroupDao's: it deletes the game groups
 * of the sport bound at index 1.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 1:
                return "DELETE FROM game_group WHERE sportId = ?";
            default:
                throw new IllegalStateException("No statement for kind " + this.kind);
        }
    }
}
