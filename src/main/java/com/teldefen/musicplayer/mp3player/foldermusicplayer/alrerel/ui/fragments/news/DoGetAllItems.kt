/*
 * Loads the stored items of type 104 from the repository and posts them to the view model's
 * itemsLiveData; with a null context or a null result from getItemsByType, nothing is posted.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import app.alrerel.news.AlreRelNewsViewModel
import app.youtube.AlreRelRepository

class DoGetAllItems(
    private val context: Context?,
    private val viewModel: AlreRelNewsViewModel
) {
    operator fun invoke() {
        context?.let {
            val repository = AlreRelRepository(ApiClient.doGetApiService(it))
            // 104 is the item type that GetVideos stores
            repository.getItemsByType(it, 104)?.let {
                // postValue hands the list over to the main thread, so invoke may be called from a
                // background thread.
                viewModel.itemsLiveData.postValue(it as ArrayList<Items>)
            }
        }
    }
}
