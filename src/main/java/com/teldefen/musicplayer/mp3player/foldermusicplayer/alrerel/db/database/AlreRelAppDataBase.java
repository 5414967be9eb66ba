/*
 * Declares the Room database contract: one ItemDao accessor and a shared static instance field.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.db.database;

import androidx.room.RoomDatabase;

import dao.ItemDao;

public abstract class AlreRelAppDataBase extends RoomDatabase {

    public abstract ItemDao getItemDao();

    // Shared database instance.
    public static AlreRelAppDataBase instance;
}
