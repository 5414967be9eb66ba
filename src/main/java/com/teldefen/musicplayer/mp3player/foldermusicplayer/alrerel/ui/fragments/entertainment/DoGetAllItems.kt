/*
 * Reads the items stored under type 102, which getVideos saves its fetched pages with, and posts
 * them to allItems.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

import android.content.Context
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient

fun doGetAllItems(context: Context?, viewModel: AlreRelEntertainmentViewModel) {
    context?.let {
        val result = AlreRelRepository(ApiClient.doGetApiService(it)).getItemsByType(it,102)
        // A null result leaves allItems as it was, and postValue lets this run off the main
        // thread.
        result?.let { viewModel.allItems.postValue(it as ArrayList<Items>) }
    }
}
