package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist

import android.app.Activity
import sorting.SortHelper

suspend fun PlaylistViewModel.doApplyingSorting(activity: Activity) {
    // Re-sorts the songs already held without querying the database again.
    songs = SortHelper.applySorting(activity, songs)
    songsData.postValue(songs)
}
