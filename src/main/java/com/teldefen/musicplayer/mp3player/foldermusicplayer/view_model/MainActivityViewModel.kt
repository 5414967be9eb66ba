/*
 * Holds the main screen's song state. It starts a media scan, showing a loading dialog when asked
 * to. It loads recent songs on an IO coroutine and publishes them through LiveData. It also checks
 * whether a new song list matches the list it holds.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppApplication
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PreferenceStore

class MainActivityViewModel : ViewModel() {
    val TAG: String = MainActivityViewModel::class.java.simpleName

    val recentMusicItems = MutableLiveData<ArrayList<MusicItem>>()
    /**
     * Baseline that isSameMusicList compares against; callers assign it.
     */
    var currentMusicItems: ArrayList<MusicItem> = ArrayList()

    /**
     * A null activity makes this a no-op.
     */
    fun scanMedia(context: MainActivity?, showProgress: Boolean, type: String?) {
        context?.apply {
            // The dialog appears when showProgress is true, or when the "IsFirstTimeLaunchApp"
            // preference is false or not yet stored (its default is false).
            if (showProgress or !PreferenceStore.getPreferences(this).getBoolean("IsFirstTimeLaunchApp", false)) {
                AppUtils.showLoadingDialog(this)
            }
            AppUtils.logDebug(TAG, " doScanMedia =================>>>>>>>>>>>>>>>>$type")
            AppApplication()
            AppApplication.enqueueMediaScan(this)
        }
    }

    fun getRecentData(activity: MainActivity) {
        // The database is queried off the main thread, so results go out with postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // If any recently played entry exists, that list is used; otherwise the recently added
            // list is used.
            if (AppDatabase.getDataBase(activity.application)!!.musicDao()
                    .isRecentPlayedExist()
            ) {
                val list =
                    AppDatabase.getDataBase(activity.application)!!.musicDao()
                        .recentPlayedWithoutObserver
                // A null list posts nothing, so observers keep their previous value.
                if (list != null) {
                    if (list.size == 0) {
                        AppDatabase.getDataBase(activity.application)!!.musicDao()
                            .recentPlayedWithoutObserver
                    }
                    recentMusicItems.postValue(list as ArrayList)
                }
            } else {
                val list =
                    AppDatabase.getDataBase(activity.application)!!.musicDao()
                        .recentAddedWithoutObserver
                if (list != null) {
                    if (list.size == 0) {
                        AppDatabase.getDataBase(activity.application)!!.musicDao()
                            .recentAddedWithoutObserver
                    }
                    recentMusicItems.postValue(list as ArrayList)
                }
            }
        }
    }

    /**
     * Ignores order and duplicate counts: with current [a,a,b] and new [a,b,b], sizes match at 3,
     * the path set is {a,b}, and every current path is in it, so this returns true.
     */
    fun isSameMusicList(newMusicItems: ArrayList<MusicItem>): Boolean {
        val currentList = currentMusicItems

        // Check if sizes are different
        if (currentList.size != newMusicItems.size) {
            return false
        }

        // Check if all items are the same (using song paths for comparison)
        val newSongPathSet = newMusicItems.map { it.songRealPath }.toSet()
        return currentList.all { it.songRealPath in newSongPathSet }
    }


}
