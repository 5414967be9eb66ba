/*
 * Wraps a lazily opened AppDatabase and runs the music DAO's reads and writes on the IO
 * dispatcher. The suspend methods start async work in a fresh scope and await it, so callers
 * resume only after the database call finishes. deleteMusicItemFromDB and updateRecentPlayInDB
 * launch without waiting. doFavorite reads the current flag through isFavoriteSong, then writes
 * the opposite value to both the row and the passed object.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.repository

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AppRepository(private val context: Context) {

    private var database: AppDatabase? = null

    /**
     * Opens the database on the first call and reuses the cached instance afterwards.
     */
    fun getDatabase(): AppDatabase {
        if (database == null) {
            database = AppDatabase.getDataBase(context)
        }
        return database!!
    }

    fun deleteMusicItemFromDB(musicItem: MusicItem) {
        CoroutineScope(Dispatchers.IO).launch {
            getDatabase().musicDao().deleteMusicItem(musicItem)
        }
    }

    // Toggles the favorite flag; returns 1 when it was removed, 2 when it was added.
    suspend fun doFavorite(musicItem: MusicItem): Int {

        return CoroutineScope(Dispatchers.IO).async {

            // For example, a song already stored as favourite gets isFavorite 0 on the row and the
            // object, and the method returns 1.
            if (isFavoriteSong(musicItem.songUri)) {
                musicItem.isFavorite = 0
                getDatabase().musicDao()
                    .updateFavorite(0, musicItem.songUri)
                return@async 1
            } else {

                musicItem.isFavorite = 1
                getDatabase().musicDao()
                    .updateFavorite(1, musicItem.songUri)
                return@async 2
            }

        }.await()


    }


    suspend fun isFavoriteSong(songUri: String?): Boolean {
        var result = false
        // result is set inside the async block, and await makes sure that has happened before it
        // is returned.
        CoroutineScope(Dispatchers.IO).async {

            // A null uri skips the query, so the method returns false.
            songUri?.let {

                val musicItem: List<MusicItem>? =
                    getDatabase().musicDao().isFavorite(it)
                // Any matching row counts as a favourite.
                if (musicItem != null && musicItem.isNotEmpty()) result = true
            }
        }.await()

        return result
    }

    suspend fun saveMusicItemInLocalDB(mItemList: ArrayList<MusicItem>) {

        CoroutineScope(Dispatchers.IO).async {

            // Clears the stored music rows before inserting, so the new list replaces them rather
            // than merging with them.
            getDatabase().musicDao()
                .deleteMusicItem()


            for (item in mItemList) {

                AppUtils.logDebug("MediaUtils"," 2 item path is "+item.songRealPath + " and folder is "+ item.folderName)

            }
            getDatabase().musicDao()
                .saveAllMusicItem(mItemList)
        }.await()

    }


    suspend fun saveVideoItemInLocalDB(mItemList: ArrayList<MusicItem>) {

        CoroutineScope(Dispatchers.IO).async {
            // Video rows are cleared the same way before the list is inserted.
            getDatabase().musicDao()
                .deleteVideoItem()

            getDatabase().musicDao()
                .saveAllMusicItem(mItemList)
        }.await()

    }


    // Its callers add the item to a playlist or take it out, so only the playlist name is written
    // and the row's favourite and play time stay as stored.
    suspend fun updateMusicItemInDB(musicItem: MusicItem) {

        CoroutineScope(Dispatchers.IO).async {
            getDatabase().musicDao()
                .updatePlaylistName(musicItem.playListName, musicItem.songUri)
        }.await()

    }

    fun updateRecentPlayInDB(musicItem: MusicItem?) {

        CoroutineScope(Dispatchers.IO).launch {
            // Stores the current time in epoch milliseconds against the song's uri.
            getDatabase().musicDao()
                .updateRecentPlay(Date().time, musicItem?.songUri!!)
        }
    }
}
