/*
 * Acts as the Room open-helper delegate for schema version 2 of the Conversation database. It
 * creates the Conversation table together with Room's master table and identity hash row. It drops
 * the table and notifies callbacks when a destructive migration runs, and forwards create and open
 * events to the registered callbacks. Before use, it checks that the table on disk matches the
 * expected column set.
 */
package app.conversation.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import g1.j_2;

import java.util.HashMap;
import java.util.HashSet;

import oracle.cloud.bots.mobile.core.internals.Dao.ConversationDatabase_Impl;

public final class ConversationSchemaHelper extends RoomOpenHelper.Delegate {
    public final ConversationDatabase_Impl database;

    public ConversationSchemaHelper(ConversationDatabase_Impl opendb) {
        // 2 is the schema version that Room compares with the version stored on disk.
        super(2);
        this.database = opendb;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // These columns are the ones getConversations reads by name; Id auto-increments and cannot
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `Type` TEXT, `Payload` TEXT, `TimeStamp` TEXT, `Status` INTEGER NOT NULL, `DeliveryStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares the stored identity hash with its own on open, so this row must match the
        // schema above.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25de0a67675500cc09599d6bc077cf73')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        // After the drop, each element cast to RoomDatabase.Callback receives
        // onDestructiveMigration; no callback runs when the null check fails.
        _db.execSQL("DROP TABLE IF EXISTS `Conversation`");
        ConversationDatabase_Impl dbImpl = this.database;
        if (ConversationDatabase_Impl.b(dbImpl) != null) {
            int size = ConversationDatabase_Impl.d(dbImpl).size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) ConversationDatabase_Impl.f(dbImpl).get(i);
                callback.onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        ConversationDatabase_Impl dbImpl = this.database;
        if (ConversationDatabase_Impl.g(dbImpl) != null) {
            int size = ConversationDatabase_Impl.h(dbImpl).size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) ConversationDatabase_Impl.i(dbImpl).get(i);
                callback.onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        ConversationDatabase_Impl dbImpl = this.database;
        ConversationDatabase_Impl.c(dbImpl, _db);
        // The invalidation tracker is set up before any callback's onOpen runs.
        dbImpl.internalInitInvalidationTracker(_db);
        if (ConversationDatabase_Impl.j(dbImpl) != null) {
            int size = ConversationDatabase_Impl.k(dbImpl).size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) ConversationDatabase_Impl.e(dbImpl).get(i);
                callback.onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the FTS sync triggers before migration statements run.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the seven columns. The Column arguments are name, type, not-null, primary-key
        // position, default value and created-from; Id alone has primary-key position 1.
        HashMap hashMap = new HashMap(7);
        hashMap.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
        hashMap.put("UserId", new TableInfo.Column("UserId", "TEXT", true, 0, null, 1));
        hashMap.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, 1));
        hashMap.put("Payload", new TableInfo.Column("Payload", "TEXT", false, 0, null, 1));
        hashMap.put("TimeStamp", new TableInfo.Column("TimeStamp", "TEXT", false, 0, null, 1));
        hashMap.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, 1));
        // The seventh column, DeliveryStatus, goes through this call, and the returned set fills
        // the foreign-key slot of TableInfo.
        HashSet hashSet = j_2.k(hashMap, "DeliveryStatus", new TableInfo.Column("DeliveryStatus", "INTEGER", true, 0, null, 1), 0);
        // Indices: none are expected.
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableSpec = new TableInfo("Conversation", hashMap, hashSet, hashSet2);
        TableInfo read = TableInfo.read(_db, "Conversation");
        // Matching requires equal columns, foreign keys and indices; on a mismatch Room receives
        // false and a message showing the expected and the found table.
        if (tableSpec.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, j_2.f("Conversation(oracle.cloud.bots.mobile.core.internals.model.Conversation).\n Expected:\n", tableSpec, "\n Found:\n", read));
    }
}
