package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.db.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import adapters.MusicItemBindingAdapter;
import dao.ItemDao;
import dao.ItemDaoImpl;
import s1.j_2;
import s1.p_2;

public final class AlreRelAppDataBase_Impl extends AlreRelAppDataBase {

    /**
     * Volatile so the unlocked null check in getItemDao sees a fully built DAO published by
     * another thread.
     */
    public volatile ItemDaoImpl _itemDao;


    @Override
    public final ItemDao getItemDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock keeps two racing threads from creating two DAOs.
        if (_itemDao != null)
            return _itemDao;

        synchronized (this) {
            if (_itemDao == null) {
                _itemDao = new ItemDaoImpl(this);
            }
            return _itemDao;
        }
    }

    @Override
    public final j_2 createInvalidationTracker() {
        // Empty shadow-table and view maps: only alrerel_table_items is tracked for change
        // notifications.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new j_2(this, hashMap, hashMap2, "alrerel_table_items");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(ItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // Deleting everything and vacuuming is blocking work, so calls from the main thread are
        // rejected.
        super.assertNotMainThread();
        w1.b_2 databaseForWriting = super.getOpenHelper().I();
        try {
            // The delete runs inside a transaction so a failure leaves the table untouched.
            super.beginTransaction();
            databaseForWriting.i("DELETE FROM `alrerel_table_items`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction has ended, so the deleted rows are flushed
            // from the write-ahead log before VACUUM reclaims the space.
            databaseForWriting.J("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
            if (!databaseForWriting.Z()) {
                databaseForWriting.i("VACUUM");
            }
        }
    }

    @Override
    public final w1.c_2 createOpenHelper(s1.c_2 config) {
        // Schema version 1; the two hashes passed below must match the identity hash stored in
        // room_master_table, or the open is treated as a schema mismatch.
        p_2 roomOpenHelper = new p_2(config, new p_2.a_2(1) {
            @Override
            public final void createAllTables(w1.b_2 db) {
                // The primary key is the pair (videoId, itemType), so the same video can be stored
                // once per item type, and both columns are NOT NULL.
                db.i("CREATE TABLE IF NOT EXISTS `alrerel_table_items` (`kind` TEXT, `etag` TEXT, `id` TEXT, `snippet` TEXT, `contentDetails` TEXT, `statistics` TEXT, `videoStatus` TEXT, `videoId` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `nextPageToken` TEXT, PRIMARY KEY(`videoId`, `itemType`))");
                db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash that is checked on every open; it must
                // equal the first hash given to the open helper.
                db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a92fe3b5fd538b1ab42ef7ddc34118d8')");
            }

            @Override
            public final void dropAllTables(w1.b_2 db) {
                db.i("DROP TABLE IF EXISTS `alrerel_table_items`");
                List list2 = mCallbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(w1.b_2 db) {
                List list2 = mCallbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(w1.b_2 db) {
                // The opened database must be stored before the invalidation tracker is started
                // and before the callbacks run, since both use it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List list2 = mCallbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).a(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(w1.b_2 db) {
                // Runs before any migration step against the database being upgraded.
                MusicItemBindingAdapter.preMigrate(db);
            }

            @Override
            public final void onPostMigrate(w1.b_2 db) {
            }

            @Override
            public final p_2.b_2 onValidateSchema(w1.b_2 db) {
                HashMap hashMap = new HashMap(10);
                // Arguments in order: primary-key position, a value of 1, name, type, default
                // value, not-null. A key position of 0 means the column is not part of the key.
                u1.a_2.a_3 column = new u1.a_2.a_3(0, 1, "kind", "TEXT", null, false);
                hashMap.put("kind", column);
                column = new u1.a_2.a_3(0, 1, "etag",  "TEXT", null, false);
                hashMap.put("etag", column);
                column = new u1.a_2.a_3(0, 1, "id", "TEXT", null, false);
                hashMap.put("id", column);
                column = new u1.a_2.a_3(0, 1, "snippet", "TEXT", null, false);
                hashMap.put("snippet", column);
                column = new u1.a_2.a_3(0, 1, "contentDetails", "TEXT", null, false);
                hashMap.put("contentDetails", column);
                column = new u1.a_2.a_3(0, 1, "statistics", "TEXT", null, false);
                hashMap.put("statistics", column);
                column = new u1.a_2.a_3(0, 1, "videoStatus", "TEXT", null, false);
                hashMap.put("videoStatus", column);
                // videoId is the first primary-key column and itemType the second; this must agree
                // with the PRIMARY KEY clause in createAllTables.
                column = new u1.a_2.a_3(1, 1, "videoId", "TEXT", null, true);
                hashMap.put("videoId", column);
                column = new u1.a_2.a_3(2, 1, "itemType", "INTEGER", null, true);
                hashMap.put("itemType", column);
                column = new u1.a_2.a_3(0, 1, "nextPageToken", "TEXT", null, false);
                hashMap.put("nextPageToken", column);

                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                u1.a_2 tableInfo = new u1.a_2("alrerel_table_items", hashMap, hashSet, hashSet2);
                // Reads the table as it actually exists on disk, to compare with the expected
                // layout built above.
                u1.a_2 tableInfo2 = u1.a_2.a(db, "alrerel_table_items");

                // Any difference in columns, keys or indices fails validation, and the message
                // shows both layouts.
                if (!tableInfo.equals(tableInfo2)) {
                    return new p_2.b_2("alrerel_table_items(com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2, false);
                }
                return new p_2.b_2(null, true);
            }

        }, "a92fe3b5fd538b1ab42ef7ddc34118d8", "0469e26bdc7daedca3c757d4242a68de");
        Context ctx = config.a;
        w1.c_2.b_2 filename = new w1.c_2.b_2(ctx, config.b, roomOpenHelper, false, false);
        return config.c.a(filename);
    }

    @Override
    public final List<t1.b_2> getAutoMigrations(Map<Class<? extends t1.a_2>, t1.a_2> spec) {
        // No automatic migrations are registered.
        return Arrays.asList(new t1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends t1.a_2>> getRequiredAutoMigrationSpecs() {
        HashSet hashSet = new HashSet();
        return hashSet;
    }
}
