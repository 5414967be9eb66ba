/*
 * Holds the playlist screen's state as plain lists mirrored into LiveData for observers.
 * getFolderSongs reads the songs of playlistName on the IO dispatcher, sorts them in place and
 * posts them to songsData, so playlistName must be set before it is called.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.FolderItem
import app.media.SongSorter

class PlaylistViewModel : ViewModel() {
    var playlists = ArrayList<FolderItem>()
    var playlistName: String? = null
    var songs = ArrayList<MusicItem>()

    var playlistsData = MutableLiveData<ArrayList<FolderItem>>()
    var songsData = MutableLiveData<ArrayList<MusicItem>>()
    var isLoading = false



    fun getFolderSongs(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {

            // Without a playlistName the coroutine ends and songsData keeps its old value.
            val playlistName = playlistName ?: return@launch

            val list = AppDatabase.getDataBase(activity.application)!!.musicDao()
                .getPlaylistSongsWithoutObserver(playlistName) ?: return@launch

            if (list.size == 0) {
                // Queried once more when empty; the result is not used
                AppDatabase.getDataBase(activity.application)!!.musicDao()
                    .getPlaylistSongsWithoutObserver(playlistName)
            }

            // The sorted list replaces songs, and doApplyingSorting later re-sorts this same list.
            songs = list as ArrayList<MusicItem>
            SongSorter.sortSongs(activity, songs)
            // postValue, not setValue, because this runs off the main thread.
            songsData.postValue(songs)
        }
    }



}
