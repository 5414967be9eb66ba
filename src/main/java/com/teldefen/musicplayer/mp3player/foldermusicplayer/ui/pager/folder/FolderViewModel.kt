/*
 * Loads music folders and one folder's songs from the app database on the IO dispatcher and
 * publishes them through LiveData. getAllSongs needs folderPath set first. It posts a loading flag
 * around the query, then sorts the songs with SongSorter and keeps them in songs.
 * doApplyingSorting re-sorts that held list and republishes it, so it only has an effect once
 * songs have been loaded. getFolders stores the folder query result in folderList and posts it.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.SongSorter
import model.FolderItem
import java.util.ArrayList

class FolderViewModel : ViewModel() {
    var folderList = arrayListOf<FolderItem>()
    var songs = arrayListOf<MusicItem>()
    var foldersLiveData = MutableLiveData<ArrayList<FolderItem>>()
    var songsLiveData = MutableLiveData<Result>()
    val loadingLiveData = MutableLiveData<Boolean>()
    var folderPath: String? = null
    var isFolderSelected = false
    var sortingChanged = false

    fun getAllSongs(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // When folderPath is null, nothing is queried and no loading flag is posted.
            folderPath?.let {
                loadingLiveData.postValue(true)
                var songs = AppDatabase.getDataBase(activity.application)!!.musicDao().getFolderSongsWithoutObserver(it)
                // A null query result skips sorting and posting, but loading is still reset to
                // false afterwards.
                songs?.apply {
                    // An empty result triggers one more query whose result is not used
                    if (this.size == 0) {
                        AppDatabase.getDataBase(activity.application)!!.musicDao()
                            .getFolderSongsWithoutObserver(it)
                    }
                    // Sorting happens before the list is stored and posted, so observers only
                    // receive the sorted order.
                    SongSorter.sortSongs(activity, this as ArrayList<MusicItem>)
                    this@FolderViewModel.songs = this
                    songsLiveData.postValue(Result.Success(this@FolderViewModel.songs))
                }
                loadingLiveData.postValue(false)
            }
        }
    }

    fun getFolders(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) { getFoldersBody(activity) }
    }

    fun doApplyingSorting(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) { doApplyingSortingBody(activity) }
    }

    private suspend fun getFoldersBody(activity: Activity) {
        AppDatabase.getDataBase(activity.application)!!.musicDao().getFoldersItemWithoutObserver()
            ?.apply {
                // An empty result triggers one more query whose result is not used
                if (this.size == 0) {
                    AppDatabase.getDataBase(activity.application)!!.musicDao()
                        .getFoldersItemWithoutObserver()
                }
                folderList = (this as ArrayList<FolderItem>)
                foldersLiveData.postValue(folderList)
            }
    }

    private suspend fun doApplyingSortingBody(activity: Activity) {
        // Sorts the list held by getAllSongs. Before any load, this is the empty initial list, so
        // an empty Success is posted.
        SongSorter.sortSongs(activity, songs)
        songsLiveData.postValue(Result.Success(songs))
    }
}
