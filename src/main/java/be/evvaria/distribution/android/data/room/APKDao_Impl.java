/*
 * Room-backed storage for a single APKFile record. save inserts a row, or replaces the one with
 * the same id, and deleteAPKFile clears the whole table. getAPKFile reads back at most one row.
 * The insertion adapter and the shared delete statement are built once in the constructor on the
 * given RoomDatabase and reused by every call. save and deleteAPKFile are suspending calls run
 * through CoroutinesRoom.execute, each inside its own transaction, while getAPKFile is a blocking
 * read.
 */
package be.evvaria.distribution.android.data.room;

import kotlin.Unit;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class APKDao_Impl implements APKDao {
    /**
     * Database that every statement and transaction in this class runs against.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<APKModel> __insertionAdapterOfAPKModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAPKFile;

    public APKDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds APKModel fields to the four placeholders in column order. Because of OR REPLACE,
        // saving a model whose id already exists overwrites that row instead of failing.
        this.__insertionAdapterOfAPKModel = new EntityInsertionAdapter<APKModel>(roomDatabase) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `APKFile` (`id`,`urlPath`,`createdAt`,`versionCode`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull APKModel entity) {
                // Indices are 1-based and must follow the column list in createQuery: id, urlPath,
                // createdAt, versionCode.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getUrlPath());
                statement.bindLong(3, entity.getCreatedAt());
                statement.bindLong(4, entity.getVersionCode());
            }
        };
        // SharedSQLiteStatement compiles the DELETE once and hands it out through acquire and
        // release, so calls reuse one statement object.
        this.__preparedStmtOfDeleteAPKFile = new SharedSQLiteStatement(roomDatabase) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM APKFile";
            }
        };
    }

    @Override
    public Object save(final APKModel file, Continuation<? super Long> continuation) {
        // The true flag marks the work as transactional, so Room runs it on its transaction
        // dispatcher. The continuation makes this a suspending call whose result is the row id.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                APKDao_Impl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId yields the SQLite rowid of the inserted or replacing row.
                    Long rowId = APKDao_Impl.this.__insertionAdapterOfAPKModel.insertAndReturnId(file);
                    // Without setTransactionSuccessful before endTransaction, the insert would be
                    // rolled back.
                    APKDao_Impl.this.__db.setTransactionSuccessful();
                    return rowId;
                } finally {
                    APKDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAPKFile(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back to the pool even if the delete or the commit throws.
                SupportSQLiteStatement statement = APKDao_Impl.this.__preparedStmtOfDeleteAPKFile.acquire();
                try {
                    APKDao_Impl.this.__db.beginTransaction();
                    try {
                        // Removes every row. On an empty table it simply deletes nothing.
                        statement.executeUpdateDelete();
                        APKDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        APKDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    APKDao_Impl.this.__preparedStmtOfDeleteAPKFile.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public APKModel getAPKFile() {
        // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first. With zero arguments,
        // the pooled query needs no binding.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from APKFile LIMIT 1", 0);
        // Throws if the current thread is inside a suspending transaction, where this blocking
        // query is not allowed.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Column indices are looked up by name once and throw if a column is missing, so a
            // schema rename surfaces here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int urlPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlPath");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
            APKModel model = null;
            // On an empty table model stays null, so callers get null rather than an exception.
            if (cursor.moveToFirst()) {
                model = new APKModel(cursor.getString(idIndex), cursor.getString(urlPathIndex), cursor.getLong(createdAtIndex), cursor.getInt(versionCodeIndex));
            }
            return model;
        } finally {
            // The cursor is closed and the pooled query released even when reading a column
            // throws.
            cursor.close();
            query.release();
        }
    }
}
