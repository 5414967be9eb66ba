/*
 * Loads the recently added songs from the app database and publishes them to the view model.
 * invoke stores the result in allSongs and posts it to songsLiveData; a null result leaves both
 * unchanged.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_added

import android.app.Activity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import java.util.ArrayList

internal class RecentAddedViewModelGetAllSongs(private val activity: Activity, private val viewModel:RecentAddedViewModel) {
    operator fun invoke() {
        val recentAddedWithoutObserver = AppDatabase.getDataBase(activity.application)!!
            .musicDao().getRecentAddedWithoutObserver()
        if (recentAddedWithoutObserver != null) {
            if (recentAddedWithoutObserver.size == 0) {
                AppDatabase.getDataBase(activity.application)!!
                    .musicDao().getRecentAddedWithoutObserver()
            }
            viewModel.allSongs = recentAddedWithoutObserver as ArrayList<MusicItem>
            // postValue lets invoke run off the main thread and still notify the fragment's
            // observer.
            viewModel.songsLiveData.postValue(viewModel.allSongs)
        }
    }
}
