/*
 * Passes the view model's songs list to SongSorter on the IO dispatcher, then posts that same list
 * object to songsLiveData.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video

import android.app.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.media.SongSorter

suspend fun LocalVideoViewModel.doApplyingSorting(
    activity: Activity
) {
    withContext(Dispatchers.IO) {
        SongSorter.sortSongs(activity, songs)
        songsLiveData.postValue(songs)
    }
}
