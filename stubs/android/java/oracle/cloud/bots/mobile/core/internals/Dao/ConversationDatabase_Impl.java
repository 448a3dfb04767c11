// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.core.internals.Dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/**
 * The SDK's Room database of the Conversation table. The static accessors hand the open-helper
 * delegate (app.conversation.db.ConversationSchemaHelper) the database's callback list and set its
 * open database.
 */
public abstract class ConversationDatabase_Impl extends RoomDatabase {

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
