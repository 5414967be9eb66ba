/*
 * Holds state for the local video screen: the folder list, the open folder's path and flags, and
 * that folder's videos as MusicItem rows. The same songs list object is stored in the songs field
 * and posted to songsLiveData, so the field and the LiveData value stay in step.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import model.FolderItem

import app.media.SongSorter

class LocalVideoViewModel : ViewModel() {

    var folderPath: String? = null
    var isFolderOpened = false
    var isSorted = false

    val folders: MutableLiveData<ArrayList<FolderItem>> = MutableLiveData()
    var folderList: ArrayList<FolderItem> = arrayListOf()
    val songsLiveData: MutableLiveData<ArrayList<MusicItem>> = MutableLiveData()
    var songs: ArrayList<MusicItem> = arrayListOf()


    fun getFolderSongs(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // When folderPath is null, nothing is queried and songsLiveData keeps its previous
            // value.
            if (folderPath != null) {
                val list = AppDatabase.getDataBase(activity.application)!!
                    .musicDao().getVideoFolderSongsWithoutObserver(folderPath.toString()) ?: return@launch
                if (list.size == 0) {
                    // queried again for an empty folder; the result is not used
                    AppDatabase.getDataBase(activity.application)!!
                        .musicDao().getVideoFolderSongsWithoutObserver(folderPath.toString())
                }
                songs = list as ArrayList<MusicItem>
                SongSorter.sortSongs(activity, songs)
                // postValue is used because this runs on an IO thread rather than the main thread.
                songsLiveData.postValue(songs)
            }
        }
    }
}
