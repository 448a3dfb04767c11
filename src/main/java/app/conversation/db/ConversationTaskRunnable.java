/*
 * Runs one of four unrelated actions, chosen by mode, on a target, a payload and an int value that
 * are fixed at construction. Mode 0 executes the Conversation DAO's refreshState statement inside
 * a transaction. Mode 1 applies a typeface and style to a TextView, and mode 2 calls c on the
 * target only when two identity checks pass. Every other mode hands the value and an Intent to the
 * payload's a method.
 */
package app.conversation.db;

import app.actions.MiscUpdateStatement;

import chat.ApiFactory;

import storage.ScannerHolder;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteStatement;

import o2.h_2;

import fc.b_2;
import fc.c_2;

import oracle.cloud.bots.mobile.core.internals.Dao.ConversationDatabase_Impl;

public final class ConversationTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final int value;

    /**
     * The argument order differs between the two constructors, so callers must match the target,
     * payload, value and mode positions exactly.
     */
    public ConversationTaskRunnable(Object payload, Object target, int value, int mode, boolean flag) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
        this.value = value;
    }

    public ConversationTaskRunnable(int value, Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ScannerHolder scannerHolder = (ScannerHolder) ((ApiFactory) this.target).holder;
                ConversationDao conversationDao = (ConversationDao) scannerHolder.dao;
                ConversationDatabase_Impl __db = (ConversationDatabase_Impl) conversationDao.database;
                // Room throws here if the call is made inside a suspending transaction.
                __db.assertNotSuspendingTransaction();
                MiscUpdateStatement sharedSQLiteStatement = (MiscUpdateStatement) conversationDao.refreshState;
                // The shared statement is released in finally, so it can be acquired again after a
                // failure.
                SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
                String text = (String) this.payload;
                // Parameter 1 takes the payload text, or SQL NULL when it is null; parameter 2
                // takes value.
                if (text == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, text);
                }

                stmt.bindLong(2, this.value);
                // The update is committed only if setTransactionSuccessful is reached; if
                // executeUpdateDelete throws, endTransaction rolls it back.
                __db.beginTransaction();

                try {
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    sharedSQLiteStatement.release(stmt);
                }

                return;
            }
            case 1: {
                Typeface typeface = (Typeface) this.target;
                // value holds the style flags, for example Typeface.BOLD.
                int styleFlags = this.value;
                TextView textView = (TextView) this.payload;
                textView.setTypeface(typeface, styleFlags);
                return;
            }
            case 2: {
                c_2 o = (c_2) this.target;
                int mTag = o.m;
                // Goes on only when value equals the target's m field.
                if (this.value == mTag) {
                    b_2 imageInfo = (b_2) this.payload;
                    Object currentImage = o.d.get(imageInfo.a);
                    // Uses reference identity rather than equals, so only the exact object stored
                    // in d under the payload's a key qualifies.
                    if (imageInfo == currentImage) {
                        o.c(imageInfo);
                    }
                }

                return;
            }
            // Reached for any mode other than 0, 1 and 2, for example 3.
            default: {
                Intent data = (Intent) this.target;
                int resultCode = this.value;
                h_2 consumeableThread = (h_2) this.payload;
                consumeableThread.a(resultCode, data);
            }
        }

    }
}
