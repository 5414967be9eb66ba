package com.teldefen.musicplayer.mp3player.foldermusicplayer.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one database: scanned audio and video rows with their favourite, recent-play and
 * playlist values. Opened once per process.
 */
@Database(entities = {MusicItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase INSTANCE;

    public abstract MusicDao musicDao();

    public static AppDatabase getDataBase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "music_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
