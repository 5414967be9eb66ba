/*
 * Loads album data from the app database on an IO coroutine and publishes it to the album pager
 * through LiveData. getFolders fills the album list. getFolderSongs fetches the songs of the album
 * named by albumName, sorts them with SongSorter and posts them. doApplyingSorting sorts the
 * already loaded songs again without another query. albumName must be set before getFolderSongs
 * runs, or that call does nothing.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.album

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

class AlbumViewModel : ViewModel() {
    var albums: ArrayList<FolderItem> = arrayListOf()
    /**
     * Both LiveData fields are written with postValue because every write happens on the IO
     * dispatcher, not the main thread.
     */
    var albumsLiveData = MutableLiveData<ArrayList<FolderItem>>()
    var songs: ArrayList<MusicItem> = arrayListOf()
    var songsLiveData = MutableLiveData<ArrayList<MusicItem>>()
    var isLoaded = false
    /**
     * Read once when getFolderSongs starts; null makes that call return before any query or post.
     */
    var albumName: String? = null


    fun getFolderSongs(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            val name = albumName ?: return@launch
            var albums = AppDatabase.getDataBase(activity.application)!!.musicDao().getAlbumSongsWithoutObserver(name)
            // A null result leaves songs and songsLiveData unchanged.
            if (albums==null) return@launch
            // An empty result triggers a second query whose result is not used
            if (albums!=null&&albums!!.size==0) {
                AppDatabase.getDataBase(activity.application)!!.musicDao().getAlbumSongsWithoutObserver(name)
            }

            val dataTmp:ArrayList<MusicItem> = albums as ArrayList<MusicItem>
            SongSorter.sortSongs(activity, dataTmp)
            // The sorted list replaces songs, so a later doApplyingSorting starts from it.
            this@AlbumViewModel.songs = dataTmp
            this@AlbumViewModel.songsLiveData.postValue(songs)

        }
    }

    fun doApplyingSorting(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // dataTmp is the same list object as songs, not a copy, so the list last posted is
            // handed to SongSorter again.
            val dataTmp:ArrayList<MusicItem> = songs
            SongSorter.sortSongs(activity, dataTmp)
            this@AlbumViewModel.songs = dataTmp
            this@AlbumViewModel.songsLiveData.postValue(songs)
        }
    }


    fun getFolders(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            var data = AppDatabase.getDataBase(activity.application)!!.musicDao().getAlbumsItemWithoutObserver()
            // A null result leaves albums and albumsLiveData unchanged.
            if (data==null) return@launch
            // An empty result triggers a second query whose result is not used
            if (data!!.size==0) AppDatabase.getDataBase(activity.application)!!.musicDao().getAlbumsItemWithoutObserver()
            var dataTmp = data as ArrayList<FolderItem>
            albums = dataTmp
            albumsLiveData.postValue(dataTmp)
        }
    }

}
