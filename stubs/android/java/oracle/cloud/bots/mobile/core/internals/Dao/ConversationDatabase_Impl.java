// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.core.internals.Dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.conversation.db.ConversationSchemaHelper;

import java.util.HashMap;
import java.util.List;

/**
 * The SDK's Room database of the Conversation table. The static accessors hand the open-helper
 * delegate (app.conversation.db.ConversationSchemaHelper) the database's callback list and set its
 * open database. Room opens it through ConversationSchemaHelper, which creates and checks the table.
 */
public class ConversationDatabase_Impl extends ConversationDatabase {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new ConversationSchemaHelper(this),
            "25de0a67675500cc09599d6bc077cf73", "25de0a67675500cc09599d6bc077cf73");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Conversation");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Conversation`");
    }

    public static List b(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static void c(ConversationDatabase_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    public static List d(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List e(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List f(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List g(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List h(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List i(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List j(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List k(ConversationDatabase_Impl db) {
        return db.mCallbacks;
    }

    /** Public here, so the delegate outside this class can set up the invalidation tracker. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }
}
