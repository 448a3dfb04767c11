package app.actions;

import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.NavigationItemModel;

import java.io.IOException;
import java.util.List;

import converter.ListConverter;

/**
 * Room access for navigation_item rows: delete by item id (10), toggle a category's
 * visibility (11), select a page (12), move a page's index (13) and clear the selection (14).
 */
public final class NavigationDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final DatabaseUpdateStatement deleteByIdStatement;
    public final DatabaseUpdateStatement visibilityStatement;
    public final DatabaseUpdateStatement selectStatement;
    public final DatabaseUpdateStatement indexStatement;
    public final DatabaseUpdateStatement clearSelectionStatement;

    public NavigationDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RowInsertionAdapter(this, database, 11);
        this.deleteByIdStatement = new DatabaseUpdateStatement(database, 10);
        this.visibilityStatement = new DatabaseUpdateStatement(database, 11);
        this.selectStatement = new DatabaseUpdateStatement(database, 12);
        this.indexStatement = new DatabaseUpdateStatement(database, 13);
        this.clearSelectionStatement = new DatabaseUpdateStatement(database, 14);
    }

    /** Deletes every navigation_item row; the caller supplies the transaction. */
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        try (SupportSQLiteStatement statement = database.compileStatement("DELETE FROM navigation_item")) {
            statement.executeUpdateDelete();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores the items, replacing rows with the same key; the caller supplies the transaction. */
    public void insert(List<NavigationItemModel> items) {
        database.assertNotSuspendingTransaction();
        insertAdapter.insert(items);
    }
}
