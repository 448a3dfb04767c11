/*
 * Runs a conversation-table insert on a worker thread for a thread that waits on the monitor of
 * waiting, and hands the new row id back through ids[0]. Only kind 4 does anything. It inserts the
 * chat message draft in one transaction and then notifies the waiter.
 */
package app.tasks2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.conversation.db.ConversationDao;
import chat.ApiFactory;
import model.ChatMessageDraft;
import storage.ScannerHolder;

/**
 * Runs on a worker thread for a waiting thread. Kind 4 stores a chat message in the conversation
 * table, writes its row id into ids[0] and wakes the waiting thread.
 */
public final class GetTopLiveEventsContinuation implements Runnable {
    public final ApiFactory store;
    public final Thread waiting;
    public final long[] ids;
    public final Object argument;
    public final int kind;

    public GetTopLiveEventsContinuation(ApiFactory store, Thread waiting, long[] ids, Object argument, int kind) {
        this.store = store;
        this.waiting = waiting;
        this.ids = ids;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // Holding this monitor is what makes notify legal, and the waiter can read ids[0] only
            // once it has the lock back.
            synchronized (waiting) {
                ConversationDao dao = (ConversationDao) ((ScannerHolder) store.holder).dao;
                RoomDatabase database = (RoomDatabase) dao.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ids[0] = ((EntityInsertionAdapter) dao.insertStatement).insertAndReturnId((ChatMessageDraft) argument);
                    database.setTransactionSuccessful();
                } finally {
                    try {
                        database.endTransaction();
                    } finally {
                        // This sits in the innermost finally, so the waiter wakes even when the
                        // insert or endTransaction throws; ids[0] then keeps its old value.
                        waiting.notify();
                    }
                }
            }
        }
    }
}
