/*
 * Implements the Room database for the single table alrerel_table_items: it lazily creates one
 * ItemDaoImpl, builds the SQLite open helper and empties the table on request. createOpenHelper
 * installs a version-1 delegate that creates the schema and runs registered callbacks on create,
 * open and destructive migration. On open it also checks the live table against the expected
 * column layout. onOpen stores the opened database and starts the invalidation tracker, so
 * observers hear about changes to that one table.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.db.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ItemDao;
import dao.ItemDaoImpl;

public final class AlreRelAppDataBase_Impl extends AlreRelAppDataBase {

    /**
     * Volatile so that a DAO published inside the lock is seen fully built by threads that take
     * the unlocked fast path in getItemDao.
     */
    public volatile ItemDaoImpl _itemDao;


    @Override
    public final ItemDao getItemDao() {
        // Fast path without locking; once the DAO exists, every call returns that same instance.
        if (_itemDao != null)
            return _itemDao;

        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and taking the monitor.
            if (_itemDao == null) {
                _itemDao = new ItemDaoImpl(this);
            }
            return _itemDao;
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps: only alrerel_table_items is tracked for change
        // notifications.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "alrerel_table_items");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(ItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed when the database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase databaseForWriting = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            databaseForWriting.execSQL("DELETE FROM `alrerel_table_items`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends so the full checkpoint can copy the deleted pages
            // from the write-ahead log into the main file.
            databaseForWriting.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while the caller still
            // holds an outer one, and the file is then not shrunk.
            if (!databaseForWriting.inTransaction()) {
                databaseForWriting.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version; a database stored at another version
        // needs a migration or a destructive fallback.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The composite key lets one videoId appear once per itemType: rows (abc, 1) and
                // (abc, 2) can coexist, while a second (abc, 1) conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alrerel_table_items` (`kind` TEXT, `etag` TEXT, `id` TEXT, `snippet` TEXT, `contentDetails` TEXT, `statistics` TEXT, `videoStatus` TEXT, `videoId` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `nextPageToken` TEXT, PRIMARY KEY(`videoId`, `itemType`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash; on open Room compares it with the hash
                // passed to RoomOpenHelper, and a mismatch stops the open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a92fe3b5fd538b1ab42ef7ddc34118d8')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `alrerel_table_items`");
                // Callbacks run after the table is dropped, telling them the data was discarded
                // rather than migrated.
                List list2 = mCallbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List list2 = mCallbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Stored before the tracker is initialised and the callbacks run, because both
                // work with this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List list2 = mCallbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration alters tables; this
                // schema creates no such tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(10);
                // Arguments in order: name, type, not-null, primary-key position, default value, a
                // value of 1. A key position of 0 means the column is not part of the key.
                TableInfo.Column column = new TableInfo.Column("kind", "TEXT", false, 0, null, 1);
                hashMap.put("kind", column);
                column = new TableInfo.Column("etag", "TEXT", false, 0, null, 1);
                hashMap.put("etag", column);
                column = new TableInfo.Column("id", "TEXT", false, 0, null, 1);
                hashMap.put("id", column);
                column = new TableInfo.Column("snippet", "TEXT", false, 0, null, 1);
                hashMap.put("snippet", column);
                column = new TableInfo.Column("contentDetails", "TEXT", false, 0, null, 1);
                hashMap.put("contentDetails", column);
                column = new TableInfo.Column("statistics", "TEXT", false, 0, null, 1);
                hashMap.put("statistics", column);
                column = new TableInfo.Column("videoStatus", "TEXT", false, 0, null, 1);
                hashMap.put("videoStatus", column);
                // Key positions 1 and 2 give the order of the composite primary key, videoId first
                // and then itemType, and both columns are NOT NULL.
                column = new TableInfo.Column("videoId", "TEXT", true, 1, null, 1);
                hashMap.put("videoId", column);
                column = new TableInfo.Column("itemType", "INTEGER", true, 2, null, 1);
                hashMap.put("itemType", column);
                column = new TableInfo.Column("nextPageToken", "TEXT", false, 0, null, 1);
                hashMap.put("nextPageToken", column);

                // The two empty sets state that no foreign keys and no indices are expected.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("alrerel_table_items", hashMap, hashSet, hashSet2);
                // Reads the table as it exists on disk, so any column whose type, nullability or
                // key position differs makes the equality check fail.
                TableInfo tableInfo2 = TableInfo.read(db, "alrerel_table_items");

                if (!tableInfo.equals(tableInfo2)) {
                    // The message shows the expected and the found layout side by side, and Room
                    // reports it as an error when opening.
                    return new RoomOpenHelper.ValidationResult(false, "alrerel_table_items(com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "a92fe3b5fd538b1ab42ef7ddc34118d8", "0469e26bdc7daedca3c757d4242a68de");
        Context ctx = config.context;
        SupportSQLiteOpenHelper.Configuration filename = new SupportSQLiteOpenHelper.Configuration(ctx, config.name, roomOpenHelper, false, false);
        return config.sqliteOpenHelperFactory.create(filename);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> spec) {
        // No automatic migrations are defined, so schema changes need hand-written Migration
        // objects or a destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet hashSet = new HashSet();
        return hashSet;
    }
}
