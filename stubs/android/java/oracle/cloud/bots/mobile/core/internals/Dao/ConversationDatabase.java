// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.core.internals.Dao;

import androidx.room.RoomDatabase;

/** The SDK's Room database of the conversation; Room builds it as ConversationDatabase_Impl. */
public abstract class ConversationDatabase extends RoomDatabase {
}
