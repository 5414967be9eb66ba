/*
 * Reads the recent-played songs from the Room database once, with no observation, and stores any
 * non-null result in the view model. Posting the same list to its LiveData triggers the fragment's
 * observer, which refreshes the list. An empty result is posted too.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_played

import android.app.Activity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem

suspend  fun loadRecentPlayedSongs(
    act: Activity,
    viewModel: RecentPlayedViewModel
) {
    // !! throws if getDataBase returns null.
    val roomDatabase = AppDatabase.getDataBase(act.application)!!
    val allSongs = roomDatabase.musicDao().recentPlayedWithoutObserver

    if(allSongs!=null){
        if(allSongs.size==0){
            // the result of this repeated query is not used
            val roomDatabase = AppDatabase.getDataBase(act.application)!!
            roomDatabase.musicDao().recentPlayedWithoutObserver
        }
        // The cast requires the DAO to return an ArrayList; any other List type throws
        // ClassCastException.
        viewModel.allSongs = allSongs as ArrayList<MusicItem>
        // postValue lets this suspend function run off the main thread. The observer then receives
        // the value on the main thread.
        viewModel.songsLiveData.postValue(allSongs)
    }


}
