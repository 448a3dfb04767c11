/*
 * Runs one database job for the configured user while holding the monitor of the given Thread
 * object, then calls notify on it. Mode 0 loads that user's conversations into the owner's
 * conversations field. Any other mode runs the DAO's updateStatement with the user id bound,
 * inside a transaction. A thread waiting on the same object is woken only after the job finishes.
 */
package app.conversation.db;

import app.actions.MiscUpdateStatement;

import chat.ApiFactory;

import storage.ScannerHolder;

import config.ChatConfigHolder;

import androidx.sqlite.db.SupportSQLiteStatement;

import oracle.cloud.bots.mobile.core.internals.Dao.ConversationDatabase_Impl;

public final class DeleteConversationRunnable implements Runnable {
    public final int mode;
    public final ApiFactory owner;
    public final Thread lock;

    /**
     * The last argument becomes mode: 0 loads, and any other value runs the update.
     */
    public DeleteConversationRunnable(ApiFactory context, Thread lock, int i) {
        this.mode = i;
        this.owner = context;
        this.lock = lock;
    }

    @Override
    public final void run() {
        Thread thread;

        switch (this.mode) {
            case 0:
                // notify must be called while holding this monitor, otherwise it throws
                // IllegalMonitorStateException.
                synchronized(this.lock) {
                    ApiFactory apiFactory = this.owner;
                    ScannerHolder scannerHolder = (ScannerHolder) apiFactory.holder;
                    // The list is stored before notify runs, so a woken waiter can read it. If the
                    // query throws, the exception leaves the block before notify runs.
                    apiFactory.conversations = ((ConversationDao) scannerHolder.dao).getConversations(ChatConfigHolder.getInstance().config.userId);
                    thread = this.lock;
                    thread.notify();
                }
                break;
            default:
                synchronized(this.lock) {
                    ScannerHolder scannerHolder2 = (ScannerHolder) this.owner.holder;
                    ConversationDao conversationDao = (ConversationDao) scannerHolder2.dao;
                    String userId = ChatConfigHolder.getInstance().config.userId;
                    ConversationDatabase_Impl __db = (ConversationDatabase_Impl) conversationDao.database;
                    __db.assertNotSuspendingTransaction();
                    // Needs the Room constructor of ConversationDao; a null user id binds SQL
                    // NULL.
                    MiscUpdateStatement sharedSQLiteStatement = (MiscUpdateStatement) conversationDao.updateStatement;
                    SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
                    if (userId == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, userId);
                    }

                    // The update commits only if execution succeeds; an exception rolls it back
                    // and skips the notify below.
                    __db.beginTransaction();

                    try {
                        stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                    } finally {
                        __db.endTransaction();
                        sharedSQLiteStatement.release(stmt);
                    }

                    thread = this.lock;
                    // Runs after the transaction ends and the statement is released.
                    thread.notify();
                    break;
                }
        }

    }
}
