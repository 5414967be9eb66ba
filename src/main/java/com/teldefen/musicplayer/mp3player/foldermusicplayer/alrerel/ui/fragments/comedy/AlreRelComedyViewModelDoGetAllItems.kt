package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy

import common.YTubeComedyViewModel
import android.content.Context
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient

/**
 * Reads the items stored under type 103, the same type getVideos saves into, so it shows the last
 * fetched page. A null context does nothing.
 */
suspend fun YTubeComedyViewModel.doGetAllItems(activity: Context?) {
    activity?.let { context ->
        val repository = AlreRelRepository(ApiClient.doGetApiService(context))
        val itemsList = repository.getItemsByType(context, 103)

        // A null list leaves allItems unchanged, so observers keep their previous value.
        itemsList?.let { listOfItems ->
            allItems.i(listOfItems as ArrayList<Items>)
        }
    }
}
