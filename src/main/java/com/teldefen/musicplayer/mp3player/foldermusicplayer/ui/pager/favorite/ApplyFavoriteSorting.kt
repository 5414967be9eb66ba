/*
 * Sorts the favorites already held in viewModel.allSongs with SongSorter and posts that same list
 * to songsLiveData.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite

import android.app.Activity

import app.media.SongSorter

suspend fun applyFavoriteSorting(context: Activity, viewModel: FavoriteViewModel) {
    val songList = viewModel.allSongs
    SongSorter.sortSongs(context, songList)
    viewModel.songsLiveData.postValue(viewModel.allSongs)
}
