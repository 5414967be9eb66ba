package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.ContentDetails;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Snippet;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * ItemDao written the way Room generates it; the object columns (id, snippet, contentDetails,
 * statistics, videoStatus) are stored as JSON text.
 */
public final class ItemDaoImpl implements ItemDao {

    private static final String COLUMNS = "`kind`,`etag`,`id`,`snippet`,`contentDetails`,`statistics`,`videoStatus`,`videoId`,`itemType`,`nextPageToken`";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Items> __insertionAdapterOfItems;
    private final EntityDeletionOrUpdateAdapter<Items> __deletionAdapterOfItems;
    private final Gson gson = new Gson();

    public ItemDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfItems = new EntityInsertionAdapter<Items>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `alrerel_table_items` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Items item) {
                bindText(stmt, 1, item.getKind());
                bindText(stmt, 2, item.getEtag());
                bindText(stmt, 3, toJson(item.getId()));
                bindText(stmt, 4, toJson(item.getSnippet()));
                bindText(stmt, 5, toJson(item.getContentDetails()));
                bindText(stmt, 6, toJson(item.getStatistics()));
                bindText(stmt, 7, toJson(item.getVideoStatus()));
                bindText(stmt, 8, item.getVideoId());
                stmt.bindLong(9, item.getItemType());
                bindText(stmt, 10, item.getNextPageToken());
            }
        };
        this.__deletionAdapterOfItems = new EntityDeletionOrUpdateAdapter<Items>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `alrerel_table_items` WHERE `videoId` = ? AND `itemType` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Items item) {
                bindText(stmt, 1, item.getVideoId());
                stmt.bindLong(2, item.getItemType());
            }
        };
    }

    @Override
    public void insert(Items item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfItems.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Items item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfItems.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Items> findByType(int itemType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alrerel_table_items WHERE itemType = ?", 1);
        query.bindLong(1, itemType);
        return read(query);
    }

    @Override
    public List<Items> getRecentItems() {
        return read(RoomSQLiteQuery.acquire("SELECT * FROM alrerel_table_items WHERE itemType = 108", 0));
    }

    @Override
    public List<Items> fetchSearchVideosByIds(int itemType, String videoId, List<String> ids) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM alrerel_table_items WHERE itemType = ? AND videoId != ? AND videoId IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), 2 + ids.size());
        query.bindLong(1, itemType);
        bindText(query, 2, videoId);
        int index = 3;
        for (String id : ids) {
            bindText(query, index++, id);
        }
        return read(query);
    }

    private List<Items> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<Items> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Items item = new Items();
                item.setKind(text(cursor, "kind"));
                item.setEtag(text(cursor, "etag"));
                item.setId(gson.fromJson(text(cursor, "id"), Object.class));
                item.setSnippet(gson.fromJson(text(cursor, "snippet"), Snippet.class));
                item.setContentDetails(gson.fromJson(text(cursor, "contentDetails"), ContentDetails.class));
                item.setStatistics(gson.fromJson(text(cursor, "statistics"), Statistics.class));
                item.setVideoStatus(gson.fromJson(text(cursor, "videoStatus"), Object.class));
                item.setVideoId(text(cursor, "videoId"));
                item.setItemType(cursor.getInt(cursor.getColumnIndexOrThrow("itemType")));
                item.setNextPageToken(text(cursor, "nextPageToken"));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private String toJson(Object value) {
        return value == null ? null : gson.toJson(value);
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static void bindText(androidx.sqlite.db.SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
