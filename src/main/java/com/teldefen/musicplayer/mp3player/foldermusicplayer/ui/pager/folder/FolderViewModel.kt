package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import t4.SongSorter
import model.FolderItem
import java.util.ArrayList

/**
 * Holds one folder's songs and the list of folders, and republishes each through LiveData after a
 * database read or a re-sort.
 */
class FolderViewModel : ViewModel() {
    var folderList = arrayListOf<FolderItem>()
    var songs = arrayListOf<MusicItem>()
    var foldersLiveData = MutableLiveData<ArrayList<FolderItem>>()
    var songsLiveData = MutableLiveData<ArrayList<MusicItem>>()
    var folderPath: String? = null
    var sortingChanged = false

    fun e(activity: Activity) {
        // The database reads block, so they run on the IO dispatcher; postValue is needed because
        // this is not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // With no folder path set, nothing is read and songsLiveData keeps its last value.
            folderPath?.let {
                var songs = AppDatabase.getDataBase(activity.application)!!.musicDao().getFolderSongsWithoutObserver(it)
                songs.nonNull {
                    // An empty result triggers one more query whose result is not used
                    if (this.size == 0) {
                        AppDatabase.getDataBase(activity.application)!!.musicDao()
                            .getFolderSongsWithoutObserver(it)
                    }
                    // Stored here so a later re-sort works on the same list that observers
                    // received.
                    this@FolderViewModel.songs =
                        (SongSorter.applySorting(activity, this as ArrayList<MusicItem>) as ArrayList<MusicItem>)
                    songsLiveData.postValue(this@FolderViewModel.songs)
                }
            }
        }
    }

    private suspend fun getFoldersBody(activity: Activity) {
        AppDatabase.getDataBase(activity.application)!!.musicDao().getFoldersItemWithoutObserver()
            .nonNull {
                // An empty result triggers one more query whose result is not used
                if (this.size == 0) {
                    AppDatabase.getDataBase(activity.application)!!.musicDao()
                        .getFoldersItemWithoutObserver()
                }
                // The cast assumes the DAO returns an ArrayList; any other List type throws
                // ClassCastException.
                folderList = (this as ArrayList<FolderItem>)
                foldersLiveData.postValue(folderList)
            }
    }

    private suspend fun doApplyingSortingBody(activity: Activity) {
        // Re-sorts the songs already held, without reading the database again.
        songs = (SongSorter.applySorting(activity, songs) as ArrayList<MusicItem>)
        songsLiveData.postValue(songs)
    }
}
