/*
 * Stores push SDK data in a single SQLite file, "EvdeNorManager.db" at schema version 3, with four
 * tables: events, batches, InboxMessage and FormLink. A lazily created static instance is shared
 * by callers. Each write runs inside its own transaction, which is marked successful only when the
 * operation returns without throwing, and is ended in a finally block through
 * endTransactionQuietly. A failure therefore rolls back and is logged rather than thrown. Reads
 * copy each cursor row into a ContentValues inside an ArrayList, which is left empty on error. All
 * instance data methods are synchronized on the helper, so calls from different threads run one at
 * a time.
 */
package evdenor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.errors2.ExceptionFormatter;
import app.http.InflateHelper;

import java.util.ArrayList;

/**
 * Database class for PushManager
 *
 * This class contains methods to read, write and delete data from/to
 * push database. All read/write/delete methods are synchronized for thread
 * safety
 */
public final class PushDatabase
    extends SQLiteOpenHelper
{
    /**
     * Created once by getInstance and kept for the life of the process. It is public, so it can
     * also be read or replaced directly.
     */
    public static PushDatabase instance;

    public PushDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version)
    {
        super(context, name, factory, version);
    }

    /**
     * Synchronized on the class so that concurrent first calls build only one helper. The context
     * passed on any later call is ignored.
     */
    public static synchronized PushDatabase getInstance(Context context)
    {

        if (instance == null) {
            // The version 3 passed here is what makes SQLiteOpenHelper choose between onCreate and
            // onUpgrade when the file is first opened.
            instance = new PushDatabase(context, "EvdeNorManager.db", null, 3);
        }

        return instance;
    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        log.Logger2.v(2,InflateHelper.concat(oldVersion,"PIODBS oU Upgrading db from ",newVersion," to "));

        // Cases do not fall through. For example, an upgrade from 2 to 3 runs only the ALTER. Case
        // 1 creates InboxMessage already holding custom_key_value_pairs, so it needs no ALTER.
        switch (oldVersion) {
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS InboxMessage (id TEXT PRIMARY KEY NOT NULL, subject TEXT, message TEXT, icon_url TEXT, message_center_name TEXT, deeplink_url TEXT, richmessage_html TEXT, richmessage_url TEXT, sent_ts TEXT, expiry_ts TEXT, user_id TEXT, device_id TEXT, expiry_datetime TEXT, fetch_datetime TEXT, custom_key_value_pairs TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS FormLink (messageID TEXT PRIMARY KEY REFERENCES InboxMessage (id), form_link TEXT, expiry_datetime TEXT)");
                break;
            case 2:
                db.execSQL("ALTER TABLE InboxMessage ADD COLUMN custom_key_value_pairs TEXT");
                break;
        }
    }

    /**
     * Runs only for a file that does not exist yet and builds all four tables at once. IF NOT
     * EXISTS makes a repeated statement harmless.
     */
    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'events' (eventID TEXT PRIMARY KEY, eventName TEXT, extra BLOB, sessionID TEXT, timestamp INTEGER DEFAULT CURRENT_TIMESTAMP)");
        db.execSQL("CREATE TABLE  IF NOT EXISTS 'batches' (batchID INTEGER PRIMARY KEY , retryCount INTEGER, sendTimestamp INTEGER DEFAULT CURRENT_TIMESTAMP, startEventID TEXT, endEventID TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS InboxMessage (id TEXT PRIMARY KEY NOT NULL, subject TEXT, message TEXT, icon_url TEXT, message_center_name TEXT, deeplink_url TEXT, richmessage_html TEXT, richmessage_url TEXT, sent_ts TEXT, expiry_ts TEXT, user_id TEXT, device_id TEXT, expiry_datetime TEXT, fetch_datetime TEXT, custom_key_value_pairs TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FormLink (messageID TEXT PRIMARY KEY REFERENCES InboxMessage (id), form_link TEXT, expiry_datetime TEXT)");
    }

    /**
     * Returns true when a row id was produced. CONFLICT_REPLACE means a row with the same primary
     * key is deleted and the new values are written in its place, so inserting an existing eventID
     * overwrites it. An exception leaves success at -1, so the method returns false.
     */
    public final synchronized boolean insertValues(String tableName, ContentValues values)
    {
        SQLiteDatabase db = null;
        long success = -1;

        try {
            db = getWritableDatabase();
            db.beginTransaction();
            // insertWithOnConflict returns the new row id, or -1 when nothing was inserted, which
            // is why the test below is success > -1.
            success = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        catch (Exception e) {

            log.Logger2.v(2,"Unable to insert data in "+tableName+", error:  "+e.getMessage());
        }
        finally {
            endTransactionQuietly(db,tableName);
        }
        return success > -1;
    }

    /**
     * Returns up to count rows of the table as ContentValues in raw list form. There is no ORDER
     * BY, so which rows come back is up to SQLite. A count of 0 yields LIMIT 0 and an empty list.
     */
    public final synchronized ArrayList readTable(int count, String tableName)
    {
        ArrayList valuesList = new ArrayList();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(tableName,
                              null,
                              null,
                              null,
                              null,
                              null,
                              null,
                              String.valueOf(count));

            // moveToNext starts before the first row, so the loop visits every row exactly once.
            // An empty cursor simply skips the loop.
            if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                    valuesList.add(values);
                }
            }
        }
        catch (Exception e) {
            log.Logger2.v(2,"Error reading values from db table "+tableName+":"+e.getMessage());
        }
        finally {
            closeCursor(cursor);
        }
        return valuesList;
    }

    /**
     * Reads events whose eventID lies between eventIds[0] and eventIds[1], both ends included.
     * Elements past index 1 are ignored. With fewer than two elements, or a null in either slot,
     * nothing is queried and the list is empty. A null array throws. eventID is TEXT, so the
     * bounds compare as strings; for example, "10" sorts before "9".
     */
    public final synchronized ArrayList getEventsInRange(String[] eventIds)
    {
        ArrayList valuesList = new ArrayList();
        Cursor cursor = null;
        if (eventIds.length > 1 && eventIds[0] != null && eventIds[1] != null) {
            log.Logger2.v(2,"PIODB get range[0]: " + eventIds[0] + ", range[1]: " + eventIds[1]);
            try {
                SQLiteDatabase db = getReadableDatabase();
                StringBuilder sb = new StringBuilder();
                sb.append("eventID");
                sb.append(" >= ?");
                sb.append(" AND ");
                sb.append("eventID");
                sb.append(" <= ?");
                // The bounds are bound as selection arguments rather than pasted into the SQL.
                cursor = db.query("events", null, sb.toString(),
                                  new String[] {eventIds[0], eventIds[1]}, null,
                                  null, null);
                if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ContentValues values = new ContentValues();
                        DatabaseUtils.cursorRowToContentValues(cursor, values);
                        valuesList.add(values);
                    }
                }
            }
            catch (Exception e) {
                log.Logger2.v(2,"Error reading values from db table events:"+e.getMessage());
            }
            finally {
                closeCursor(cursor);
            }
        }
        return valuesList;
    }

    /**
     * Deletes rows whose prefix column matches any of ids and returns true only if at least one
     * row went. A null or empty ids returns false without opening the database. For example, ids
     * {"a","b"} with prefix "eventID" gives the clause eventID IN ('a','b'). The prefix is placed
     * into the SQL as it stands.
     */
    public final synchronized boolean deleteByIds(String[] ids,
                                                  String tableName,
                                                  String prefix)
    {
        boolean success = false;

        if ((ids != null) && (ids.length > 0)) {
            StringBuilder idBuilder = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                // sqlEscapeString wraps each value in single quotes and doubles any embedded
                // quote, so O'x becomes 'O''x'. A null element becomes the text 'null'.
                idBuilder.append(DatabaseUtils.sqlEscapeString(String.valueOf(ids[i])));

                if (i < ids.length - 1) {
                    idBuilder.append(",");
                }
            }

            log.Logger2.v(2,"PIODBS del2 ids: "+idBuilder);

            SQLiteDatabase db = null;
            int deleteCount = -1;

            try {
                StringBuilder deleteStringBuilder = new StringBuilder();
                deleteStringBuilder.append(prefix);
                deleteStringBuilder.append(" IN (");
                deleteStringBuilder.append(idBuilder.toString());
                deleteStringBuilder.append(")");
                db = getWritableDatabase();
                db.beginTransaction();
                deleteCount = db.delete(tableName,
                                        deleteStringBuilder.toString(),
                                        null);
                db.setTransactionSuccessful();
            }
            catch (Exception e) {

                log.Logger2.v(2,"Unable to delete data from "+tableName+", error:  "+e.getMessage());
            }
            finally {
                endTransactionQuietly(db,tableName);
            }

            log.Logger2.v(2,"PIODBS del2 result: " + deleteCount);

            // deleteCount stays -1 when the delete threw, and 0 when no row matched; both give
            // false.
            success = deleteCount > 0;
        }
        return success;
    }

    /**
     * The where clause "1" matches every row, so the table is emptied while the row count is still
     * reported for the log.
     */
    public final synchronized void deleteFromTable(String tableName)
    {
        log.Logger2.v(2,"PIODBS del3: "+tableName);

        SQLiteDatabase db = null;
        int deleteCount = -1;

        try {
            db = getWritableDatabase();
            db.beginTransaction();
            deleteCount = db.delete(tableName,
                                    "1",
                                    null);
            db.setTransactionSuccessful();
        }
        catch (Exception e) {

            log.Logger2.v(2,"Unable to delete data from "+tableName+", error:  "+e.getMessage());
        }
        finally {
            endTransactionQuietly(db,tableName);
        }

        log.Logger2.v(2,"PIODBS del3 result: " + deleteCount);
    }

    /**
     * Runs any compiled SQL statement in a transaction. tableName is only the tag used if ending
     * the transaction fails. executeUpdateDelete returns the number of rows changed, which is only
     * logged.
     */
    public final synchronized void deleteWithStatement(String tableName, String deleteStmt)
    {
        SQLiteDatabase db = null;
        int deleteCount = -1;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            SQLiteStatement stmt = db.compileStatement(deleteStmt);
            deleteCount = stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            log.Logger2.v(2,"PIODBS del4 error: "+e.getMessage());
        }
        finally {
            endTransactionQuietly(db,tableName);
        }
        log.Logger2.v(2,"PIODBS del4 result: " + deleteCount);
    }

    /**
     * An error sets the count to -1, so a failed query reports no events rather than throwing.
     */
    public final synchronized boolean hasEvents()
    {
        long countOfRows;
        try {
            SQLiteDatabase db = getReadableDatabase();
            countOfRows = DatabaseUtils.queryNumEntries(db, "events");
        }
        catch (Exception e) {
            log.Logger2.v(2,"Error reading records from table events: "+e.getMessage());
            countOfRows = -1;
        }

        return countOfRows > 0;
    }

    /**
     * batchId is an int, so concatenating it into the clause needs no quoting. Returns true only
     * when a batch row was removed.
     */
    public final synchronized boolean deleteBatch(int batchId)
    {
        SQLiteDatabase db = null;
        int deleteCount = -1;
        try {

            db = getWritableDatabase();

            // Delete batch
            log.Logger2.v(2,"PIODBS del1 id: "+batchId);

            db.beginTransaction();
            deleteCount = db.delete("batches",
                                    "batchID=" + batchId,
                                    null);
            db.setTransactionSuccessful();
        }
        catch (Exception e) {

            log.Logger2.v(2,"Unable to delete data from batches, error:  "+e.getMessage());
        }
        finally {
            endTransactionQuietly(db,"batches");
        }

        log.Logger2.v(2,"PIODBS del1 result: " + deleteCount);
        return deleteCount > 0;
    }
    /**
     * Skips a null database, which occurs when getWritableDatabase threw. If
     * setTransactionSuccessful was not reached, endTransaction rolls the work back. Any Throwable
     * from it is logged with the tag instead of being thrown.
     */
    public static void endTransactionQuietly(SQLiteDatabase _pioDbRefTemp, String tag) {
        if (_pioDbRefTemp != null) {
            try {
                _pioDbRefTemp.endTransaction();
            } catch (Throwable t) {
                log.Logger2.v(2,ExceptionFormatter.newBuilder("Error closing transaction for ",tag,": ").append(t.getMessage()).toString());
            }
        }
    }
    /**
     * Closes a cursor that may be null and logs rather than throws if closing fails, so it can run
     * in every finally block.
     */
    public static void closeCursor(Cursor _crsrRefTemp) {
        if (_crsrRefTemp != null) {
            try {
                _crsrRefTemp.close();
            } catch (Throwable t) {
                log.Logger2.v(2,"Error closing cursor: "+t.getMessage());
            }
        }
    }
}
