/*
 * Loads the stored items of type 106 (the same number getVideos passes to saveItems) through a new
 * repository and posts them to allItems. A null context or a null result leaves allItems
 * unchanged.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import app.youtube.AlreRelRepository

suspend fun doGetAllItems(context: Context?, viewModel: AlreRelStylesViewModel) {
    if (context == null) return  // Handle null context

    val alrerelRepository = AlreRelRepository(
        ApiClient.doGetApiService(context),
    )
    val items = alrerelRepository.getItemsByType(context, 106)
    if (items == null) return  // Handle null items case
    viewModel.allItems.postValue(items as ArrayList<Items>?)
}
