/*
 * Deletes a playlist by name in the database, then drops it from playlists and posts the list
 * again.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist

import android.app.Activity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import model.FolderItem

suspend fun PlaylistViewModel.removePlaylist(folder: FolderItem, activity: Activity) {
    // A folder with no playlistName changes nothing.
    val playlistName = folder.playlistName ?: return
    AppDatabase.getDataBase(activity.application)!!.musicDao().removePlaylist(playlistName)
    playlists.remove(folder)
    playlistsData.postValue(playlists)
}
