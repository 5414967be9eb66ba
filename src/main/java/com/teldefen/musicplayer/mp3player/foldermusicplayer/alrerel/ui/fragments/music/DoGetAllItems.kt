/*
 * Reads the stored items of type 101 through the repository and posts them to the view model's
 * itemsLiveData. If the context or the result is null, nothing is posted, so observers keep their
 * last value.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import app.youtube.AlreRelRepository

class DoGetAllItems(
    private val context: Context?,
    private val viewModel: AlreRelMusicViewModel
) {
    suspend operator fun invoke() {
        context?.let {
            val itemsList = AlreRelRepository(ApiClient.doGetApiService(context)).getItemsByType(
                context,
                101
            )
            itemsList?.let {
                viewModel.itemsLiveData.postValue(itemsList as ArrayList<Items>)
            }
        }
    }
}
