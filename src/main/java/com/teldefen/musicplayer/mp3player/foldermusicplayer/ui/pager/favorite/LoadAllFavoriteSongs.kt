/*
 * Reads the favorite songs from the database once, without observing, sorts them with SongSorter,
 * stores them as viewModel.allSongs and posts them to songsLiveData. A null result returns without
 * posting.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite

import android.app.Activity

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem

import app.media.SongSorter

suspend fun loadAllFavoriteSongs(context: Activity, viewModel: FavoriteViewModel) {
    val songList = AppDatabase.getDataBase(context.application)!!.musicDao().getFavoriteSongsWithoutObserver()
        ?: return
    if (songList.isEmpty()) {
        AppDatabase.getDataBase(context.application)!!.musicDao().getFavoriteSongsWithoutObserver()
    }

    // The list must be an ArrayList at runtime, or this cast throws.
    val songList2 = songList as ArrayList<MusicItem>
    SongSorter.sortSongs(context, songList2)
    viewModel.allSongs = songList2
    viewModel.songsLiveData.postValue(viewModel.allSongs)
}
