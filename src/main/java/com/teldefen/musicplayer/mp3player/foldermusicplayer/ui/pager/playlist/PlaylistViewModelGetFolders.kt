/*
 * Loads all playlist names from the database, replaces playlists with them and posts the list to
 * playlistsData; a null result returns before anything changes.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist

import android.app.Activity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import model.FolderItem

suspend fun PlaylistViewModel.getFolders(activity: Activity) {
    val list = AppDatabase.getDataBase(activity.application)!!.musicDao()
        .getPlaylistNameListWithoutObserver() ?: return

    if (list.size == 0) {
        // Queried once more when empty; the result is not used
        AppDatabase.getDataBase(activity.application)!!.musicDao()
            .getPlaylistNameListWithoutObserver()
    }

    // An empty list is still posted, so observers see no playlists.
    playlists = list as ArrayList<FolderItem>
    playlistsData.postValue(playlists)
}
