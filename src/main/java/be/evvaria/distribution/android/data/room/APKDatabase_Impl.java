/*
 * Opens the APK database through the configured SQLite helper factory and keeps it in step with
 * the APKModel schema. On first creation the open callback builds the APKFile table and records
 * the schema hash in room_master_table. On later opens it checks the stored table column by column
 * against the expected shape, then passes each lifecycle event on to the registered callbacks. One
 * APKDao instance is built on first request and shared, and the invalidation tracker watches
 * APKFile so that observers hear of changes.
 */
package be.evvaria.distribution.android.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of APKDatabase: the APKFile table, the schema identity hash that an opened
 * file must carry, and the one DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class APKDatabase_Impl extends APKDatabase {
    // Volatile, so that the double-checked locking in apkDao never hands another thread a DAO that
    // is only partly built.
    private volatile APKDao _aPKDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) carries schema version 1, matching the @Database version; the two hash
        // strings passed after the delegate must match the value written into room_master_table
        // below.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `APKFile` (`id` TEXT NOT NULL, `urlPath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one hash row, so running the
                // create step again overwrites that row instead of adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c58fdb3619e9a6440b4ea3d0a5c15a3')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Called on a destructive migration; callbacks are told only after the table is
                // gone, so they see the empty schema.
                db.execSQL("DROP TABLE IF EXISTS `APKFile`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The connection is kept and the invalidation tracker started before any callback
                // sees the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The expected shape has four NOT NULL columns, with id as primary key position 1
                // and the others 0, and no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsAPKFile = new HashMap<String, TableInfo.Column>(4);
                _columnsAPKFile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAPKFile.put("urlPath", new TableInfo.Column("urlPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAPKFile.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAPKFile.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAPKFile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAPKFile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAPKFile = new TableInfo("APKFile", _columnsAPKFile, _foreignKeysAPKFile, _indicesAPKFile);
                final TableInfo _existingAPKFile = TableInfo.read(db, "APKFile");
                // Any difference in a column's type, nullability or key position fails validation.
                // For example, a file whose versionCode allowed NULL would not equal the expected
                // info, and the message lists the expected and the found table.
                if (!_infoAPKFile.equals(_existingAPKFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "APKFile(be.evvaria.distribution.android.data.room.APKModel).\n"
                            + " Expected:\n" + _infoAPKFile + "\n"
                            + " Found:\n" + _existingAPKFile);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9c58fdb3619e9a6440b4ea3d0a5c15a3", "9c58fdb3619e9a6440b4ea3d0a5c15a3");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The callback passed here is what runs the create, open and validate steps whenever the
        // helper opens the database file.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only APKFile is tracked: there are no shadow tables or views, so both maps are empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "APKFile");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless its builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `APKFile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint moves the write-ahead log into the main file first, and VACUUM
            // runs only outside a transaction because SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The type converters that the DAO needs come from APKDao_Impl, keyed by the DAO class.
        _typeConvertersMap.put(APKDao.class, APKDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty, because no auto-migration specs are declared for this database.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so moving away from version 1 has to rely on the migration
        // settings in the builder configuration.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public APKDao apkDao() {
        // The fast path skips the lock once the DAO exists; the second null check inside the lock
        // stops two threads from each building one.
        if (_aPKDao != null) {
            return _aPKDao;
        } else {
            synchronized (this) {
                if (_aPKDao == null) {
                    _aPKDao = new APKDao_Impl(this);
                }
                return _aPKDao;
            }
        }
    }
}
