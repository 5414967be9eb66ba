/*
 * Loads the items stored under type 103, the same type that getVideos saves its pages under, and
 * publishes them to items from a coroutine on the IO dispatcher.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient

/**
 * Returns the launched Job. A null context lets the coroutine finish without touching items.
 */
fun YTubeComedyViewModel.doGetAllItems(activity: Context?) = viewModelScope.launch(Dispatchers.IO) {
    activity?.let { context ->
        val repository = AlreRelRepository(ApiClient.doGetApiService(context))
        val itemsList = repository.getItemsByType(context, 103)

        // A null list leaves items unchanged, so observers keep their previous value.
        itemsList?.let { listOfItems ->
            items.postValue(listOfItems as ArrayList<Items>)
        }
    }
}
