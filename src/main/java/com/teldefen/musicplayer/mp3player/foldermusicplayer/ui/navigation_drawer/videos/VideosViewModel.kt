/*
 * Loads video folders, and the videos of one folder, from the Room database off the main thread.
 * It publishes each both as a plain list and through LiveData. getFolderSongs needs
 * currentFolderPath to be set first. The songs list is sorted in place, and doApplyingSorting
 * re-sorts and re-posts that same list.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.videos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import model.FolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.media.SongSorter

class VideosViewModel : ViewModel() {

    /**
     * When this is null, getFolderSongs returns without querying or posting anything.
     */
    var currentFolderPath: String? = null
    var isLoading: Boolean = false
    var folderItemsLiveData = MutableLiveData<ArrayList<FolderItem>>()
    var folderItems: ArrayList<FolderItem> = arrayListOf()
    var songsLiveData = MutableLiveData<ArrayList<MusicItem>>()
    var songs: ArrayList<MusicItem> = arrayListOf()

    /**
     * Using async on IO and then await straight away keeps the query off the main thread. A null
     * result leaves folderItems and its LiveData unchanged.
     */
    fun getFolders(activity: VideosActivity) = viewModelScope.launch {
        async(Dispatchers.IO) {
            AppDatabase.getDataBase(activity.application)!!.musicDao()
                .getVideoFoldersItemWithoutObserver()?.let {
                folderItems = it as ArrayList<FolderItem>
                // postValue is used because this runs on an IO thread, where setValue would throw.
                folderItemsLiveData.postValue(folderItems)
            }
        }.await()
    }

    fun getFolderSongs(activity: VideosActivity) = viewModelScope.launch(Dispatchers.IO) {
        val folderPath = currentFolderPath ?: return@launch
        val folderSongs =
            AppDatabase.getDataBase(activity.application)!!.musicDao()
                .getVideoFolderSongsWithoutObserver(folderPath)

        folderSongs ?: return@launch
        if (folderSongs.size == 0) {
            AppDatabase.getDataBase(activity.application)!!.musicDao()
                .getVideoFolderSongsWithoutObserver(folderPath)
        }
        songs = folderSongs as ArrayList<MusicItem>
        // Sorts in place, so songs and the list posted below are the same object.
        SongSorter.sortSongs(activity, songs)
        songsLiveData.postValue(songs)
    }

    /**
     * Before any folder has loaded, songs is still the empty initial list, so an empty list is
     * posted.
     */
    fun doApplyingSorting(activity: VideosActivity) = viewModelScope.launch {
        SongSorter.sortSongs(activity, songs)
        songsLiveData.postValue(songs)
    }
}
