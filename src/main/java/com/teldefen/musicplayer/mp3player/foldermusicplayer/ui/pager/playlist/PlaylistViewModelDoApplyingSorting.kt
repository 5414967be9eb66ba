/*
 * Re-sorts the current songs in place and posts them again to songsData.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist

import android.app.Activity
import app.media.SongSorter

suspend fun PlaylistViewModel.doApplyingSorting(activity: Activity) {
    SongSorter.sortSongs(activity, songs)
    songsData.postValue(songs)
}
