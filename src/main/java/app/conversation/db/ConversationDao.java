/*
 * Fills the same six fields from one of three object groups, chosen by the constructor: a function
 * with a zero rectangle, a Crashlytics user-metadata store with its file store and workers, or a
 * Room database with an insert adapter and shared update statements. The Room form backs
 * getConversations, which reads every Conversation row for one user into ChatMessageDraft objects.
 * It also supplies the statements in updateStatement and refreshState that the runnables in this
 * package execute. The metadata form backs scheduleUpdate. Two static helpers, which need no
 * instance, keep text-action menu entries in step with whether a handler is present.
 */
package app.conversation.db;

import kotlin.jvm.functions.Function0;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import app.actions.MiscUpdateStatement;
import app.actions.MultiEntityInsertAdapter;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import r.i;

import model.ChatMessageDraft;

import android.database.Cursor;
import android.view.Menu;
import android.view.MenuItem;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import oracle.cloud.bots.mobile.core.internals.Dao.ConversationDatabase_Impl;

/**
 * The fields hold different types depending on which constructor ran, and each method casts them,
 * so a method may only be called on an instance built by the matching constructor.
 */
public final class ConversationDao {
    public final Object database;
    public Object insertStatement;
    public Object updateStatement;
    public Object deleteStatement;
    public Object menuState;
    public Object refreshState;

    /**
     * Only database is set to a useful value here, the function; insertStatement starts as the
     * zero rectangle and the rest stay null.
     */
    public ConversationDao(Function0 api) {
        Rect rect = Rect.Companion.getZero();
        this.database = api;
        this.insertStatement = rect;
        this.updateStatement = null;
        this.deleteStatement = null;
        this.menuState = null;
        this.refreshState = null;
    }

    public ConversationDao(String conversationId, FileStore conversationContext, com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers accountCoordinator) {
        // The user metadata (custom and internal keys, user id) keeps and writes them on the disk worker.
        this.deleteStatement = new UserMetadata(conversationId, conversationContext, accountCoordinator);
        // menuState and deleteStatement point at the same UserMetadata, so scheduleUpdate writes
        // through the object built above.
        this.menuState = this.deleteStatement;
        // Starts with no value and the mark cleared.
        this.refreshState = new AtomicMarkableReference<>(null, false);
        this.updateStatement = conversationId;
        this.database = conversationContext;
        this.insertStatement = accountCoordinator;
    }

    public ConversationDao(ConversationDatabase_Impl __db) {
        this.database = __db;
        // Each MiscUpdateStatement gets a different integer, so every field below holds its own
        // statement over the same database.
        insertStatement = new MultiEntityInsertAdapter(__db, 23);
        new MiscUpdateStatement(__db, 6);
        // DeleteConversationRunnable executes this one with the user id as its only parameter.
        updateStatement = new MiscUpdateStatement(__db, 7);
        deleteStatement = new MiscUpdateStatement(__db, 8);
        menuState = new MiscUpdateStatement(__db, 9);
        // ConversationTaskRunnable mode 0 executes this one, binding a string to parameter 1 and a
        // long to parameter 2.
        refreshState = new MiscUpdateStatement(__db, 10);
    }

    /**
     * The value from i.d(itemId) serves as the index into MenuItemOption.values(), as the item id
     * and as the sort order, so all three always agree. An index outside the enum range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void addMenuItem(int itemId, Menu menu) {
        int titleResId;
        switch (MenuItemOption.values()[i.d(itemId)]) {
            case Copy:
                titleResId = android.R.string.copy;
                break;
            case Paste:
                titleResId = android.R.string.paste;
                break;
            case Cut:
                titleResId = android.R.string.cut;
                break;
            case SelectAll:
                titleResId = android.R.string.selectAll;
                break;
            default:
                // Any enum constant other than the four handled above ends here.
                throw new NoWhenBranchMatchedException();
        }

        MenuItem item = menu.add(0, i.d(itemId), i.d(itemId), titleResId);
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item in the action bar when there
        // is space for it.
        item.setShowAsAction(1);
    }

    /**
     * Adds the item only when a handler exists and the item is absent, and removes it only when
     * there is no handler and the item is present. Repeated calls therefore never duplicate an
     * entry or remove a missing one.
     */
    public static void updateMenuItem(Menu menu, int itemId, kotlin.jvm.functions.Function0 handler) {
        if (handler != null && menu.findItem(i.d(itemId)) == null) {
            addMenuItem(itemId, menu);
        } else if (handler == null && menu.findItem(i.d(itemId)) != null) {
            menu.removeItem(i.d(itemId));
        }

    }

    /**
     * Needs the Room constructor, since database is cast to ConversationDatabase_Impl. The query
     * runs synchronously on the calling thread and returns an empty list, never null, when no rows
     * match.
     */
    public ArrayList getConversations(String id) {
        String sql = "Select * from Conversation where UserId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null id binds SQL NULL, and "UserId = NULL" matches no row, so the result is then
        // empty.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        ConversationDatabase_Impl __db = (ConversationDatabase_Impl)this.database;
        // Room throws here if the call is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false);

        ArrayList conversations;
        try {
            // Column positions are looked up once by name, before the loop; a missing column
            // throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "Payload");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeStamp");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryStatus");
            // The list is presized to the row count, so for example 5 rows give a capacity of 5.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(true) {
                if (!_cursor.moveToNext()) {
                    conversations = _result;
                    break;
                }

                ChatMessageDraft _item = new ChatMessageDraft();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUserId);
                }

                _item.userId = _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }

                _item.type = _tmp;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPayload);
                }

                _item.payload = _tmp;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTimeStamp);
                }

                _item.timeStamp = _tmp;
                // Boolean columns are stored as INTEGER, and any nonzero value maps to true: 2
                // becomes true and 0 becomes false.
                _item.status = _cursor.getInt(_cursorIndexOfStatus) != 0;
                _item.deliveryStatus = _cursor.getInt(_cursorIndexOfDeliveryStatus) != 0;
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return conversations;
    }

    /**
     * Needs the metadata constructor, because menuState is cast to UserMetadata.
     */
    public void scheduleUpdate(String flag) {
        // Saves the version control info as the internal key; the metadata schedules the write.
        ((UserMetadata) this.menuState).setInternalKey("com.crashlytics.version-control-info", flag);
    }
}
