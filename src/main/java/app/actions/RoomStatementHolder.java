package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;
import be.evvaria.meridianbet.core.room.model.HomeCasinoCategoryModel;
import java.util.List;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

public final class RoomStatementHolder {
    public final MeridianDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteStatement;

    /**
     * deleteStatement uses selector 0, so it prepares DELETE FROM home_casino_category.
     */
    public RoomStatementHolder(MeridianDatabase_Impl meridianDatabase_Impl) {
        this.database = meridianDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertAdapter(meridianDatabase_Impl, 7);
        this.deleteStatement = new DatabaseUpdateStatement(meridianDatabase_Impl, 0);
    }

    /**
     * Replaces every home_casino_category row with the given categories; the caller supplies the
     * transaction, so a failed insert rolls the delete back.
     */
    public void removeAllAndInsertCategories(List<HomeCasinoCategoryModel> categories) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            statement.executeUpdateDelete();
        } finally {
            deleteStatement.release(statement);
        }
        insertAdapter.insert(categories);
    }
}
